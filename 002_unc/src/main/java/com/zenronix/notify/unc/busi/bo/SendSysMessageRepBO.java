package com.zenronix.notify.unc.busi.bo;

import lombok.Data;

import java.io.Serializable;

/**
 * The in-site message template looked up by id.
 */
@Data
public class SendSysMessageRepBO implements Serializable {

    private String templateFormat;

}
