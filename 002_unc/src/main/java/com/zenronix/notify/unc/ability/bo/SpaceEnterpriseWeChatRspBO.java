/*
 * A response bean that declares no fields of its own on top of RspBaseBO; equals treats any two
 * instances as equal and hashCode is always 1, neither reading inherited state.
 */
package com.zenronix.notify.unc.ability.bo;

import com.ohaotian.plugin.base.bo.RspBaseBO;

public class SpaceEnterpriseWeChatRspBO extends RspBaseBO {


    private static final long serialVersionUID = -2502511939257767880L;

    @Override
      public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SpaceEnterpriseWeChatRspBO)) return false;
        SpaceEnterpriseWeChatRspBO other = (SpaceEnterpriseWeChatRspBO) o;
        // Nothing else is compared, so passing canEqual is enough for equality.
        if (!other.canEqual(this)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof SpaceEnterpriseWeChatRspBO;
    }

    @Override
      public int hashCode() {
        return 1;
    }

    @Override
    public String toString() {
        return "SpaceEnterpriseWeChatRspBO()";
    }
}
