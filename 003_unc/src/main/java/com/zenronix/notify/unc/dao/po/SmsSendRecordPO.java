/*
 * A serializable Lombok bean with no properties beyond its serialVersionUID.
 */
package com.zenronix.notify.unc.dao.po;

import java.io.Serializable;

import lombok.Data;

/**
 * 短信发送记录
 */
@Data
public class SmsSendRecordPO implements Serializable {

    private static final long serialVersionUID = 1L;
}
