/*
 * Contract for one operation taking a ClearRecycleBinReqBO, holding del and recId, and returning a
 * BaseBo outcome.
 */
package com.zenronix.notify.unc.busi;

import com.zenronix.notify.unc.ability.bo.BaseBo;
import com.zenronix.notify.unc.busi.bo.ClearRecycleBinReqBO;

/**
 * @Description 回收站移除全部消息服务
 */
public interface ClearRecycleBinBusiService {
    BaseBo clearRecycleBin(ClearRecycleBinReqBO reqBO);
}
