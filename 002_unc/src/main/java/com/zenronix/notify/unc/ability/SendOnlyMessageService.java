package com.zenronix.notify.unc.ability;

import com.zenronix.notify.unc.ability.bo.BaseBo;
import com.zenronix.notify.unc.ability.bo.MessageOnlyBO;
import com.zenronix.notify.unc.ability.bo.OnlyMessageBatchBO;

/**
 * sendBatchOnlyMessage returns nothing, so batch outcomes are not reported to the caller.
 * modifyingPasswordHints takes no input.
 */
public interface SendOnlyMessageService {

    /**
     *  一键管理消息发送
     * @param messageOnlyBO
     * @return
     * @throws Exception
     */
    public BaseBo sendOnlyMessage(MessageOnlyBO messageOnlyBO) throws Exception;

    /**
     * 批量一键管理发送
     * @param onlyMessageBatchBO
     * @throws Exception
     */
    public void sendBatchOnlyMessage(OnlyMessageBatchBO onlyMessageBatchBO) throws Exception;

    /**
     * 密码修改提醒-定时任务
     * @return
     */
    public BaseBo modifyingPasswordHints();

}
