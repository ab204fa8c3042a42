/*
 * Contract for one operation taking a CancelSignByRecIdReqBO, a list of message ids plus recId,
 * and returning a BaseBo.
 */
package com.zenronix.notify.unc.busi;

import com.zenronix.notify.unc.ability.bo.BaseBo;
import com.zenronix.notify.unc.busi.bo.CancelSignByRecIdReqBO;

/**
 * @Description 重置有标记/去标记服务
 */
public interface CancelSignByRecIdBusiService {
    BaseBo cancelSignByRecId(CancelSignByRecIdReqBO reqBO);
}
