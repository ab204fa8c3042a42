/*
 * Builds the token URL by adding the appid query parameter, fetches it with a plain HTTP GET and
 * maps the JSON reply onto WeChatGetAccessTokenBO. Failures in the request or in parsing come back
 * as an object with errcode -1 and the exception message rather than as a thrown exception.
 */
package com.zenronix.notify.unc.ability.impl;

import cn.hutool.http.HttpUtil;
import com.alibaba.fastjson.JSON;
import com.zenronix.notify.unc.ability.GetWeChatAccessTokenService;
import com.zenronix.notify.unc.ability.bo.WeChatGetAccessTokenBO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * Fetches an official-account access token: uri is the token endpoint with its other query
 * parameters (grant_type, secret); the appid is appended here.
 */
@Service
public class GetWeChatAccessTokenServiceImpl implements GetWeChatAccessTokenService {

    private static final Logger log = LoggerFactory.getLogger(GetWeChatAccessTokenServiceImpl.class);

    @Override
    public WeChatGetAccessTokenBO getAccessToken(String uri, String appid) {
        // Joins with & when uri already has a query string, else with ?; e.g.
        // "…/token?grant_type=x" becomes "…/token?grant_type=x&appid=A". This line is outside the
        // try, so a null uri throws instead of returning errcode -1.
        String url = uri + (uri.contains("?") ? "&" : "?") + "appid=" + appid;
        try {
            log.info("获取微信公众号access_token开始");
            String result = HttpUtil.get(url);
            log.info("获取微信公众号access_token结束");
            return JSON.parseObject(result, WeChatGetAccessTokenBO.class);
        } catch (Exception e) {
            log.error("获取微信公众号access_token异常：" + e.getMessage());
            WeChatGetAccessTokenBO bo = new WeChatGetAccessTokenBO();
            // -1 marks a failure caught here; accessToken stays null.
            bo.setErrcode(-1);
            bo.setErrmsg(e.getMessage());
            return bo;
        }
    }
}
