/*
 * Contract whose single method takes an UnReadByRecIdReqBO and returns a BaseBo outcome.
 */
package com.zenronix.notify.unc.busi;

import com.zenronix.notify.unc.ability.bo.BaseBo;
import com.zenronix.notify.unc.busi.bo.UnReadByRecIdReqBO;

/**
 * @Description 设未读服务
 */
public interface UnReadByRecIdBusiService {

    BaseBo unReadByRecId(UnReadByRecIdReqBO reqBO);
}
