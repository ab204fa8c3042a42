/*
 * Contract whose single method takes a DeleteInRecycleBinReqBO, a message id list plus recId, and
 * returns a BaseBo.
 */
package com.zenronix.notify.unc.busi;

import com.zenronix.notify.unc.ability.bo.BaseBo;
import com.zenronix.notify.unc.busi.bo.DeleteInRecycleBinReqBO;

/**
 * @Description 回收站删除消息服务
 */
public interface DeleteInRecycleBinBusiService {
    BaseBo deleteInRecycleBin(DeleteInRecycleBinReqBO reqBO);
}
