// Stand-in for the com.ohaotian framework's paged answer: no registry serves it; only the members this project calls.
package com.ohaotian.plugin.base.bo;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * One page of rows: total is the page count, recordsTotal the row count.
 */
@Data
public class RspPage<T> implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<T> rows;
    private int total;
    private int recordsTotal;
    private int pageNo;
}
