/*
 * Two queries over one request type, SelectNoReadMessageReqBO: one returns a single result wrapped
 * in NotifyRspBaseBO, the other a plain unwrapped list.
 */
package com.zenronix.notify.unc.busi;

import com.zenronix.notify.unc.ability.bo.NotifyRspBaseBO;
import com.zenronix.notify.unc.busi.bo.SelectNoReadMessageReqBO;
import com.zenronix.notify.unc.busi.bo.SelectNoReadMessageRspBO;

import java.util.List;

/**
 * @Description 不分页查消息服务
 */
public interface SelectNoReadMessageBusiService {
    NotifyRspBaseBO<SelectNoReadMessageRspBO> selectNoReadMessage(SelectNoReadMessageReqBO reqBO);

    List<SelectNoReadMessageRspBO> selectNoReadMessageGroupByAppId(SelectNoReadMessageReqBO reqBO);
}
