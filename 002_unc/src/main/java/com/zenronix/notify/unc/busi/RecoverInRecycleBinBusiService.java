/*
 * Contract whose one method takes a RecoverInRecycleBinReqBO carrying del, a message id list and
 * recId, and returns a BaseBo.
 */
package com.zenronix.notify.unc.busi;

import com.zenronix.notify.unc.ability.bo.BaseBo;
import com.zenronix.notify.unc.busi.bo.RecoverInRecycleBinReqBO;

/**
 * @Description 回收站恢复消息服务
 */
public interface RecoverInRecycleBinBusiService {
    BaseBo recoverInRecycleBin(RecoverInRecycleBinReqBO reqBO);
}
