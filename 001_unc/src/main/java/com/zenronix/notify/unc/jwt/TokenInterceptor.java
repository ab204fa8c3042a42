/*
 * Spring MVC interceptor that lets a request through only when its URI is whitelisted or it
 * carries a valid login token. preHandle matches the URI against semicolon-separated wildcard
 * patterns, then reads the token from a header or a cookie with the same name and passes it to
 * validToken. validToken first asks a remote endpoint, through doPostJson, whether the login has
 * expired. It then AES-decrypts the token with KEY and verifies the result as an HMAC-signed JWS
 * using secret. On success, the payload's user id goes into AbstractUserHolder and the decrypted
 * token into AbstractJwtTokenHolder, and afterCompletion clears the user id. init must run before
 * any request, because it sets the static KEY.
 */
package com.zenronix.notify.unc.jwt;

import com.alibaba.fastjson.JSON;
import com.nimbusds.jose.JWSObject;
import com.nimbusds.jose.JWSVerifier;
import com.nimbusds.jose.Payload;
import com.nimbusds.jose.crypto.MACVerifier;
import com.ohaotian.authority.util.RegexUtil;
import com.zenronix.notify.unc.exception.NotifyBusiException;
import com.zenronix.notify.unc.utils.AesUtil;

import java.io.IOException;
import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.minidev.json.JSONObject;

import org.apache.http.Consts;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.util.Assert;
import org.springframework.util.StringUtils;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

/**
 * Description: 权限控制
 */
@Component
public class TokenInterceptor extends HandlerInterceptorAdapter {

    private static final Logger log = LoggerFactory.getLogger(TokenInterceptor.class);

    /**
     * Source of the AES key used to decrypt incoming tokens; init copies it into the static KEY.
     */
    @Value("${login.originalKey:1234567890123456}")
    private String originalKey;

    /**
     * Static, so every instance shares it; it stays null until init runs, and validToken reads it
     * on each request.
     */
    private static String KEY;

    /**
     * Its bytes, in the platform default charset, form the HMAC key that verifies the decrypted
     * JWS.
     */
    @Value("${jwt.secret}")
    private String secret;


    @Value("${jwt.staticResources}")
    private String staticResources;

    /**
     * Endpoint queried for the token's expiry on every request that is not whitelisted.
     */
    @Value("${jwt.overTimeUrl}")
    public String overTimeUrl;

    /**
     * Endpoint posted to by updateTimeValid.
     */
    @Value("${jwt.updateOverTimeUrl}")
    public String updateOverTimeUrl;

    /**
     * 获取token的key
     */
    private String headTokenKey = "auth-token";


    /**
     * Assert.notNull throws IllegalArgumentException when the secret is missing, which fails bean
     * startup; an empty secret still passes this check.
     */
    @PostConstruct
    public void init(){
        Assert.notNull(this.secret,"secret is null");
        log.info("token解析秘钥 secret 已加载");
        KEY = originalKey;
    }


    /**
     * 在业务处理器处理请求之前被调用
     * @param request
     * @param response
     * @param handler
     * @return true，表示可以继续处理其他拦截器或者 Controller, 如果是false,则表示请求到此结束
     * @throws Exception
     */
    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        // 白名单资源 放行
        System.out.println("============"+staticResources);
        // The whitelist check comes first, so matching URIs need neither a token nor the remote
        // expiry call.
        if (isStaticResources(request)) {
            log.info("白名单放行");
            return true;
        }
        // 获取token
        String token = getToken(request);

        // Only the presence of the token is logged, never its value.
        log.info("请求token是否存在: "+!StringUtils.isEmpty(token));


        TokenResult tokenResult = validToken(token);

        // Status is null when the token is null, 1 when the expiry check failed, 2 when decryption
        // or signature checks failed, and 0 on success; the null test avoids unboxing a null
        // Integer.
        Integer state = tokenResult.getStatus();

        if(state != null && state == 0){// 验证通过
            final JSONObject data = tokenResult.getData();

            // The user id comes from the userId claim, falling back to memId; for example, payload
            // {"memId":42} gives "42". When neither claim exists, String.valueOf yields the text
            // "null".
            Object userIdObj = data.get("userId");
            String userId = userIdObj == null ? null : String.valueOf(userIdObj);
            if(StringUtils.isEmpty(userId)){
                userId = String.valueOf(data.get("memId"));
            }

            // Stored in the inheritable thread-local, so controllers and any threads they start
            // afterwards can read it.
            AbstractUserHolder.setUserId(userId);
            log.info("登录人id："+AbstractUserHolder.getUserId());
            return true;
        }
        // Any status other than 0, including null, ends the request by throwing this exception.
        throw new NotifyBusiException("1","失败");
    }

    @Override
    public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler, ModelAndView modelAndView) throws Exception {
    }

    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) throws Exception {
        // Servlet threads are pooled, so the id is cleared after each request to keep it from
        // reaching the next request handled by the same thread.
        AbstractUserHolder.setUserId(null);
    }


    /**
     * 判断是否资源请求
     */
    private boolean isStaticResources(HttpServletRequest request) {
        // getRequestURI includes the context path but not the query string, so patterns must be
        // written against that form.
        final String url = request.getRequestURI();

        if (!StringUtils.isEmpty(staticResources)) {
            final String[] split = staticResources.split(";");
            // Each piece is passed as the pattern and the URI as the value; the first match
            // returns true, and an empty or unset list matches nothing.
            for (String staticResource : split) {
                if (RegexUtil.wildcardEquals(staticResource,url)) {
                    return true;
                }
            }
        }

        return false;
    }


    /**
     * 获取token
     */
    private String getToken(HttpServletRequest request) {

        // The header takes priority; cookies are searched only when the header is null or empty.
        String token = request.getHeader(headTokenKey);

        if (StringUtils.isEmpty(token)) {
            Cookie[] cookies = request.getCookies();
            if (cookies != null) {
                for (Cookie cookie : cookies) {
                    // Cookie names are compared case-sensitively, and the first matching cookie is
                    // returned.
                    if (cookie.getName().equals(headTokenKey)) {
                        return cookie.getValue();
                    }
                }
            }

        }

        // An empty header with no matching cookie is returned as is, so callers can receive "" as
        // well as null.
        return token;
    }


    /**
     * 校验token
     */
    private TokenResult validToken(String token) {

        // A fresh result has a null status, which preHandle treats as failure.
        TokenResult tokenResult = new TokenResult();

        // Only null is caught here; an empty token still goes on to the remote check.
        if (token == null) {
            return tokenResult;
        }

        // The remote endpoint receives the token twice: as a header under the same key name, and
        // in the JSON body {"token": ...}.
        Map<String, String> myHeader = new HashMap<>();
        // 设置请求头信息
        myHeader.put(headTokenKey, token);

        com.alibaba.fastjson.JSONObject tokenJsonObj = new com.alibaba.fastjson.JSONObject();
        tokenJsonObj.put("token",token);
        String tokenJson = JSON.toJSONString(tokenJsonObj);



        // 验证token是否过期
        if(!isTimeValid(myHeader,tokenJson)){
            // Any failure of the remote check, including a non-200 reply or an IOException, is
            // reported as status 1, and decryption is not attempted.
            log.error("token已过期");
            tokenResult.setStatus(1);
            return tokenResult;
        }

        try {
            // The received token is AES ciphertext; decrypting it with KEY yields the compact JWS,
            // which replaces token so that the result and the holder keep the decrypted form.
            token  = AesUtil.decryptStr(token,KEY);

            JWSObject jwsObject = JWSObject.parse(token);

            JWSVerifier verifier = new MACVerifier(secret.getBytes());

            // A signature mismatch falls through to status 2, and so does any exception thrown in
            // this block.
            if (jwsObject.verify(verifier)) {

                Payload payload = jwsObject.getPayload();

                JSONObject jsonObj = payload.toJSONObject();

                tokenResult.setStatus(0);
                tokenResult.setData(jsonObj);
                tokenResult.setToken(token);
                // Set only on success, so code further down the request can read the decrypted
                // token for this thread.
                AbstractJwtTokenHolder.setToken(token);

                return tokenResult;
            }
        } catch (Exception e) {
            log.error("解析token异常", e);
        }

        // Reached on a bad signature or on any parsing, decryption or key error.
        tokenResult.setStatus(2);

        return tokenResult;

    }


    /**
     * Posts the token to updateOverTimeUrl with a 1000 ms read timeout and returns true only for
     * HTTP 200 with code "0". It returns false on IOException, while JSON or other runtime errors
     * propagate.
     */
    private boolean updateTimeValid(Map<String, String> myHeader,String tokenJson) {
        try {
            HttpResult httpResult = doPostJson(HttpClientBuilder.create().build(), updateOverTimeUrl, myHeader, tokenJson,1000);
            // 不等于200 请求失败
            if (httpResult.getStatusCode() != 200) {
                return false;
            }

            JwtResult jwtResult = JSON.parseObject(httpResult.getResString(), JwtResult.class);
            if (!"0".equals(jwtResult.getCode())) {
                return false;
            }
            return true;

        }catch (IOException e){
            log.error("更新token过期时间异常",e);
        }
        return false;
    }

    /**
     * 校验超时时间
     * @return
     */
    private boolean isTimeValid(Map<String, String> myHeader,String tokenJson) {

        try {
            // A new client is built for each call because doPostJson closes the one it receives;
            // the read timeout here is 30000 ms, while the connect timeout stays at 1000 ms.
            HttpResult httpResult = doPostJson(HttpClientBuilder.create().build(), overTimeUrl, myHeader, tokenJson,30000);
            // 不等于200 请求失败
            if (httpResult.getStatusCode() != 200) {
                return false;
            }

            // The service signals success with the string code "0"; any other code counts as
            // expired.
            JwtResult jwtResult = JSON.parseObject(httpResult.getResString(), JwtResult.class);
            if (!"0".equals(jwtResult.getCode())) {
                return false;
            }

            // expTime is read as epoch milliseconds: with now at 5000, expTime "4000" fails, while
            // "5000" passes, because only a strictly later current time is rejected. A non-numeric
            // value throws NumberFormatException, which the IOException catch does not cover, so
            // it propagates out of preHandle.
            long curTime = System.currentTimeMillis();
            if(curTime > Long.parseLong(jwtResult.getData().getExpTime())){
                return false;
            }


            return true;

        }catch (IOException e){
            log.error("查询token过期时间异常",e);
        }
        return false;
    }


    /**
     * Outcome of validToken: a status code, the verified JWS payload and the decrypted token; data
     * and token are set only when the status is 0.
     */
    private class TokenResult implements Serializable{

        private Integer status;

        private JSONObject data;

        private String token;

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public JSONObject getData() {
            return data;
        }

        public void setData(JSONObject data) {
            this.data = data;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }


    /**
     * Snapshot of one HTTP response: status code, body text, and headers keyed by name.
     */
    private class HttpResult implements Serializable {

        private Integer statusCode;

        private Map headerMap;

        private String resString;

        public Integer getStatusCode() {
            return statusCode;
        }

        public void setStatusCode(Integer statusCode) {
            this.statusCode = statusCode;
        }

        public Map getHeaderMap() {
            return headerMap;
        }

        public void setHeaderMap(Map headerMap) {
            this.headerMap = headerMap;
        }

        public String getResString() {
            return resString;
        }

        public void setResString(String resString) {
            this.resString = resString;
        }
    }


    /**
     * 执行 POST 请求(application/json)
     * @param httpClient HttpClient
     * @param url        请求url
     * @param jsonStr    请求参数
     * @return
     * @throws IOException
     */
    private HttpResult doPostJson(CloseableHttpClient httpClient, String url, Map<String, String> myHeader, String jsonStr,Integer overtime) throws IOException {
        // Starts as null so that finally can tell whether execute returned a response.
        CloseableHttpResponse response = null;
        try {
            // The URL is trimmed so that stray whitespace from configuration does not break the
            // request.
            final HttpPost httpPost = new HttpPost(url.trim());
            // Connect and pool-lease timeouts are fixed at 1000 ms; only the socket read timeout
            // comes from the caller.
            final RequestConfig requestConfig = RequestConfig.custom()
                    .setConnectTimeout(1000)
                    .setConnectionRequestTimeout(1000)
                    .setSocketTimeout(overtime)
                    .setRedirectsEnabled(true).build();
            httpPost.setConfig(requestConfig);
            final StringEntity entity = new StringEntity(jsonStr, "UTF-8");
            httpPost.setEntity(entity);
            if (myHeader != null) {
                myHeader.forEach((k, v) -> {
                    // Caller headers are copied except Content-Type, which is always set to JSON
                    // below.
                    if (!"Content-Type".equalsIgnoreCase(k)) {
                        httpPost.setHeader(k, v);
                    }
                });
            }
            httpPost.setHeader("Content-Type", "application/json;charset=utf8");
            response = httpClient.execute(httpPost);

            HttpResult myHttpResult = new HttpResult();

            myHttpResult.setStatusCode(response.getStatusLine().getStatusCode());

            // The body is read fully into a string before the response is closed in finally.
            myHttpResult.setResString(EntityUtils.toString(response.getEntity(), Consts.UTF_8));

            Map headersMap = new HashMap<>();

            // When a header name repeats, only its last value is kept.
            Arrays.asList(response.getAllHeaders()).stream().forEach(h -> headersMap.put(h.getName(), h.getValue()));
            myHttpResult.setHeaderMap(headersMap);
            return myHttpResult;
        } finally {
            if (httpClient != null) {
                // The client passed in is closed after every call, so it cannot be reused.
                httpClient.close();
            }
            if (response != null) {
                response.close();
            }
        }
    }

}
