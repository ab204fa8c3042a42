/*
 * Unlike SendMessageRepBO, holds recipients as a list, with one shared sender, app, title and
 * text.
 */
package com.zenronix.notify.unc.busi.bo;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * One in-site message to many recipients.
 */
@Data
public class SendMessageBatchRepBO implements Serializable {

    private Long sendid;
    private List<Long> recidList;
    private Long appid;
    private String titel;
    private String text;

}
