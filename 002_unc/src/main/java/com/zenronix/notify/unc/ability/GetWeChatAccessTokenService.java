/*
 * Contract that fetches a WeChatGetAccessTokenBO using a request uri and an appid.
 */
package com.zenronix.notify.unc.ability;

import com.zenronix.notify.unc.ability.bo.WeChatGetAccessTokenBO;

/**
 * @Title: 获取微信公众号access_token的service
 */
public interface GetWeChatAccessTokenService {

    WeChatGetAccessTokenBO getAccessToken(String uri, String appid);
}
