package com.zenronix.notify.unc.busi.bo;

import lombok.Data;

import java.io.Serializable;

/**
 * Unread count, for one appId or all of them.
 */
@Data
public class SelectNoReadMessageRspBO implements Serializable {

    private Long appId;
    private Long count;

}
