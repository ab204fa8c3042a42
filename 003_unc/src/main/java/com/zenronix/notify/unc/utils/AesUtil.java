/*
 * Decrypts Base64 text with AES in ECB mode and PKCS5 padding, building a fresh Cipher on each
 * call from the key's UTF-8 bytes.
 */
package com.zenronix.notify.unc.utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding 解密，密钥为 16 字符串的 UTF-8 字节，密文以 Base64 表示
 */
public class AesUtil {

    private static final String ALGORITHM = "AES";

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private AesUtil() {
    }

    /**
     * 解密：Base64 密文解密为 UTF-8 明文
     */
    public static String decryptStr(String text, String key) throws GeneralSecurityException {
        Cipher cipher = cipher(Cipher.DECRYPT_MODE, key);
        // The text is trimmed before decoding, so a trailing newline is tolerated; malformed
        // Base64 throws IllegalArgumentException.
        return new String(cipher.doFinal(Base64.getDecoder().decode(text.trim())), StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // AES accepts only 16, 24 or 32 key bytes, so a key of any other UTF-8 length fails here
        // with InvalidKeyException.
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), ALGORITHM));
        return cipher;
    }
}
