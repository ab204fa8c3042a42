/*
 * Carries JWT settings as a plain bean with getters and setters: the signing secret, the header or
 * cookie name for the token, whitelisted paths, a redirect path, and two endpoint URLs for reading
 * and updating the login expiry.
 */
package com.zenronix.notify.unc.jwt;

import org.springframework.beans.factory.annotation.Value;

public class JwtProperties {
    @Value("${jwt.secret}")
    private String secret = "";

    private String headTokenKey = "auth-token";

    @Value("${jwt.staticResources}")
    private String staticResources = "/403.html";

    private String redirectUrl = "/403.html";

    @Value("${jwt.overTimeUrl}")
    public  String overTimeUrl = "http://localhost:18000/common/umc/login/getLoginExpTime";

    @Value("${jwt.updateOverTimeUrl}")
    public  String updateOverTimeUrl = "http://localhost:18000/common/umc/login/updateLoginExpTime";

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getHeadTokenKey() {
        return headTokenKey;
    }

    public void setHeadTokenKey(String headTokenKey) {
        this.headTokenKey = headTokenKey;
    }

    public String getStaticResources() {
        return staticResources;
    }

    public void setStaticResources(String staticResources) {
        this.staticResources = staticResources;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getOverTimeUrl() {
        return overTimeUrl;
    }

    public void setOverTimeUrl(String overTimeUrl) {
        this.overTimeUrl = overTimeUrl;
    }

    public String getUpdateOverTimeUrl() {
        return updateOverTimeUrl;
    }

    public void setUpdateOverTimeUrl(String updateOverTimeUrl) {
        this.updateOverTimeUrl = updateOverTimeUrl;
    }
}
