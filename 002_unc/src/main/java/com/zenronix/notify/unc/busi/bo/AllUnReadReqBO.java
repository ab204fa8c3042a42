/*
 * Request carrying recId and appId on top of what ReqInfo holds, with value equality over those
 * two fields only. toString, equals and hashCode read the fields through the getters, so equal
 * objects always produce equal hashes.
 */
package com.zenronix.notify.unc.busi.bo;

import com.ohaotian.plugin.base.bo.ReqInfo;

import java.io.Serializable;

public class AllUnReadReqBO extends ReqInfo implements Serializable {

    /**
     * A fixed id keeps serialized forms readable after recompiling; changing it makes previously
     * serialized streams fail to deserialize.
     */
    private static final long serialVersionUID = 3994893305509959817L;

    //当前登陆用户
    private Long recId;

    //租户
    private Long appId;

    @Override
    public String toString() {
        return "AllUnReadReqBO{" +
                "recId=" + recId +
                ", appId=" + appId +
                '}';
    }

    public Long getRecId() {
        return recId;
    }

    public Long getAppId() {
        return appId;
    }

    public void setRecId(Long recId) {
        this.recId = recId;
    }

    public void setAppId(Long appId) {
        this.appId = appId;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AllUnReadReqBO)) return false;
        AllUnReadReqBO other = (AllUnReadReqBO) o;
        // Asking the other side's canEqual keeps equals symmetric when a subclass overrides
        // canEqual to refuse base instances.
        if (!other.canEqual(this)) return false;
        Object this$recId = this.getRecId();
        Object other$recId = other.getRecId();
        // Two nulls count as equal; a null on one side only makes the objects unequal.
        if (this$recId == null ? other$recId != null : !this$recId.equals(other$recId)) return false;
        Object this$appId = this.getAppId();
        Object other$appId = other.getAppId();
        if (this$appId == null ? other$appId != null : !this$appId.equals(other$appId)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof AllUnReadReqBO;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $recId = this.getRecId();
        // Example: recId=5, appId=null gives 1*59+5=64, then 64*59+43=3819; 43 is the value used
        // for any null field.
        result = result * PRIME + ($recId == null ? 43 : $recId.hashCode());
        Object $appId = this.getAppId();
        result = result * PRIME + ($appId == null ? 43 : $appId.hashCode());
        return result;
    }
}
