/*
 * Fetches a DingTalk access token for a company's corpid and corpsecret by sending a GET request
 * through the DingTalk SDK client to the gettoken endpoint.
 */
package com.zenronix.notify.unc.utils;

import com.dingtalk.api.DefaultDingTalkClient;
import com.dingtalk.api.request.OapiGettokenRequest;
import com.dingtalk.api.response.OapiGettokenResponse;
import com.taobao.api.ApiException;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 钉钉工具：用企业 corpid 与 corpsecret 获取 access_token。
 * 开放平台地址取自设置 dingtalk.oapi.url（启动时由本组件写入静态字段，未设置时为钉钉官方地址）
 */
@Component
public class DingTalkUtil {

    /**
     * The field is static so that the static getAccessToken can read it; Spring sets it through
     * the instance setter once the component is created, and any call made before then uses this
     * default.
     */
    private static String oapiUrl = "https://oapi.dingtalk.com";

    @Value("${dingtalk.oapi.url:https://oapi.dingtalk.com}")
    public void setOapiUrl(String url) {
        DingTalkUtil.oapiUrl = url;
    }

    public static OapiGettokenResponse getAccessToken(String corpId, String secret) throws ApiException {
        // A new client is built on every call, and its URL is the base URL with /gettoken appended
        // as is.
        DefaultDingTalkClient client = new DefaultDingTalkClient(oapiUrl + "/gettoken");
        OapiGettokenRequest request = new OapiGettokenRequest();
        request.setCorpid(corpId);
        request.setCorpsecret(secret);
        request.setHttpMethod("GET");
        return client.execute(request);
    }
}
