/*
 * Serializable holder for a login expiry time, a response code and a response description, all
 * kept as strings with no parsing or checking; toString prints the three fields for logging.
 */
package com.zenronix.notify.unc.jwt;

import java.io.Serializable;

public class TokenBO implements Serializable{

    private String expTime;

    private String respCode;

    private String respDesc;

    public String getExpTime() {
        return expTime;
    }

    public void setExpTime(String expTime) {
        this.expTime = expTime;
    }

    public String getRespCode() {
        return respCode;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    public String getRespDesc() {
        return respDesc;
    }

    public void setRespDesc(String respDesc) {
        this.respDesc = respDesc;
    }

    @Override
    public String toString() {
        return "TokenBO{" +
                "expTime='" + expTime + '\'' +
                ", respCode='" + respCode + '\'' +
                ", respDesc='" + respDesc + '\'' +
                '}';
    }
}
