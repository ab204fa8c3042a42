/*
 * Describes a WeChat template message: recipient openId, template id, link, mini-program string
 * and a map from template keys to TemplateData values. It also holds a receiver id, a send
 * platform code and the user IP.
 */
package com.zenronix.notify.unc.ability.bo;

import lombok.Data;

import java.io.Serializable;
import java.util.Map;

@Data
public class WechatBO implements Serializable {
    /**
     * 接收人openId
     */
    private String touser;
    /**
     * 模板ID
     */
    private String templateId;
    /**
     * 消息推送链接
     */
    private String url;
    /**
     * 小程序信息
     */
    private String  miniProgram;
    /**
     * 模板内容
     */
    private Map<String,TemplateData> data;
    /**
     * 收件人ID
     */
    private Long recievedId;
    /**
     * 发送平台
     */
    private Integer sendPlatform;
    /**
     * 用户IP
     */
    private String userIp;
}
