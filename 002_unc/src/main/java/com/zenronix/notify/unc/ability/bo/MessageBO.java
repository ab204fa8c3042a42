/*
 * Describes one message for one user: the template to fill, its replacement parameters, the
 * sending platform, a delayed send time and the channels to send on.
 */
package com.zenronix.notify.unc.ability.bo;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class MessageBO implements Serializable {

    /**
     * 用户id
     */
    private Long userId;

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
     * 延时发送时间
     */
    private String sendTime;

    /**
     * 发送的渠道
     */
    private List<String> templateTypes;
}
