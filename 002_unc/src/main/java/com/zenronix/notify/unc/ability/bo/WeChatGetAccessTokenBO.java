package com.zenronix.notify.unc.ability.bo;

import lombok.Data;

import java.io.Serializable;

/**
 * The official-account token answer (access_token, expires_in in seconds, or errcode and errmsg).
 */
@Data
public class WeChatGetAccessTokenBO implements Serializable {

    private String accessToken;

    private Integer expiresIn;

    private Integer errcode;

    private String errmsg;
}
