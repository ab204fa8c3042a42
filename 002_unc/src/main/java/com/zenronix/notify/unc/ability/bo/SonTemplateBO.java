/*
 * Holds one template's per-channel sending settings: sign names, template codes and body formats
 * for Aliyun and Tencent SMS, enterprise WeChat, the gaoxin channel and mail, plus an optional
 * auth id for each channel. It is a plain mutable bean: values go in through setters and come out
 * through getters, and no method checks one field against another. equals, hashCode and toString
 * each read all seventeen fields through their getters in the same declared order, so two beans
 * match only when every field matches, nulls included.
 */
package com.zenronix.notify.unc.ability.bo;

import java.io.Serializable;

/**
 * Has no declared constructor, so the implicit no-arg one leaves every field null until a setter
 * runs; every field is a wrapper type, so null is always a possible getter result and callers must
 * check it before unboxing.
 */
public class SonTemplateBO implements Serializable {
    /**
     * 主键
     */
    private Long id;

    /**
     * 简称 阿里云短信
     */
    private String aliyunSignName;

    /**
     * 模板CODE 阿里云短信
     */
    private String aliyunTemplateCode;

    /**
     * 模板CODE 腾讯云短信
     */
    private Integer tencentTemplateCode;

    /**
     * 简称 腾讯云短信
     */
    private String tencentSmsSign;

    /**
     * 模板CODE 企业微信
     */
    private String wechatTemplateCode;

    /**
     * 高新短信通道 最大发送次数
     */
    private Integer gxSendMaxNum;

    /**
     * 发送内容格式 阿里云短信
     */
    private String aliyunTemplateFormat;

    /**
     * 发送内容格式 腾讯云短信
     */
    private String tencentTemplateFormat;

    /**
     * 发送内容格式 高新短信
     */
    private String gaoxinTemplateFormat;

    /**
     * 邮件发送正文格式
     */
    private String mailTemplateFormat;

    /**
     * 消息发送正文格式
     */
    private String wechatTemplateFormat;

    /**
     * authID 可为空
     */
    private Integer aliyunAuthId;

    /**
     * 可为空
     */
    private Integer tencentAuthId;

    /**
     * 可为空
     */
    private Integer gaoxinAuthId;

    /**
     * 可为空
     */
    private Integer wechatAuthId;

    /**
     * 可为空
     */
    private Integer mailAuthId;

    public Long getId() {
        return id;
    }

    public String getAliyunSignName() {
        return aliyunSignName;
    }

    public String getAliyunTemplateCode() {
        return aliyunTemplateCode;
    }

    /**
     * The Tencent template code is an Integer while the Aliyun code is a String, so the two cannot
     * be handled by the same code path; unboxing a null result into an int, for example when
     * filling TencentCloudMessageBO.setTemplateCode, throws NullPointerException.
     */
    public Integer getTencentTemplateCode() {
        return tencentTemplateCode;
    }

    public String getTencentSmsSign() {
        return tencentSmsSign;
    }

    public String getWechatTemplateCode() {
        return wechatTemplateCode;
    }

    /**
     * Returns null when no limit was set, so a caller that compares it with a send counter must
     * treat null on its own rather than unbox it.
     */
    public Integer getGxSendMaxNum() {
        return gxSendMaxNum;
    }

    public String getAliyunTemplateFormat() {
        return aliyunTemplateFormat;
    }

    public String getTencentTemplateFormat() {
        return tencentTemplateFormat;
    }

    public String getGaoxinTemplateFormat() {
        return gaoxinTemplateFormat;
    }

    public String getMailTemplateFormat() {
        return mailTemplateFormat;
    }

    public String getWechatTemplateFormat() {
        return wechatTemplateFormat;
    }

    public Integer getAliyunAuthId() {
        return aliyunAuthId;
    }

    public Integer getTencentAuthId() {
        return tencentAuthId;
    }

    public Integer getGaoxinAuthId() {
        return gaoxinAuthId;
    }

    public Integer getWechatAuthId() {
        return wechatAuthId;
    }

    public Integer getMailAuthId() {
        return mailAuthId;
    }

    /**
     * Each setter simply replaces the field, null included; nothing is validated or trimmed, so
     * bad values surface only where a sender reads them.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setAliyunSignName(String aliyunSignName) {
        this.aliyunSignName = aliyunSignName;
    }

    public void setAliyunTemplateCode(String aliyunTemplateCode) {
        this.aliyunTemplateCode = aliyunTemplateCode;
    }

    public void setTencentTemplateCode(Integer tencentTemplateCode) {
        this.tencentTemplateCode = tencentTemplateCode;
    }

    public void setTencentSmsSign(String tencentSmsSign) {
        this.tencentSmsSign = tencentSmsSign;
    }

    public void setWechatTemplateCode(String wechatTemplateCode) {
        this.wechatTemplateCode = wechatTemplateCode;
    }

    public void setGxSendMaxNum(Integer gxSendMaxNum) {
        this.gxSendMaxNum = gxSendMaxNum;
    }

    public void setAliyunTemplateFormat(String aliyunTemplateFormat) {
        this.aliyunTemplateFormat = aliyunTemplateFormat;
    }

    public void setTencentTemplateFormat(String tencentTemplateFormat) {
        this.tencentTemplateFormat = tencentTemplateFormat;
    }

    public void setGaoxinTemplateFormat(String gaoxinTemplateFormat) {
        this.gaoxinTemplateFormat = gaoxinTemplateFormat;
    }

    public void setMailTemplateFormat(String mailTemplateFormat) {
        this.mailTemplateFormat = mailTemplateFormat;
    }

    public void setWechatTemplateFormat(String wechatTemplateFormat) {
        this.wechatTemplateFormat = wechatTemplateFormat;
    }

    public void setAliyunAuthId(Integer aliyunAuthId) {
        this.aliyunAuthId = aliyunAuthId;
    }

    public void setTencentAuthId(Integer tencentAuthId) {
        this.tencentAuthId = tencentAuthId;
    }

    public void setGaoxinAuthId(Integer gaoxinAuthId) {
        this.gaoxinAuthId = gaoxinAuthId;
    }

    public void setWechatAuthId(Integer wechatAuthId) {
        this.wechatAuthId = wechatAuthId;
    }

    public void setMailAuthId(Integer mailAuthId) {
        this.mailAuthId = mailAuthId;
    }

    /**
     * Compares field by field and returns false at the first mismatch, so the cost depends on how
     * early two beans differ; the order of checks matches the field order used by hashCode and
     * toString.
     */
    @Override
      public boolean equals(Object o) {
        // Identity short-cut: a bean is always equal to itself without reading any field.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false here without a
        // NullPointerException.
        if (!(o instanceof SonTemplateBO)) return false;
        SonTemplateBO other = (SonTemplateBO) o;
        // Asking the other object's canEqual, not this one's, lets a subclass that narrows
        // canEqual refuse equality in both directions, which keeps a.equals(b) and b.equals(a) in
        // step.
        if (!other.canEqual(this)) return false;
        Object this$id = this.getId();
        Object other$id = other.getId();
        // Null-safe comparison: two nulls count as equal, one null against a value is a mismatch,
        // otherwise the wrapper's equals decides; for example ids 5L and 5L pass, while null and
        // 5L return false.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        Object this$aliyunSignName = this.getAliyunSignName();
        Object other$aliyunSignName = other.getAliyunSignName();
        if (this$aliyunSignName == null ? other$aliyunSignName != null : !this$aliyunSignName.equals(other$aliyunSignName)) return false;
        Object this$aliyunTemplateCode = this.getAliyunTemplateCode();
        Object other$aliyunTemplateCode = other.getAliyunTemplateCode();
        if (this$aliyunTemplateCode == null ? other$aliyunTemplateCode != null : !this$aliyunTemplateCode.equals(other$aliyunTemplateCode)) return false;
        Object this$tencentTemplateCode = this.getTencentTemplateCode();
        Object other$tencentTemplateCode = other.getTencentTemplateCode();
        if (this$tencentTemplateCode == null ? other$tencentTemplateCode != null : !this$tencentTemplateCode.equals(other$tencentTemplateCode)) return false;
        Object this$tencentSmsSign = this.getTencentSmsSign();
        Object other$tencentSmsSign = other.getTencentSmsSign();
        if (this$tencentSmsSign == null ? other$tencentSmsSign != null : !this$tencentSmsSign.equals(other$tencentSmsSign)) return false;
        Object this$wechatTemplateCode = this.getWechatTemplateCode();
        Object other$wechatTemplateCode = other.getWechatTemplateCode();
        if (this$wechatTemplateCode == null ? other$wechatTemplateCode != null : !this$wechatTemplateCode.equals(other$wechatTemplateCode)) return false;
        Object this$gxSendMaxNum = this.getGxSendMaxNum();
        Object other$gxSendMaxNum = other.getGxSendMaxNum();
        if (this$gxSendMaxNum == null ? other$gxSendMaxNum != null : !this$gxSendMaxNum.equals(other$gxSendMaxNum)) return false;
        Object this$aliyunTemplateFormat = this.getAliyunTemplateFormat();
        Object other$aliyunTemplateFormat = other.getAliyunTemplateFormat();
        if (this$aliyunTemplateFormat == null ? other$aliyunTemplateFormat != null : !this$aliyunTemplateFormat.equals(other$aliyunTemplateFormat)) return false;
        Object this$tencentTemplateFormat = this.getTencentTemplateFormat();
        Object other$tencentTemplateFormat = other.getTencentTemplateFormat();
        if (this$tencentTemplateFormat == null ? other$tencentTemplateFormat != null : !this$tencentTemplateFormat.equals(other$tencentTemplateFormat)) return false;
        Object this$gaoxinTemplateFormat = this.getGaoxinTemplateFormat();
        Object other$gaoxinTemplateFormat = other.getGaoxinTemplateFormat();
        if (this$gaoxinTemplateFormat == null ? other$gaoxinTemplateFormat != null : !this$gaoxinTemplateFormat.equals(other$gaoxinTemplateFormat)) return false;
        Object this$mailTemplateFormat = this.getMailTemplateFormat();
        Object other$mailTemplateFormat = other.getMailTemplateFormat();
        if (this$mailTemplateFormat == null ? other$mailTemplateFormat != null : !this$mailTemplateFormat.equals(other$mailTemplateFormat)) return false;
        Object this$wechatTemplateFormat = this.getWechatTemplateFormat();
        Object other$wechatTemplateFormat = other.getWechatTemplateFormat();
        if (this$wechatTemplateFormat == null ? other$wechatTemplateFormat != null : !this$wechatTemplateFormat.equals(other$wechatTemplateFormat)) return false;
        Object this$aliyunAuthId = this.getAliyunAuthId();
        Object other$aliyunAuthId = other.getAliyunAuthId();
        if (this$aliyunAuthId == null ? other$aliyunAuthId != null : !this$aliyunAuthId.equals(other$aliyunAuthId)) return false;
        Object this$tencentAuthId = this.getTencentAuthId();
        Object other$tencentAuthId = other.getTencentAuthId();
        if (this$tencentAuthId == null ? other$tencentAuthId != null : !this$tencentAuthId.equals(other$tencentAuthId)) return false;
        Object this$gaoxinAuthId = this.getGaoxinAuthId();
        Object other$gaoxinAuthId = other.getGaoxinAuthId();
        if (this$gaoxinAuthId == null ? other$gaoxinAuthId != null : !this$gaoxinAuthId.equals(other$gaoxinAuthId)) return false;
        Object this$wechatAuthId = this.getWechatAuthId();
        Object other$wechatAuthId = other.getWechatAuthId();
        if (this$wechatAuthId == null ? other$wechatAuthId != null : !this$wechatAuthId.equals(other$wechatAuthId)) return false;
        Object this$mailAuthId = this.getMailAuthId();
        Object other$mailAuthId = other.getMailAuthId();
        if (this$mailAuthId == null ? other$mailAuthId != null : !this$mailAuthId.equals(other$mailAuthId)) return false;
        // Reached only when all seventeen fields have matched.
        return true;
    }

    /**
     * Returns true for this class and any subclass; a subclass that adds fields can override it to
     * reject plain SonTemplateBO instances.
     */
    protected boolean canEqual(Object other) {
        return other instanceof SonTemplateBO;
    }

    /**
     * Built from the same seventeen fields as equals, so equal beans always produce the same hash,
     * as HashMap and HashSet require.
     */
    @Override
      public int hashCode() {
        // The running result is multiplied by 59 before each field is added, so the same values in
        // different fields give different hashes.
        final int PRIME = 59;
        int result = 1;
        Object $id = this.getId();
        // A null field adds 43 rather than 0, so a null field still changes the hash; for example
        // with id 7L, Long.hashCode gives 7 and the result becomes 1 * 59 + 7 = 66, while a null
        // id gives 1 * 59 + 43 = 102.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        Object $aliyunSignName = this.getAliyunSignName();
        result = result * PRIME + ($aliyunSignName == null ? 43 : $aliyunSignName.hashCode());
        Object $aliyunTemplateCode = this.getAliyunTemplateCode();
        result = result * PRIME + ($aliyunTemplateCode == null ? 43 : $aliyunTemplateCode.hashCode());
        Object $tencentTemplateCode = this.getTencentTemplateCode();
        result = result * PRIME + ($tencentTemplateCode == null ? 43 : $tencentTemplateCode.hashCode());
        Object $tencentSmsSign = this.getTencentSmsSign();
        result = result * PRIME + ($tencentSmsSign == null ? 43 : $tencentSmsSign.hashCode());
        Object $wechatTemplateCode = this.getWechatTemplateCode();
        result = result * PRIME + ($wechatTemplateCode == null ? 43 : $wechatTemplateCode.hashCode());
        Object $gxSendMaxNum = this.getGxSendMaxNum();
        result = result * PRIME + ($gxSendMaxNum == null ? 43 : $gxSendMaxNum.hashCode());
        Object $aliyunTemplateFormat = this.getAliyunTemplateFormat();
        result = result * PRIME + ($aliyunTemplateFormat == null ? 43 : $aliyunTemplateFormat.hashCode());
        Object $tencentTemplateFormat = this.getTencentTemplateFormat();
        result = result * PRIME + ($tencentTemplateFormat == null ? 43 : $tencentTemplateFormat.hashCode());
        Object $gaoxinTemplateFormat = this.getGaoxinTemplateFormat();
        result = result * PRIME + ($gaoxinTemplateFormat == null ? 43 : $gaoxinTemplateFormat.hashCode());
        Object $mailTemplateFormat = this.getMailTemplateFormat();
        result = result * PRIME + ($mailTemplateFormat == null ? 43 : $mailTemplateFormat.hashCode());
        Object $wechatTemplateFormat = this.getWechatTemplateFormat();
        result = result * PRIME + ($wechatTemplateFormat == null ? 43 : $wechatTemplateFormat.hashCode());
        Object $aliyunAuthId = this.getAliyunAuthId();
        result = result * PRIME + ($aliyunAuthId == null ? 43 : $aliyunAuthId.hashCode());
        Object $tencentAuthId = this.getTencentAuthId();
        result = result * PRIME + ($tencentAuthId == null ? 43 : $tencentAuthId.hashCode());
        Object $gaoxinAuthId = this.getGaoxinAuthId();
        result = result * PRIME + ($gaoxinAuthId == null ? 43 : $gaoxinAuthId.hashCode());
        Object $wechatAuthId = this.getWechatAuthId();
        result = result * PRIME + ($wechatAuthId == null ? 43 : $wechatAuthId.hashCode());
        Object $mailAuthId = this.getMailAuthId();
        result = result * PRIME + ($mailAuthId == null ? 43 : $mailAuthId.hashCode());
        // Over seventeen steps the int arithmetic overflows and wraps silently; this is expected
        // and the result may be negative.
        return result;
    }

    /**
     * Joins every field as name=value in declared order, printing null fields as the text null;
     * the format strings are printed in full, so the output can be long.
     */
    @Override
    public String toString() {
        return "SonTemplateBO(id=" + this.getId() + ", aliyunSignName=" + this.getAliyunSignName() + ", aliyunTemplateCode=" + this.getAliyunTemplateCode() + ", tencentTemplateCode=" + this.getTencentTemplateCode() + ", tencentSmsSign=" + this.getTencentSmsSign() + ", wechatTemplateCode=" + this.getWechatTemplateCode() + ", gxSendMaxNum=" + this.getGxSendMaxNum() + ", aliyunTemplateFormat=" + this.getAliyunTemplateFormat() + ", tencentTemplateFormat=" + this.getTencentTemplateFormat() + ", gaoxinTemplateFormat=" + this.getGaoxinTemplateFormat() + ", mailTemplateFormat=" + this.getMailTemplateFormat() + ", wechatTemplateFormat=" + this.getWechatTemplateFormat() + ", aliyunAuthId=" + this.getAliyunAuthId() + ", tencentAuthId=" + this.getTencentAuthId() + ", gaoxinAuthId=" + this.getGaoxinAuthId() + ", wechatAuthId=" + this.getWechatAuthId() + ", mailAuthId=" + this.getMailAuthId() + ")";
    }
}
