/*
 * Contract with a single method that maps a SendEnterpriseWeChatBusiReqBO to a
 * SendEnterpriseWeChatBusiRspBO, so callers get a typed response rather than BaseBo.
 */
package com.zenronix.notify.unc.busi;

import com.zenronix.notify.unc.busi.bo.SendEnterpriseWeChatBusiReqBO;
import com.zenronix.notify.unc.busi.bo.SendEnterpriseWeChatBusiRspBO;

/**
 * WeChat Service
 */
public interface SendEnterpriseWeChatBusiService {

    SendEnterpriseWeChatBusiRspBO sentEnterpriseWeChat(SendEnterpriseWeChatBusiReqBO req);
}
