/*
 * A serializable Lombok bean for one row of the message-send record: its id, message id, state
 * flag and send time.
 */
package com.zenronix.notify.unc.dao.po;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 消息发送记录（发送间隔控制）：state 1 有效，0 无效
 */
@Data
public class AllMessageRecordPO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String messageId;
    private Integer state;
    private Date sendTime;
}
