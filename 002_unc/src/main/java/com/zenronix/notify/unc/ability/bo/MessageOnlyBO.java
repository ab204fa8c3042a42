/*
 * Addresses a message directly by phone number or email address instead of a user ID, with the
 * same template, platform, send time and channel fields as the other requests.
 */
package com.zenronix.notify.unc.ability.bo;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class MessageOnlyBO implements Serializable {
    /**
     * A fixed serialization ID keeps already serialized instances readable after the class is
     * recompiled.
     */
    private static final long serialVersionUID = 7278942683463618347L;

    /**
     * 用户手机号
     */
    private String phoneNum;

    /**
     * email地址
     */
    private String mail;
    /**
     * 短信内容替换参数
     */
    private String templateParam;

    /**
     * 发送平台
     */
    private Integer sendPlatform;

    /**
     * 模版id
     */
    private Long templateId;

    /**
     * 发送时间
     */
    private String sendTime;

    /**
     * 发送的渠道
     */
    private List<String> templateTypes;

    @Override
    public String toString() {
        return "MessageOnlyBO{" +
                "phoneNum='" + phoneNum + '\'' +
                ", mail='" + mail + '\'' +
                ", templateParam='" + templateParam + '\'' +
                ", sendPlatform=" + sendPlatform +
                ", templateId=" + templateId +
                ", sendTime='" + sendTime + '\'' +
                ", templateTypes=" + templateTypes +
                '}';
    }
}
