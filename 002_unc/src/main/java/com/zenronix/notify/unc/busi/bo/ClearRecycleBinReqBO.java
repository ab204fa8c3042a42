/*
 * Request with two Long fields, del and recId, beyond whatever ReqInfo supplies; both may be null,
 * and equality, hashing and toString use just these two fields.
 */
package com.zenronix.notify.unc.busi.bo;

import com.ohaotian.plugin.base.bo.ReqInfo;

import java.io.Serializable;

public class ClearRecycleBinReqBO extends ReqInfo implements Serializable {

    /**
     * A fixed id keeps serialized instances compatible across recompiles; changing it breaks
     * reading older streams.
     */
    private static final long serialVersionUID = 2500904066622309561L;

    private Long del;

    private Long recId;

    @Override
    public String toString() {
        return "ClearRecycleBinReqBO{" +
                "del=" + del +
                ", recId=" + recId +
                '}';
    }

    public Long getDel() {
        return del;
    }

    public Long getRecId() {
        return recId;
    }

    public void setDel(Long del) {
        this.del = del;
    }

    public void setRecId(Long recId) {
        this.recId = recId;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ClearRecycleBinReqBO)) return false;
        ClearRecycleBinReqBO other = (ClearRecycleBinReqBO) o;
        // Calling canEqual on the other object keeps equals symmetric if a subclass narrows
        // canEqual.
        if (!other.canEqual(this)) return false;
        Object this$del = this.getDel();
        Object other$del = other.getDel();
        // Long.equals compares values, so two separately boxed 3L objects still match; both-null
        // also matches.
        if (this$del == null ? other$del != null : !this$del.equals(other$del)) return false;
        Object this$recId = this.getRecId();
        Object other$recId = other.getRecId();
        if (this$recId == null ? other$recId != null : !this$recId.equals(other$recId)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof ClearRecycleBinReqBO;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $del = this.getDel();
        // Example: del=null, recId=2 gives 1*59+43=102, then 102*59+2=6020.
        result = result * PRIME + ($del == null ? 43 : $del.hashCode());
        Object $recId = this.getRecId();
        result = result * PRIME + ($recId == null ? 43 : $recId.hashCode());
        return result;
    }
}
