/*
 * Holds a phone number, one template parameter string and a String template code for a
 * verification-code message; Lombok generates the accessors.
 */
package com.zenronix.notify.unc.ability.bo;

import lombok.Data;

import java.io.Serializable;

@Data
public class VerificationCodeBO implements Serializable {
    /**
     * 手机号码
     */
    private String phoneNum;
    /**
     * 模板参数
     * 例如，若模板内容为：“您的验证码是：{验证码}”。那么，此处参数填写：[4521]。
     */
    private String templateParam;
    /**
     * 模板编码
     */
    private String templateCode;
}
