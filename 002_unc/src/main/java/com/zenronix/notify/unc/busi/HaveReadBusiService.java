/*
 * Contract whose one method takes a HaveReadReqBO of message ids and recId, returning a BaseBo.
 */
package com.zenronix.notify.unc.busi;

import com.zenronix.notify.unc.ability.bo.BaseBo;
import com.zenronix.notify.unc.busi.bo.HaveReadReqBO;

/**
 * @Description 标已读服务
 */
public interface HaveReadBusiService {
    BaseBo haveRead(HaveReadReqBO reqBO);
}
