package com.zenronix.notify.unc.busi.bo;

import com.ohaotian.plugin.base.bo.RspBaseBO;

/**
 * Answer of the WeCom send: code and message only.
 */
public class SendEnterpriseWeChatBusiRspBO extends RspBaseBO {
}
