/*
 * Sends from an OperationMessageBO and returns BaseBo, declaring no checked exceptions, unlike
 * ShortMessageService.sendOperation.
 */
package com.zenronix.notify.unc.ability;

import com.zenronix.notify.unc.ability.bo.BaseBo;
import com.zenronix.notify.unc.ability.bo.OperationMessageBO;

public interface SendOperationService {
    /**
     * 运营验证码短信发送类
     *
     * @return
     */
    BaseBo sendOperation(OperationMessageBO operationMessageBO);

}
