/*
 * Links a template record to a message record by their ids, one link per bean. It is a
 * serializable bean with getters and setters; equals and hashCode both use all three fields in the
 * same order and treat nulls as comparable values, so beans can be deduplicated in a HashSet.
 */
package com.zenronix.notify.unc.ability.bo;

import java.io.Serializable;

public class TemplateMessageRelationshipBO implements Serializable {
    /**
     * id
     */
    private Integer id;

    /**
     * 模板表id
     */
    private Long templateRelativeId;

    /**
     * 消息表id
     */
    private Long messageRelativeId;

    public Integer getId() {
        return id;
    }

    public Long getTemplateRelativeId() {
        return templateRelativeId;
    }

    public Long getMessageRelativeId() {
        return messageRelativeId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setTemplateRelativeId(Long templateRelativeId) {
        this.templateRelativeId = templateRelativeId;
    }

    public void setMessageRelativeId(Long messageRelativeId) {
        this.messageRelativeId = messageRelativeId;
    }

    /**
     * Equal only when the link id and both referenced ids match, with null counted equal to null;
     * for example two beans holding template 3L and message 9L but ids 1 and 2 are not equal.
     */
    @Override
      public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TemplateMessageRelationshipBO)) return false;
        TemplateMessageRelationshipBO other = (TemplateMessageRelationshipBO) o;
        // The other bean's canEqual is asked so that a subclass narrowing it still keeps equality
        // symmetric.
        if (!other.canEqual(this)) return false;
        Object this$id = this.getId();
        Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        Object this$templateRelativeId = this.getTemplateRelativeId();
        Object other$templateRelativeId = other.getTemplateRelativeId();
        if (this$templateRelativeId == null ? other$templateRelativeId != null : !this$templateRelativeId.equals(other$templateRelativeId)) return false;
        Object this$messageRelativeId = this.getMessageRelativeId();
        Object other$messageRelativeId = other.getMessageRelativeId();
        if (this$messageRelativeId == null ? other$messageRelativeId != null : !this$messageRelativeId.equals(other$messageRelativeId)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof TemplateMessageRelationshipBO;
    }

    /**
     * With every field null the result runs 1 * 59 + 43 = 102, then 102 * 59 + 43 = 6061, then
     * 6061 * 59 + 43 = 357642; a set field adds its wrapper's hashCode in place of 43.
     */
    @Override
      public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        Object $templateRelativeId = this.getTemplateRelativeId();
        result = result * PRIME + ($templateRelativeId == null ? 43 : $templateRelativeId.hashCode());
        Object $messageRelativeId = this.getMessageRelativeId();
        result = result * PRIME + ($messageRelativeId == null ? 43 : $messageRelativeId.hashCode());
        return result;
    }

    /**
     * Null ids print as the text null.
     */
    @Override
    public String toString() {
        return "TemplateMessageRelationshipBO(id=" + this.getId() + ", templateRelativeId=" + this.getTemplateRelativeId() + ", messageRelativeId=" + this.getMessageRelativeId() + ")";
    }
}
