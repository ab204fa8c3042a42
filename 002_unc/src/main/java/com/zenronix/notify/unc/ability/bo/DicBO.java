package com.zenronix.notify.unc.ability.bo;

import lombok.Data;

import java.io.Serializable;

/**
 * One channel of the dictionary; pageNo and pageSize only carry a page request (0 means unpaged).
 */
@Data
public class DicBO implements Serializable {

    private Integer id;

    /**
     * 通道编码
     */
    private Integer code;

    /**
     * 通道类型，如 aliyun、wechat
     */
    private String type;

    /**
     * 通道名称
     */
    private String name;

    /**
     * 启停状态
     */
    private String status;

    private int pageNo;

    private int pageSize;
}
