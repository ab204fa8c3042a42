/*
 * Request naming the messages to act on by an id list plus recId. equals and hashCode cover these
 * two fields only, read through the getters, and agree with each other: equal requests give equal
 * hashes.
 */
package com.zenronix.notify.unc.busi.bo;

import com.ohaotian.plugin.base.bo.ReqInfo;

import java.io.Serializable;
import java.util.List;

public class DeleteByIdsReqBO extends ReqInfo implements Serializable {

    /**
     * A fixed id keeps serialized instances compatible across recompiles; changing it breaks
     * reading older streams.
     */
    private static final long serialVersionUID = -5128202746122640244L;

    /**
     * 消息ID列表
     */
    private List<Long> messageId;

    /**
     * 当前登陆用户
     */
    private Long recId;

    @Override
    public String toString() {
        return "DeleteByIdsReqBO{" +
                "messageId=" + messageId +
                ", recId=" + recId +
                '}';
    }

    public List<Long> getMessageId() {
        return messageId;
    }

    public Long getRecId() {
        return recId;
    }

    public void setMessageId(List<Long> messageId) {
        this.messageId = messageId;
    }

    public void setRecId(Long recId) {
        this.recId = recId;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DeleteByIdsReqBO)) return false;
        DeleteByIdsReqBO other = (DeleteByIdsReqBO) o;
        // Asking the other side's canEqual keeps equals symmetric when a subclass overrides
        // canEqual to refuse base instances.
        if (!other.canEqual(this)) return false;
        Object this$messageId = this.getMessageId();
        Object other$messageId = other.getMessageId();
        // Both-null lists match; an empty list and null do not, and element order counts.
        if (this$messageId == null ? other$messageId != null : !this$messageId.equals(other$messageId)) return false;
        Object this$recId = this.getRecId();
        Object other$recId = other.getRecId();
        if (this$recId == null ? other$recId != null : !this$recId.equals(other$recId)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof DeleteByIdsReqBO;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $messageId = this.getMessageId();
        // Example: messageId=[1, 2], recId=3: list hash 31*(31+1)+2=994, so 59+994=1053, then
        // 1053*59+3=62130.
        result = result * PRIME + ($messageId == null ? 43 : $messageId.hashCode());
        Object $recId = this.getRecId();
        result = result * PRIME + ($recId == null ? 43 : $recId.hashCode());
        return result;
    }
}
