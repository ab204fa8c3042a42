/*
 * Contract for one operation that takes an AllUnReadReqBO, which carries recId and appId, and
 * returns a BaseBo.
 */
package com.zenronix.notify.unc.busi;

import com.zenronix.notify.unc.ability.bo.BaseBo;
import com.zenronix.notify.unc.busi.bo.AllUnReadReqBO;

/**
 * @Description 全部未读服务
 */
public interface AllUnReadBusiService {
    BaseBo allUnRead(AllUnReadReqBO reqBO);
}
