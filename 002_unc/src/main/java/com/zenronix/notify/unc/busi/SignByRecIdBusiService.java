/*
 * Contract whose single method takes a SignByRecIdReqBO and returns a BaseBo outcome.
 */
package com.zenronix.notify.unc.busi;

import com.zenronix.notify.unc.ability.bo.BaseBo;
import com.zenronix.notify.unc.busi.bo.SignByRecIdReqBO;

/**
 * @Description 标有标/去标服务
 */
public interface SignByRecIdBusiService {
    BaseBo signByRecId(SignByRecIdReqBO reqBO);
}
