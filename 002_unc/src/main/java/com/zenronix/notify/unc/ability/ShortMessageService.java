package com.zenronix.notify.unc.ability;

import com.zenronix.notify.unc.ability.bo.BaseBo;
import com.zenronix.notify.unc.ability.bo.OperationMessageBO;
import com.zenronix.notify.unc.ability.bo.ShortMessageBO;
import com.zenronix.notify.unc.ability.bo.VerificationCodeBO;

/**
 * 短信发送接口
 */
public interface ShortMessageService {

    /**
     * 批量提交接口
     *
     * @return
     */
    BaseBo sendMessage(ShortMessageBO shortMessageBO, String phoneNum, String templateParam, int sendPlatform, Long recieveId, Long templateId) throws Exception;

    /**
     * 单个提交接口
     *
     * @return
     */
    BaseBo sendOnlyMessage(ShortMessageBO shortMessageBO, String phoneNum, String templateParam, int sendPlatform, Long templateId) throws Exception;

    /**
     * 校验码发送
     */
    void sendVerificationCode(VerificationCodeBO verificationCodeBO) throws Exception;

    /**
     * 运营发送
     *
     * @return
     */
    BaseBo sendOperation(OperationMessageBO operationMessageBO) throws Exception;
}
