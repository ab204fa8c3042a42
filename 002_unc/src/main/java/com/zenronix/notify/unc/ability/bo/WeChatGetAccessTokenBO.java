package com.zenronix.notify.unc.ability.bo;

import lombok.Data;

import java.io.Serializable;

/**
 * The official-account token answer: access_token, or errcode and errmsg.
 */
@Data
public class WeChatGetAccessTokenBO implements Serializable {

    private String accessToken;

    private Integer errcode;

    private String errmsg;
}
