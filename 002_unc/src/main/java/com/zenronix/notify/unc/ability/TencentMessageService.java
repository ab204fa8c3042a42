package com.zenronix.notify.unc.ability;

import com.zenronix.notify.unc.ability.bo.BaseBo;
import com.zenronix.notify.unc.ability.bo.TencentCloudMessageBO;
import com.zenronix.notify.unc.ability.bo.TencentVerificationCodeBO;

/**
 * sendSingleMessage and sendMutiMessage take a receiver id that sendSingleOnlyMessage lacks.
 * sendMutiMessage takes the phone numbers as a String array, while the single-message methods take
 * one phone number.
 */
public interface TencentMessageService {
    /**
     * sendMsgService
     *
     * @return
     */
    BaseBo sendSingleMessage(TencentCloudMessageBO tencentCloudMessage, String phoneNum, String[] params, int sendPlatform, Long recieveId, Long templateId) throws Exception;

    /**
     * sendOnlyMsgService
     *
     * @param tencentCloudMessage
     * @return
     * @throws Exception
     */
    BaseBo sendSingleOnlyMessage(TencentCloudMessageBO tencentCloudMessage, String phoneNum, String[] params, int sendPlatform, Long templateId) throws Exception;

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
     * @param tencentCloudMessage
     * @throws Exception
     */
    void sendMutiMessage(TencentCloudMessageBO tencentCloudMessage, String[] phones, String[] params, int sendPlatform, Long recieveId, Long templateId) throws Exception;
}
