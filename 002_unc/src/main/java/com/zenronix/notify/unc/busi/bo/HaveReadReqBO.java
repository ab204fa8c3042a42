/*
 * Request pairing a list of message ids with recId, extending ReqInfo and Serializable. equals,
 * hashCode and toString use only these two fields, with nulls handled per field and the list
 * compared element by element in order.
 */
package com.zenronix.notify.unc.busi.bo;

import com.ohaotian.plugin.base.bo.ReqInfo;

import java.io.Serializable;
import java.util.List;

public class HaveReadReqBO extends ReqInfo implements Serializable {

    /**
     * A fixed id keeps serialized instances compatible across recompiles; changing it breaks
     * reading older streams.
     */
    private static final long serialVersionUID = 1735842594048532965L;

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
        return "HaveReadReqBO{" +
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
        if (!(o instanceof HaveReadReqBO)) return false;
        HaveReadReqBO other = (HaveReadReqBO) o;
        // Asking the other side's canEqual keeps equals symmetric when a subclass overrides
        // canEqual to refuse base instances.
        if (!other.canEqual(this)) return false;
        Object this$messageId = this.getMessageId();
        Object other$messageId = other.getMessageId();
        // Comparing through List.equals means an ArrayList and a LinkedList with the same ids in
        // the same order are equal.
        if (this$messageId == null ? other$messageId != null : !this$messageId.equals(other$messageId)) return false;
        Object this$recId = this.getRecId();
        Object other$recId = other.getRecId();
        if (this$recId == null ? other$recId != null : !this$recId.equals(other$recId)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof HaveReadReqBO;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $messageId = this.getMessageId();
        // Example: an empty list hashes to 1, so 1*59+1=60; with recId=0, 60*59+0=3540.
        result = result * PRIME + ($messageId == null ? 43 : $messageId.hashCode());
        Object $recId = this.getRecId();
        result = result * PRIME + ($recId == null ? 43 : $recId.hashCode());
        return result;
    }
}
