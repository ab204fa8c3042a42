/*
 * Batch form of the single-user message request, where one template, platform, send time and
 * channel list are shared by every user in userIdList and template parameters come as a list.
 */
package com.zenronix.notify.unc.ability.bo;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class MessageBatchBO implements Serializable {

    /**
     * 用户id
     */
    private List<Long> userIdList;

    /**
     * 短信内容替换参数
     */
    private List<String> templateParamList;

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


}
