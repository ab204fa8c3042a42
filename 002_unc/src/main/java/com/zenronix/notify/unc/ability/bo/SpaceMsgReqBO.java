package com.zenronix.notify.unc.ability.bo;

import lombok.Data;

import java.io.Serializable;

/**
 * Space SMS gateway request; its fields go to the gateway as form parameters, except userIp.
 */
@Data
public class SpaceMsgReqBO implements Serializable {

    private String userIp;
    private String username;
    private String password;
    private String veryCode;
    private String method;
    /**
     * 编码
     */
    private String code;
    private String mobile;
    private String content;
    /**
     * 短信类型，2为模板短信
     */
    private String msgtype;
    private String tempid;

}
