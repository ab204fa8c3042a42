package com.zenronix.notify.unc.ability;

import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.notify.unc.ability.bo.BaseBo;
import com.zenronix.notify.unc.ability.bo.NotifyHistoryBO;
import com.zenronix.notify.unc.ability.bo.NotifyHistoryLogBO;

/**
 * 历史接口查询
 */
public interface NotifyHistoryLogService {
    /**
     * 生成历史记录
     * @param notifyHistoryLogBO
     * @return
     */

    int addNotifyHistoryLog(NotifyHistoryLogBO notifyHistoryLogBO);

    /**
     * 查询消息发送结果
     * @param notifyHistoryLogBO
     * @return
     */
    RspPage<NotifyHistoryBO> findNotifyHistoryLog(NotifyHistoryLogBO notifyHistoryLogBO);

    /**
     * 统计表迁移
     * @return
     */
    BaseBo migration();
}
