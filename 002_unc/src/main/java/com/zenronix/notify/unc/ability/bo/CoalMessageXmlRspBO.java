package com.zenronix.notify.unc.ability.bo;

import com.ohaotian.plugin.base.bo.RspBaseBO;
import lombok.Data;

/**
 * The 3tong Submit reply parsed from its XML (msgid, result, desc).
 */
@Data
public class CoalMessageXmlRspBO extends RspBaseBO {

    private String msgid;
    private String result;
    private String desc;

}
