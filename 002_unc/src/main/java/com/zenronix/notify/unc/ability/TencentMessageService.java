package com.zenronix.notify.unc.ability;

import com.zenronix.notify.unc.ability.bo.BaseBo;
import com.zenronix.notify.unc.ability.bo.TencentCloudMessageBO;
import com.zenronix.notify.unc.ability.bo.TencentVerificationCodeBO;

/**
 * sendSingleMessage and sendMutiMessage take a platform id that sendSingleOnlyMessage lacks.
 * sendMutiMessage takes contentTemplate as a String array, while the single-message methods take
 * one String.
 */
public interface TencentMessageService {
    /**
     * sendMsgService
     *
     * @return
     */
    BaseBo sendSingleMessage(TencentCloudMessageBO tencentCloudMessage, String contentTemplate, String[] phoneNumberSet, int huanggao, Long id, Long platform) throws Exception;

    /**
     * sendOnlyMsgService
     *
     * @param tencentCloudMessage
     * @return
     * @throws Exception
     */
    BaseBo sendSingleOnlyMessage(TencentCloudMessageBO tencentCloudMessage, String contentTemplate, String[] phoneNumberSet, int huanggao, Long id) throws Exception;

    /**
     * sendVerifyCode
     *
     * @param tencentVerificationCodeBO
     * @throws Exception
     */
    void sendVerificationCode(TencentVerificationCodeBO tencentVerificationCodeBO) throws Exception;

    /**
     * sendMutiMessage
     *
     * @param contentMessage
     * @throws Exception
     */
    void sendMutiMessage(TencentCloudMessageBO contentMessage, String[] contentTemplate, String[] params, int huanggao, Long id, Long platform) throws Exception;
}
