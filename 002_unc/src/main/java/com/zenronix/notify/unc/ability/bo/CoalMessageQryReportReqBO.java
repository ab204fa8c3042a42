package com.zenronix.notify.unc.ability.bo;

import lombok.Data;

import java.io.Serializable;

/**
 * Report query for the 3tong gateway; msgid and phone are each optional.
 */
@Data
public class CoalMessageQryReportReqBO implements Serializable {

    private String msgid;
    private String phone;

}
