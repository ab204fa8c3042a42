package com.zenronix.notify.unc.ability.bo;

import lombok.Data;

import java.io.Serializable;

/**
 * 3tong SMS send request; phones and content are required.
 */
@Data
public class CoalMessageReqBO implements Serializable {

    /**
     * 调用方IP，由控制器设置
     */
    private String userIp;
    private String msgId;
    /**
     * 手机号，多个用逗号分隔
     */
    private String phones;
    private String content;
    private String sign;
    private String subCode;
    private String sendtime;

}
