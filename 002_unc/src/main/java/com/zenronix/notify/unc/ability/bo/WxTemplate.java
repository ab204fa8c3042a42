package com.zenronix.notify.unc.ability.bo;

import lombok.Data;

import java.io.Serializable;

/**
 * A WeChat template send: the official account (appId, appSecret), the receiver's openId and the
 * template.
 */
@Data
public class WxTemplate implements Serializable {

    private String appId;

    private String appSecret;

    private String touser;

    private String templateId;
}
