/*
 * Request holding a list of message ids and recId, extending ReqInfo and Serializable. Equality
 * and hashing cover just these two fields and delegate to List.equals, so two requests match only
 * when their lists hold the same ids in the same order.
 */
package com.zenronix.notify.unc.busi.bo;

import com.ohaotian.plugin.base.bo.ReqInfo;

import java.io.Serializable;
import java.util.List;

public class CancelSignByRecIdReqBO extends ReqInfo implements Serializable {
    /**
     * A fixed id keeps serialized instances compatible across recompiles; changing it breaks
     * reading older streams.
     */
    private static final long serialVersionUID = 4845548898474885042L;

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
        return "CancelSignByRecIdReqBO{" +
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
        if (!(o instanceof CancelSignByRecIdReqBO)) return false;
        CancelSignByRecIdReqBO other = (CancelSignByRecIdReqBO) o;
        // Checking the other object's canEqual keeps equals symmetric if a subclass narrows
        // canEqual.
        if (!other.canEqual(this)) return false;
        Object this$messageId = this.getMessageId();
        Object other$messageId = other.getMessageId();
        // List comparison is order-sensitive: [1, 2] and [2, 1] make the requests unequal.
        if (this$messageId == null ? other$messageId != null : !this$messageId.equals(other$messageId)) return false;
        Object this$recId = this.getRecId();
        Object other$recId = other.getRecId();
        if (this$recId == null ? other$recId != null : !this$recId.equals(other$recId)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof CancelSignByRecIdReqBO;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $messageId = this.getMessageId();
        // Example: messageId=[7], recId=null: the list hashes to 31+7=38, so 59+38=97, then
        // 97*59+43=5766.
        result = result * PRIME + ($messageId == null ? 43 : $messageId.hashCode());
        Object $recId = this.getRecId();
        result = result * PRIME + ($recId == null ? 43 : $recId.hashCode());
        return result;
    }
}
