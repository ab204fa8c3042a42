/*
 * Carries one DingTalk work notice: receivers, agent id, message JSON and an access token.
 */
package com.zenronix.notify.unc.ability.bo;

import lombok.Data;

import java.io.Serializable;

/**
 * DingTalk work notice (asyncsend_v2).
 */
@Data
public class DingTalkBO implements Serializable {

    /**
     * 接收者的userid列表，逗号分隔
     */
    private String userId;
    private Long agentId;
    /**
     * 消息内容，JSON串
     */
    private String msg;
    private String accessToken;

}
