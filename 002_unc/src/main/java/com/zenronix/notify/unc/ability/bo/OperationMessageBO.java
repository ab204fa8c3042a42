/*
 * Serializable holder for a single message: template code and format, send type, one phone number
 * and its template parameters.
 */
package com.zenronix.notify.unc.ability.bo;

import java.io.Serializable;

import lombok.Data;

/**
 * 运营平台业务消息
 *
 */
@Data
public class OperationMessageBO implements Serializable{

    private String templateFormat;

    private String sendType;

    private String phoneNum;

    private String templateParam;

    private String templateCode;

}
