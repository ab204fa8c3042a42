/*
 * Two send contracts, each returning RspBaseBO and declaring a checked Exception that callers must
 * catch or rethrow.
 */
package com.zenronix.notify.unc.ability;

import com.ohaotian.plugin.base.bo.RspBaseBO;
import com.zenronix.notify.unc.ability.bo.GaoXinVerifyBO;
import com.zenronix.notify.unc.ability.bo.GaoxinBO;

public interface GaoXinMessageService {

    /**
     * Besides the GaoxinBO, the caller passes the account, an isHtml flag and the resTempNo,
     * resSignNo and resParams strings.
     */
    RspBaseBO sendGaoXinMessage(GaoxinBO gaoxinBO, String account, Boolean isHtml, String resTempNo, String resSignNo, String resParams) throws Exception;

    RspBaseBO sendGaoXinVerifyMessage(GaoXinVerifyBO gaoXinVerifyBO) throws Exception;
}
