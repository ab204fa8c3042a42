/*
 * Builds a signed JWT in compact form from a phone number and a login name, using Nimbus JOSE with
 * HMAC-SHA256. The secret arrives through the Spring setter, so createToken works only after the
 * component has been initialised.
 */
package com.zenronix.notify.unc.utils;

import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.JWSObject;
import com.nimbusds.jose.Payload;
import com.nimbusds.jose.crypto.MACSigner;

import java.nio.charset.StandardCharsets;

import net.minidev.json.JSONObject;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * JWT 工具：以 jwt.secret（至少 32 字节）做 HS256 签名，载荷为手机号与登录名及签发时间。
 * 密钥在启动时由本组件写入静态字段
 */
@Component
public class JwtUtil {

    private static String secret;

    @Value("${jwt.secret}")
    public void setSecret(String secret) {
        JwtUtil.secret = secret;
    }

    public static String createToken(String phoneNo, String loginName) {
        JSONObject claims = new JSONObject();
        claims.put("phoneNo", phoneNo);
        claims.put("loginName", loginName);
        // iat is in whole seconds since the epoch, and no exp claim is added.
        claims.put("iat", System.currentTimeMillis() / 1000);
        JWSObject jwsObject = new JWSObject(new JWSHeader(JWSAlgorithm.HS256), new Payload(claims));
        try {
            // MACSigner rejects a secret shorter than 256 bits with a KeyLengthException, which is
            // a JOSEException and gets wrapped below; a null secret fails with
            // NullPointerException instead.
            jwsObject.sign(new MACSigner(secret.getBytes(StandardCharsets.UTF_8)));
        } catch (JOSEException e) {
            throw new IllegalStateException("JWT 签名失败", e);
        }
        return jwsObject.serialize();
    }
}
