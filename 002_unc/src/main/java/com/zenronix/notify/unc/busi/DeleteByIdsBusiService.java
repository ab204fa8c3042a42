/*
 * Contract whose single method takes a DeleteByIdsReqBO, message ids plus recId, and returns a
 * BaseBo.
 */
package com.zenronix.notify.unc.busi;

import com.zenronix.notify.unc.ability.bo.BaseBo;
import com.zenronix.notify.unc.busi.bo.DeleteByIdsReqBO;

/**
 * @Description 删除消息服务
 */
public interface DeleteByIdsBusiService {
    BaseBo deleteByMessageIds(DeleteByIdsReqBO reqBO);
}
