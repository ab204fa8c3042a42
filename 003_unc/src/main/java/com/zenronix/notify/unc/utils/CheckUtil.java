package com.zenronix.notify.unc.utils;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * 检查工具类
 *
 */
public class CheckUtil {

    /**
     * @param token 配置的令牌
     * @param signature 加密数据数
     * @param timestamp 请求发送时间戳
     * @param nonce 请求发送随机数
     * @return 签名是否一致
     */
    public static boolean checkSignature(String token, String signature, String timestamp, String nonce) {
        // The three values are sorted before joining, so the digest does not depend on the order
        // they arrive in.
        String result = Arrays.stream(new String[] { token, timestamp, nonce }).sorted()
            .collect(Collectors.joining(""));

        // sha1Hex yields lowercase hex, so only a lowercase signature can match.
        return signature.equals(DigestUtils.sha1Hex(result));
    }

    private CheckUtil() throws IllegalAccessException {
        throw new IllegalAccessException("工具类不能被实例化");
    }
}
