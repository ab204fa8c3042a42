/*
 * Carries the phone numbers, template code and JSON parameters of one Aliyun SMS send.
 */
package com.zenronix.notify.unc.ability.bo;

import lombok.Data;

import java.io.Serializable;

/**
 * Aliyun SMS send request (/notifyApi/sendALiMessage).
 */
@Data
public class AliMessageReqBo implements Serializable {

    /**
     * 手机号，多个用逗号分隔
     */
    private String phoneNum;
    /**
     * Passed unchanged to the verification-code sender as its template code.
     */
    private String templateCode;
    /**
     * 模板参数，JSON串
     */
    private String templateParam;

}
