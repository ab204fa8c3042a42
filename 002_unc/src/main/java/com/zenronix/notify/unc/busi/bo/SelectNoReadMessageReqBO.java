package com.zenronix.notify.unc.busi.bo;

import com.ohaotian.plugin.base.bo.ReqInfo;
import lombok.Data;

import java.io.Serializable;

/**
 * Unread-message query of one recId (optionally one appId); also carries a messageId for the text lookup.
 */
@Data
public class SelectNoReadMessageReqBO extends ReqInfo implements Serializable {

    //当前登陆用户
    private Long recId;
    private Long appId;
    private Long messageId;

}
