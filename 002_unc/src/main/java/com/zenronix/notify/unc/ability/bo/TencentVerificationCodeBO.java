/*
 * Carries a phone number, positional template parameters and a numeric template code for a Tencent
 * verification-code message; Lombok generates the accessors.
 */
package com.zenronix.notify.unc.ability.bo;

import lombok.Data;

import java.io.Serializable;

@Data
public class TencentVerificationCodeBO implements Serializable {
    /**
     * 手机号码
     */
    private String phoneNum;
    /**
     * 模板参数
     * 例如，若模板内容为：“您的验证码是：{1}”。那么，此处参数填写：[4521]。
     */
    private String[] params;
    /**
     * 模板编码
     */
    private Integer templateCode;
}
