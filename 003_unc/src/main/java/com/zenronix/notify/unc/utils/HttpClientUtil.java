/*
 * Sends HTTP POST requests with Apache HttpClient and returns the response body as a UTF-8 string.
 * postMap and doPost send a URL-encoded form and turn an IOException into a logged null.
 * doPostJson posts a JSON body and lets the IOException reach the caller. Both paths end in
 * execute, which applies the shared timeouts and opens and closes a new client for each request.
 */
package com.zenronix.notify.unc.utils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * HTTP POST 工具（httpclient 4.5）：表单与 JSON，应答按 UTF-8 读成字符串
 */
public class HttpClientUtil {

    private static final Logger log = LoggerFactory.getLogger(HttpClientUtil.class);

    /**
     * Ten seconds to connect and to obtain a connection, and thirty seconds of socket inactivity
     * while reading; any timeout surfaces as an IOException.
     */
    private static final RequestConfig REQUEST_CONFIG = RequestConfig.custom()
            .setConnectTimeout(10000)
            .setConnectionRequestTimeout(10000)
            .setSocketTimeout(30000)
            .build();

    private HttpClientUtil() {
    }

    /**
     * 表单 POST；值为 null 的键以空值提交。调用失败时记日志并返回 null
     */
    public static String postMap(String url, Map<?, ?> params) {
        List<NameValuePair> pairs = new ArrayList<>();
        if (params != null) {
            for (Map.Entry<?, ?> entry : params.entrySet()) {
                Object value = entry.getValue();
                // Keys and values pass through String.valueOf, so a map of {a=1, b=null} is sent
                // as a=1&b=.
                pairs.add(new BasicNameValuePair(String.valueOf(entry.getKey()), value == null ? "" : String.valueOf(value)));
            }
        }
        // An unparsable url throws IllegalArgumentException here, outside the try, so that case
        // propagates instead of becoming null.
        HttpPost post = new HttpPost(url);
        post.setEntity(new UrlEncodedFormEntity(pairs, StandardCharsets.UTF_8));
        try {
            return execute(post);
        } catch (IOException e) {
            log.error("POST {} 失败：{}", url, e.toString());
            return null;
        }
    }

    /**
     * 表单 POST；调用失败时记日志并返回 null
     */
    public static String doPost(String url, Map<String, String> params) {
        // Delegates unchanged to postMap, so the same null-on-failure rule holds.
        return postMap(url, params);
    }

    /**
     * JSON POST；调用失败时抛出 IOException
     */
    public static String doPostJson(String url, String json) throws IOException {
        HttpPost post = new HttpPost(url);
        post.setEntity(new StringEntity(json, ContentType.APPLICATION_JSON));
        return execute(post);
    }

    private static String execute(HttpPost post) throws IOException {
        // The timeouts are set on each request rather than on the client, because a new default
        // client is created per call.
        post.setConfig(REQUEST_CONFIG);
        // Try-with-resources closes the response and then the client even when reading fails; a
        // non-2xx status is not treated as an error, and its body is returned like any other.
        try (CloseableHttpClient client = HttpClients.createDefault();
             CloseableHttpResponse response = client.execute(post)) {
            // A response with no entity yields null, which callers of postMap cannot tell apart
            // from a failed call.
            return response.getEntity() == null ? null : EntityUtils.toString(response.getEntity(), StandardCharsets.UTF_8);
        }
    }
}
