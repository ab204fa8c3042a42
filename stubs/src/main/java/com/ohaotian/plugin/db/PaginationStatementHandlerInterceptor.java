// Stand-in for the com.ohaotian framework's MyBatis paging plugin: no registry serves it; only the members this project calls.
package com.ohaotian.plugin.db;

import org.apache.ibatis.executor.statement.StatementHandler;
import org.apache.ibatis.mapping.BoundSql;
import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.plugin.Intercepts;
import org.apache.ibatis.plugin.Invocation;
import org.apache.ibatis.plugin.Signature;
import org.apache.ibatis.reflection.SystemMetaObject;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Map;
import java.util.Properties;

/**
 * Pages a statement whose parameter is a Page, or a parameter map holding one: counts the
 * statement's rows with the same bound parameters, sets the Page's totals, and limits the
 * statement to the Page's page.
 */
@Intercepts(@Signature(type = StatementHandler.class, method = "prepare", args = {Connection.class, Integer.class}))
public class PaginationStatementHandlerInterceptor implements Interceptor {

    private MySql5Dialect dialect = new MySql5Dialect();

    @Override
    public Object intercept(Invocation invocation) throws Throwable {
        StatementHandler handler = (StatementHandler) invocation.getTarget();
        BoundSql boundSql = handler.getBoundSql();
        Page<?> page = findPage(boundSql.getParameterObject());
        if (page == null || page.getPageSize() <= 0) {
            return invocation.proceed();
        }
        String sql = boundSql.getSql();
        Connection connection = (Connection) invocation.getArgs()[0];
        try (PreparedStatement ps = connection.prepareStatement(dialect.getCountString(sql))) {
            // The count wraps the statement, so its placeholders come in the same order.
            handler.getParameterHandler().setParameters(ps);
            try (ResultSet rs = ps.executeQuery()) {
                page.setTotalCount(rs.next() ? rs.getInt(1) : 0);
            }
        }
        page.setTotalPages((page.getTotalCount() + page.getPageSize() - 1) / page.getPageSize());
        int offset = (Math.max(page.getPageNo(), 1) - 1) * page.getPageSize();
        SystemMetaObject.forObject(boundSql).setValue("sql", dialect.getLimitString(sql, offset, page.getPageSize()));
        return invocation.proceed();
    }

    private static Page<?> findPage(Object parameter) {
        if (parameter instanceof Page) {
            return (Page<?>) parameter;
        }
        if (parameter instanceof Map) {
            for (Object value : ((Map<?, ?>) parameter).values()) {
                if (value instanceof Page) {
                    return (Page<?>) value;
                }
            }
        }
        return null;
    }

    @Override
    public void setProperties(Properties properties) {
        String dialectClass = properties.getProperty("dialectClass");
        if (dialectClass != null) {
            try {
                dialect = (MySql5Dialect) Class.forName(dialectClass).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("dialectClass " + dialectClass, e);
            }
        }
    }
}
