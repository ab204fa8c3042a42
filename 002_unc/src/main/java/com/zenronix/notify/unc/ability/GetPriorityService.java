/*
 * Contract that derives a list of Strings, wrapped in RspListInfoBO, from a MessageBO.
 */
package com.zenronix.notify.unc.ability;

import com.zenronix.notify.unc.ability.bo.MessageBO;
import com.zenronix.notify.unc.ability.bo.RspListInfoBO;

/**
 * @Title: 获取消息优先级service
 */
public interface GetPriorityService {

    RspListInfoBO<String> getPriority(MessageBO messageBO);
}
