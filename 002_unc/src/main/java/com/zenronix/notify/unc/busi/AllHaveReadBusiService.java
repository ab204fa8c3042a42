/*
 * Contract for one operation that takes an AllHaveReadReqBO and reports its outcome as a BaseBo.
 */
package com.zenronix.notify.unc.busi;

import com.zenronix.notify.unc.ability.bo.BaseBo;
import com.zenronix.notify.unc.busi.bo.AllHaveReadReqBO;

/**
 * @Description 全部已读服务
 */
public interface AllHaveReadBusiService {
    BaseBo allHaveRead(AllHaveReadReqBO reqBO);
}
