/*
 * Request with a list of message ids and recId, serializable and extending ReqInfo. Null-safe
 * field-by-field equality and a matching 59-based hash let instances act as set members or map
 * keys, but only while their fields stay unchanged, since the setters alter the hash.
 */
package com.zenronix.notify.unc.busi.bo;

import com.ohaotian.plugin.base.bo.ReqInfo;

import java.io.Serializable;
import java.util.List;

public class DeleteInRecycleBinReqBO extends ReqInfo implements Serializable {

    /**
     * A fixed id keeps serialized instances compatible across recompiles; changing it breaks
     * reading older streams.
     */
    private static final long serialVersionUID = -958727044620313365L;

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
        return "DeleteInRecycleBinReqBO{" +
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
        if (!(o instanceof DeleteInRecycleBinReqBO)) return false;
        DeleteInRecycleBinReqBO other = (DeleteInRecycleBinReqBO) o;
        // Checking the other object's canEqual keeps equals symmetric if a subclass narrows
        // canEqual.
        if (!other.canEqual(this)) return false;
        Object this$messageId = this.getMessageId();
        Object other$messageId = other.getMessageId();
        // Duplicate ids count: [4, 4] does not equal [4].
        if (this$messageId == null ? other$messageId != null : !this$messageId.equals(other$messageId)) return false;
        Object this$recId = this.getRecId();
        Object other$recId = other.getRecId();
        if (this$recId == null ? other$recId != null : !this$recId.equals(other$recId)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof DeleteInRecycleBinReqBO;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $messageId = this.getMessageId();
        // Example: messageId=null, recId=10: 1*59+43=102, then 102*59+10=6028.
        result = result * PRIME + ($messageId == null ? 43 : $messageId.hashCode());
        Object $recId = this.getRecId();
        result = result * PRIME + ($recId == null ? 43 : $recId.hashCode());
        return result;
    }
}
