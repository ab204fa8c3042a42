/*
 * A serializable Lombok bean for one SMS gateway call record. Status and message are plain
 * strings, and sendTime is a java.util.Date.
 */
package com.zenronix.notify.unc.dao.po;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 短信网关调用记录：调用方 IP、入参 JSON、网关状态与 msgid（存于 message）
 */
@Data
public class SpaceMessageSendRecordPO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private Date sendTime;
    private String senderIp;
    private String params;
    private String status;
    private String message;
}
