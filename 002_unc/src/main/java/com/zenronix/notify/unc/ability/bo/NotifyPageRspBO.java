package com.zenronix.notify.unc.ability.bo;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * Message-box page answer; total is the page count and recordsTotal the row count, as in RspPage.
 */
@Data
public class NotifyPageRspBO<T> implements Serializable {

    private String code;

    private String message;

    private List<T> rows;

    private int total;

    private int recordsTotal;

    private int pageNo;
}
