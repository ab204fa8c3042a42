/*
 * Holds a WeCom message at the business layer; its field names match SpaceEnterpriseWeChatReqBO's
 * one for one, so a by-name property copy fills every field.
 */
package com.zenronix.notify.unc.busi.bo;

import com.ohaotian.plugin.base.bo.ReqInfo;
import lombok.Data;

import java.io.Serializable;

/**
 * WeCom message to send (copied from SpaceEnterpriseWeChatReqBO).
 */
@Data
public class SendEnterpriseWeChatBusiReqBO extends ReqInfo implements Serializable {

    private String touser;
    private String msgtype;
    private String description;
    private String title;
    private String url;
    private String phoneNo;
    private String loginName;

}
