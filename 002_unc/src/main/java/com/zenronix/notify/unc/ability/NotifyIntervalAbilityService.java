package com.zenronix.notify.unc.ability;

import com.ohaotian.plugin.base.bo.RspBaseBO;
import com.zenronix.notify.unc.ability.bo.NotifyBaseBO;
import com.zenronix.notify.unc.ability.bo.NotifyIntervalAbilityRspBO;

/**
 * 通知类公共处理组件（后端其他模块及其他服务调用）
 */
public interface NotifyIntervalAbilityService {
    /**
     * 校验消息
     *
     * @param notifyBaseBO 请求入参
     * @return
     */
    public NotifyIntervalAbilityRspBO validateRecord(NotifyBaseBO notifyBaseBO);

    /**
     * 作废消息
     *
     * @param notifyBaseBO 请求入参
     * @return
     */
    public RspBaseBO invalidRecord(NotifyBaseBO notifyBaseBO);
}
