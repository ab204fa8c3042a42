package com.zenronix.notify.unc.busi.bo;

import lombok.Data;

import java.io.Serializable;

/**
 * One row of the paged message query: the message and its text.
 */
@Data
public class SelectMessagePageRspBO implements Serializable {

    private Long messageid;
    private Long sendid;
    private Long recid;
    private Long textid;
    private Long appid;
    private Integer status;
    private Integer flag;
    private Integer del;
    private String businessType;
    private String titel;
    private String text;

}
