/*
 * Links a template record to a WeChat template record by their ids. It is a serializable bean set
 * and read through accessors; equals and hashCode both run over the same three fields in declared
 * order, with null treated as a value, so the bean works as a key in hashed collections.
 */
package com.zenronix.notify.unc.ability.bo;

import java.io.Serializable;

public class TemplateWeChatRelationshipBO implements Serializable {
    /**
     * id
     */
    private Integer id;

    /**
     * 模板表id
     */
    private Long templateRelativeId;

    /**
     * 微信模板表id
     */
    private Long wechatRelativeId;

    public Integer getId() {
        return id;
    }

    public Long getTemplateRelativeId() {
        return templateRelativeId;
    }

    public Long getWechatRelativeId() {
        return wechatRelativeId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setTemplateRelativeId(Long templateRelativeId) {
        this.templateRelativeId = templateRelativeId;
    }

    public void setWechatRelativeId(Long wechatRelativeId) {
        this.wechatRelativeId = wechatRelativeId;
    }

    /**
     * Returns false at the first field that differs, comparing id, then the template id, then the
     * WeChat template id; two nulls count as a match.
     */
    @Override
      public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TemplateWeChatRelationshipBO)) return false;
        TemplateWeChatRelationshipBO other = (TemplateWeChatRelationshipBO) o;
        // Using the other bean's canEqual keeps equality symmetric if a subclass narrows it.
        if (!other.canEqual(this)) return false;
        Object this$id = this.getId();
        Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        Object this$templateRelativeId = this.getTemplateRelativeId();
        Object other$templateRelativeId = other.getTemplateRelativeId();
        if (this$templateRelativeId == null ? other$templateRelativeId != null : !this$templateRelativeId.equals(other$templateRelativeId)) return false;
        Object this$wechatRelativeId = this.getWechatRelativeId();
        Object other$wechatRelativeId = other.getWechatRelativeId();
        if (this$wechatRelativeId == null ? other$wechatRelativeId != null : !this$wechatRelativeId.equals(other$wechatRelativeId)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof TemplateWeChatRelationshipBO;
    }

    /**
     * Each step multiplies by 59 and adds the field's hash or 43 for null; for example id 2 with
     * the other two null gives 1 * 59 + 2 = 61, then 61 * 59 + 43 = 3642, then 3642 * 59 + 43 =
     * 214921.
     */
    @Override
      public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        Object $templateRelativeId = this.getTemplateRelativeId();
        result = result * PRIME + ($templateRelativeId == null ? 43 : $templateRelativeId.hashCode());
        Object $wechatRelativeId = this.getWechatRelativeId();
        result = result * PRIME + ($wechatRelativeId == null ? 43 : $wechatRelativeId.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "TemplateWeChatRelationshipBO(id=" + this.getId() + ", templateRelativeId=" + this.getTemplateRelativeId() + ", wechatRelativeId=" + this.getWechatRelativeId() + ")";
    }
}
