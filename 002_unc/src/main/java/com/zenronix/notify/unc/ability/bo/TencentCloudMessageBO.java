/*
 * Carries the settings for one Tencent Cloud SMS send, on top of the request data inherited from
 * ReqInfo: a record id, an optional auth id, a body format, the template code and the sign. The
 * javax.validation annotations take effect only when a Bean Validation validator checks the
 * object. equals and hashCode cover only the five fields declared here, so state inherited from
 * ReqInfo plays no part in them.
 */
package com.zenronix.notify.unc.ability.bo;

import com.ohaotian.plugin.base.bo.ReqInfo;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

public class TencentCloudMessageBO extends ReqInfo implements Serializable {
    private Long id;

    /**
     * A wrapper type, so it may stay null when no auth id applies.
     */
    private Integer authId;

    private String templateFormat;

    /**
     * Held as a primitive int, so it reads 0 until setTemplateCode is called; equals and hashCode
     * therefore compare and add it by value, with no null case.
     */
    @NotNull(message = "短信模板id不能为空")
    private int templateCode;

    @NotNull(message = "短信签名不能为空")
    private String smsSign;

    public Long getId() {
        return id;
    }

    public Integer getAuthId() {
        return authId;
    }

    public String getTemplateFormat() {
        return templateFormat;
    }

    public int getTemplateCode() {
        return templateCode;
    }

    public String getSmsSign() {
        return smsSign;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setAuthId(Integer authId) {
        this.authId = authId;
    }

    public void setTemplateFormat(String templateFormat) {
        this.templateFormat = templateFormat;
    }

    public void setTemplateCode(int templateCode) {
        this.templateCode = templateCode;
    }

    public void setSmsSign(String smsSign) {
        this.smsSign = smsSign;
    }

    /**
     * Compares id, authId, templateFormat, templateCode and smsSign in that order, returning false
     * at the first mismatch.
     */
    @Override
      public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TencentCloudMessageBO)) return false;
        TencentCloudMessageBO other = (TencentCloudMessageBO) o;
        if (!other.canEqual(this)) return false;
        Object this$id = this.getId();
        Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        Object this$authId = this.getAuthId();
        Object other$authId = other.getAuthId();
        if (this$authId == null ? other$authId != null : !this$authId.equals(other$authId)) return false;
        Object this$templateFormat = this.getTemplateFormat();
        Object other$templateFormat = other.getTemplateFormat();
        if (this$templateFormat == null ? other$templateFormat != null : !this$templateFormat.equals(other$templateFormat)) return false;
        // Primitive compare: templateCode 0 on both sides matches even if neither bean ever had it
        // set.
        if (this.getTemplateCode() != other.getTemplateCode()) return false;
        Object this$smsSign = this.getSmsSign();
        Object other$smsSign = other.getSmsSign();
        if (this$smsSign == null ? other$smsSign != null : !this$smsSign.equals(other$smsSign)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof TencentCloudMessageBO;
    }

    /**
     * The primitive templateCode adds its own value; with every other field null and templateCode
     * 0 the result runs 102, 6061, 357642, then 357642 * 59 + 0 = 21100878, then 21100878 * 59 +
     * 43 = 1244951845.
     */
    @Override
      public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        Object $authId = this.getAuthId();
        result = result * PRIME + ($authId == null ? 43 : $authId.hashCode());
        Object $templateFormat = this.getTemplateFormat();
        result = result * PRIME + ($templateFormat == null ? 43 : $templateFormat.hashCode());
        result = result * PRIME + this.getTemplateCode();
        Object $smsSign = this.getSmsSign();
        result = result * PRIME + ($smsSign == null ? 43 : $smsSign.hashCode());
        return result;
    }

    /**
     * The template code always prints as a number, 0 when unset, while null fields print as the
     * text null.
     */
    @Override
    public String toString() {
        return "TencentCloudMessageBO(id=" + this.getId() + ", authId=" + this.getAuthId() + ", templateFormat=" + this.getTemplateFormat() + ", templateCode=" + this.getTemplateCode() + ", smsSign=" + this.getSmsSign() + ")";
    }
}
