package com.zenronix.notify.unc.jwt;

import java.io.Serializable;

/**
 * Login-centre reply read by TokenInterceptor: code "0" for success, data carrying expTime.
 */
public class JwtResult implements Serializable {

    private String code;

    private TokenBO data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public TokenBO getData() {
        return data;
    }

    public void setData(TokenBO data) {
        this.data = data;
    }
}
