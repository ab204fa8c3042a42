/*
 * An unchecked exception that carries a result code alongside its message, so callers can throw it
 * without a throws clause.
 */
package com.zenronix.notify.unc.exception;

/**
 * 通知中心业务异常：返回码与信息
 */
public class NotifyBusiException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final String code;

    public NotifyBusiException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
