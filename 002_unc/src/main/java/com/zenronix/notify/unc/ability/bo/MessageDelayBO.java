/*
 * Carries the same six fields as the single-user message request and implements Delayed, so
 * instances can be held where java.util.concurrent expects delayed elements.
 */
package com.zenronix.notify.unc.ability.bo;

import lombok.Data;

import java.util.List;
import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;

@Data
public class MessageDelayBO implements Delayed {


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
     * 发送时间
     */
    private String sendTime;

    /**
     * 发送的渠道
     */
    private List<String> templateTypes;


    @Override
    public long getDelay(TimeUnit unit) {
        return 0;
    }

    @Override
    public int compareTo(Delayed o) {
        return 0;
    }
}
