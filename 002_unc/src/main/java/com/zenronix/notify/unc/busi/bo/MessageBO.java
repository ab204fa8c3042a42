/*
 * Pairs one recId with one messageId; unlike the request types it extends only Object and
 * implements Serializable, so its equals and hashCode cover all of its state.
 */
package com.zenronix.notify.unc.busi.bo;

import java.io.Serializable;

public class MessageBO implements Serializable {

    /**
     * A fixed id keeps serialized instances compatible across recompiles; changing it breaks
     * reading older streams.
     */
    private static final long serialVersionUID = -157618692580838450L;

    private Long recId;

    private Long messageId;

    @Override
    public String toString() {
        return "MessageBO{" +
                "recId=" + recId +
                ", messageId=" + messageId +
                '}';
    }

    public Long getRecId() {
        return recId;
    }

    public Long getMessageId() {
        return messageId;
    }

    public void setRecId(Long recId) {
        this.recId = recId;
    }

    public void setMessageId(Long messageId) {
        this.messageId = messageId;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MessageBO)) return false;
        MessageBO other = (MessageBO) o;
        // Checking the other object's canEqual keeps equals symmetric if a subclass narrows
        // canEqual.
        if (!other.canEqual(this)) return false;
        Object this$recId = this.getRecId();
        Object other$recId = other.getRecId();
        if (this$recId == null ? other$recId != null : !this$recId.equals(other$recId)) return false;
        Object this$messageId = this.getMessageId();
        Object other$messageId = other.getMessageId();
        // recId is compared first; a recId mismatch returns false before messageId is read.
        if (this$messageId == null ? other$messageId != null : !this$messageId.equals(other$messageId)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof MessageBO;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $recId = this.getRecId();
        // Example: recId=1, messageId=2: 1*59+1=60, then 60*59+2=3542.
        result = result * PRIME + ($recId == null ? 43 : $recId.hashCode());
        Object $messageId = this.getMessageId();
        result = result * PRIME + ($messageId == null ? 43 : $messageId.hashCode());
        return result;
    }
}
