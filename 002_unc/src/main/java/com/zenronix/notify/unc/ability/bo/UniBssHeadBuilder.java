/*
 * Fluent builder that assembles a UniBssHead request header. Callers set appId and timestamp, then
 * call genTransId and genToken, then build. Order matters: genTransId and genToken both read
 * timestamp, so it must be set first. genToken also signs appId and transId, so both must be set
 * before it is called. build copies the current fields into a new UniBssHead each time it is
 * called.
 */
package com.zenronix.notify.unc.ability.bo;

import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.List;

import org.springframework.util.DigestUtils;

public final class UniBssHeadBuilder {
    private String appId;
    private Date timestamp;
    private String transId;
    private String token;
    private List<Object> reserved;
    private static final DateTimeFormatter TIMESTAMP_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss SSS").withZone(ZoneId.systemDefault());
    private static final DateTimeFormatter TRANS_ID_FORMATTER = DateTimeFormatter.ofPattern("yyyyMMddHHmmssSSS").withZone(ZoneId.systemDefault());

    private UniBssHeadBuilder() {
    }

    public static UniBssHeadBuilder anUniBssHead() {
        return new UniBssHeadBuilder();
    }

    public UniBssHeadBuilder withAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public UniBssHeadBuilder withTimestamp(Date timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public UniBssHeadBuilder withTransId(String transId) {
        this.transId = transId;
        return this;
    }

    public UniBssHeadBuilder withReserved(List<Object> reserved) {
        this.reserved = reserved;
        return this;
    }

    public UniBssHeadBuilder genTransId() {
        // The transaction id is the timestamp as yyyyMMddHHmmssSSS (17 digits) followed by a
        // six-digit random number, 23 characters in all. A null timestamp throws
        // NullPointerException here.
        this.transId = TRANS_ID_FORMATTER.format(timestamp.toInstant()) + getRandomNumberInRange(100000, 999999);
        return this;
    }

    public UniBssHeadBuilder genToken(String appSecret) {
        //调用接口签名
        String signStr = "APP_ID" + appId + "TIMESTAMP" + TIMESTAMP_FORMATTER.format(timestamp.toInstant()) + "TRANS_ID" + transId + appSecret;
        // The token is the lowercase hex MD5 of the sign string, whose bytes come from the
        // platform default charset.
        this.token = DigestUtils.md5DigestAsHex(signStr.getBytes());
        return this;
    }

    /**
     * 随机数生成器，返回 [min, max] 区间内的整数
     */
    private static int getRandomNumberInRange(int min, int max) {
        if (min >= max) {
            throw new IllegalArgumentException("max must be greater than min");
        }
        // Math.random() lies in [0,1), so scaling by (max-min+1) and truncating yields min..max
        // inclusive; for 100000..999999 that gives 900000 possible values.
        return (int) (Math.random() * ((max - min) + 1)) + min;
    }

    public UniBssHead build() {
        UniBssHead uniBssHead = new UniBssHead();
        uniBssHead.setAppId(appId);
        uniBssHead.setTimestamp(timestamp);
        uniBssHead.setTransId(transId);
        uniBssHead.setReserved(reserved);
        uniBssHead.setToken(token);
        return uniBssHead;
    }
}
