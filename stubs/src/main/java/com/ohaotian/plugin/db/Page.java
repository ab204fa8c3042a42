// Stand-in for the com.ohaotian framework's paging parameter: no registry serves it; only the members this project calls.
package com.ohaotian.plugin.db;

import lombok.Data;

import java.io.Serializable;

/**
 * Passed to a mapper method to page its statement; PaginationStatementHandlerInterceptor fills
 * totalCount (rows) and totalPages.
 */
@Data
public class Page<T> implements Serializable {
    private static final long serialVersionUID = 1L;
    private int pageNo;
    private int pageSize;
    private int totalCount;
    private int totalPages;

    public Page(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
