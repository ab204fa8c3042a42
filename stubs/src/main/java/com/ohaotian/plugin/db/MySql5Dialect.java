// Stand-in for the com.ohaotian framework's MySQL paging dialect: no registry serves it; only the members this project calls.
package com.ohaotian.plugin.db;

/**
 * MySQL forms of the count and page statements.
 */
public class MySql5Dialect {

    public String getCountString(String sql) {
        return "SELECT COUNT(1) FROM (" + sql + ") t_count";
    }

    public String getLimitString(String sql, int offset, int limit) {
        return sql + " LIMIT " + offset + ", " + limit;
    }
}
