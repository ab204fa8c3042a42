package com.zenronix.notify.unc.busi;

import com.zenronix.notify.unc.ability.bo.BaseBo;
import com.zenronix.notify.unc.busi.bo.SendMessageBatchRepBO;
import com.zenronix.notify.unc.busi.bo.SendMessageRepBO;

/**
 * Single, system and batch senders; both batch methods take SendMessageBatchRepBO and differ in
 * how they treat the audience.
 */
public interface SendMessageBusiService {


    /**
     * 单发消息服务
     *
     * @param sendMessageRepBO
     * @return
     */
    BaseBo sendMessageBusi(SendMessageRepBO sendMessageRepBO);

    /**
     * 系统自动发消息
     *
     * @param sendMessageRepBO
     * @return
     */
    BaseBo sendSysMessage(SendMessageRepBO sendMessageRepBO);

    /**
     * 同一受众批量发消息
     *
     * @param bo
     * @return
     */
    BaseBo sendInnerMessageBatch(SendMessageBatchRepBO bo);

    /**
     * 不同受众被批量发消息
     *
     * @param bo
     * @return
     */
    BaseBo sendMessageBusiBatch(SendMessageBatchRepBO bo);
}
