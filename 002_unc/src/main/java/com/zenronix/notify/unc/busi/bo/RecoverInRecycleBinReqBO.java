/*
 * Request with three fields, del, a message id list and recId, extending ReqInfo. toString, equals
 * and hashCode all walk the fields in that same order; equality is null-safe per field,
 * order-sensitive for the list, and ignores anything declared in ReqInfo.
 */
package com.zenronix.notify.unc.busi.bo;

import com.ohaotian.plugin.base.bo.ReqInfo;

import java.io.Serializable;
import java.util.List;

public class RecoverInRecycleBinReqBO extends ReqInfo implements Serializable {

    /**
     * A fixed id keeps serialized instances compatible across recompiles; changing it breaks
     * reading older streams.
     */
    private static final long serialVersionUID = 6665334925155833474L;

    /**
     * 恢复
     */
    private Long del;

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
        return "RecoverInRecycleBinReqBO{" +
                "del=" + del +
                ", messageId=" + messageId +
                ", recId=" + recId +
                '}';
    }

    public Long getDel() {
        return del;
    }

    public List<Long> getMessageId() {
        return messageId;
    }

    public Long getRecId() {
        return recId;
    }

    public void setDel(Long del) {
        this.del = del;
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
        if (!(o instanceof RecoverInRecycleBinReqBO)) return false;
        RecoverInRecycleBinReqBO other = (RecoverInRecycleBinReqBO) o;
        // Asking the other side's canEqual keeps equals symmetric when a subclass overrides
        // canEqual to refuse base instances.
        if (!other.canEqual(this)) return false;
        Object this$del = this.getDel();
        Object other$del = other.getDel();
        // del is checked first, so requests differing only in del are unequal even with identical
        // ids and recId.
        if (this$del == null ? other$del != null : !this$del.equals(other$del)) return false;
        Object this$messageId = this.getMessageId();
        Object other$messageId = other.getMessageId();
        if (this$messageId == null ? other$messageId != null : !this$messageId.equals(other$messageId)) return false;
        Object this$recId = this.getRecId();
        Object other$recId = other.getRecId();
        if (this$recId == null ? other$recId != null : !this$recId.equals(other$recId)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof RecoverInRecycleBinReqBO;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // Example: del=1, messageId=[5], recId=null: 1*59+1=60; the list hash 31+5=36 gives
        // 60*59+36=3576; then 3576*59+43=211027. Large values wrap silently in int arithmetic.
        Object $del = this.getDel();
        result = result * PRIME + ($del == null ? 43 : $del.hashCode());
        Object $messageId = this.getMessageId();
        result = result * PRIME + ($messageId == null ? 43 : $messageId.hashCode());
        // A null recId adds 43 in this last multiply-add round.
        Object $recId = this.getRecId();
        result = result * PRIME + ($recId == null ? 43 : $recId.hashCode());
        return result;
    }
}
