/*
 * Sends SMS through Tencent Cloud in two ways. Template sends (single, single without a receiver,
 * and multiple) all go through sendAndRecord. It loads the auth row named by the message's authId,
 * takes secretId, secretKey and sdkAppId from that row's JSON, and calls send. It then writes one
 * history row per phone and returns a BaseBo whose code becomes "1" if any phone failed.
 * Verification codes use the account from configuration instead and write no history. Both ways
 * share send, which builds a fresh SmsClient from the configured endpoint, protocol and region.
 */
package com.zenronix.notify.unc.ability.impl;

import com.alibaba.fastjson.JSONObject;
import com.tencentcloudapi.common.Credential;
import com.tencentcloudapi.common.exception.TencentCloudSDKException;
import com.tencentcloudapi.common.profile.ClientProfile;
import com.tencentcloudapi.common.profile.HttpProfile;
import com.tencentcloudapi.sms.v20210111.SmsClient;
import com.tencentcloudapi.sms.v20210111.models.SendSmsRequest;
import com.tencentcloudapi.sms.v20210111.models.SendSmsResponse;
import com.tencentcloudapi.sms.v20210111.models.SendStatus;
import com.zenronix.notify.unc.ability.NotifyHistoryLogService;
import com.zenronix.notify.unc.ability.TencentMessageService;
import com.zenronix.notify.unc.ability.bo.BaseBo;
import com.zenronix.notify.unc.ability.bo.MessageAuthBO;
import com.zenronix.notify.unc.ability.bo.NotifyHistoryLogBO;
import com.zenronix.notify.unc.ability.bo.TencentCloudMessageBO;
import com.zenronix.notify.unc.ability.bo.TencentVerificationCodeBO;
import com.zenronix.notify.unc.constant.Constant;
import com.zenronix.notify.unc.dao.MessageAuthTableMapper;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * Sends SMS through the Tencent Cloud SMS SDK.
 */
@Service
public class TencentMessageServiceImpl implements TencentMessageService {

    private static final Logger log = LoggerFactory.getLogger(TencentMessageServiceImpl.class);

    @Autowired
    private NotifyHistoryLogService notifyHistoryLogService;

    @Autowired
    private MessageAuthTableMapper messageAuthTableMapper;

    /**
     * Endpoint, protocol and region are shared by both ways of sending; only the credentials
     * differ between the auth row and these settings.
     */
    @Value("${tencent.sms.endpoint:sms.tencentcloudapi.com}")
    private String endpoint;

    @Value("${tencent.sms.protocol:https://}")
    private String protocol;

    @Value("${tencent.sms.region:ap-guangzhou}")
    private String region;

    /**
     * 验证码短信没有授权行，使用配置的账号
     */
    @Value("${tencent.sms.secretId:YOUR_SECRET_ID}")
    private String secretId;

    @Value("${tencent.sms.secretKey:YOUR_SECRET_KEY}")
    private String secretKey;

    @Value("${tencent.sms.sdkAppId:YOUR_SDK_APP_ID}")
    private String sdkAppId;

    @Value("${tencent.sms.signName:YOUR_SIGN_NAME}")
    private String signName;

    @Override
    public BaseBo sendSingleMessage(TencentCloudMessageBO tencentCloudMessage, String phoneNum, String[] params, int sendPlatform, Long recieveId, Long templateId) throws Exception {
        // The single number is wrapped in an array so the per-phone history loop sees exactly one
        // entry.
        return sendAndRecord(tencentCloudMessage, new String[]{phoneNum}, params, sendPlatform, recieveId, templateId);
    }

    @Override
    public BaseBo sendSingleOnlyMessage(TencentCloudMessageBO tencentCloudMessage, String phoneNum, String[] params, int sendPlatform, Long templateId) throws Exception {
        // Passing null as the receiver id leaves recieveId unset on the history row; otherwise
        // this is the same path as sendSingleMessage.
        return sendAndRecord(tencentCloudMessage, new String[]{phoneNum}, params, sendPlatform, null, templateId);
    }

    /**
     * Like the Aliyun verification code, this takes the account from settings and writes no history;
     * a TencentCloudSDKException propagates to the caller, and one is thrown for a status other than "Ok".
     */
    @Override
    public void sendVerificationCode(TencentVerificationCodeBO tencentVerificationCodeBO) throws Exception {
        SendSmsResponse response = send(secretId, secretKey, sdkAppId, signName, String.valueOf(tencentVerificationCodeBO.getTemplateCode()),
                new String[]{tencentVerificationCodeBO.getPhoneNum()}, tencentVerificationCodeBO.getParams());
        log.info("腾讯云验证码短信发送结束，RequestId：" + response.getRequestId());
        // Only one phone number is sent, so the first entry of the status set is the one that
        // decides the outcome.
        SendStatus status = response.getSendStatusSet()[0];
        if (!"Ok".equals(status.getCode())) {
            throw new TencentCloudSDKException(status.getMessage());
        }
    }

    @Override
    public void sendMutiMessage(TencentCloudMessageBO tencentCloudMessage, String[] phones, String[] params, int sendPlatform, Long recieveId, Long templateId) throws Exception {
        // The BaseBo from sendAndRecord is not returned, so a caller of the multi-send sees
        // per-phone outcomes only in the history rows.
        sendAndRecord(tencentCloudMessage, phones, params, sendPlatform, recieveId, templateId);
    }

    /**
     * 读取模板授权行发送短信，每个手机号写一条历史记录
     */
    private BaseBo sendAndRecord(TencentCloudMessageBO messageBO, String[] phones, String[] params, int sendPlatform, Long recieveId, Long templateId) {
        log.info("根据腾讯云子表认证id获取认证信息开始");
        // The auth row is read before the try block, so an exception while loading or parsing it
        // reaches the caller with no history rows written.
        MessageAuthBO messageAuthBO = messageAuthTableMapper.selectByPrimaryKey(messageBO.getAuthId());
        log.info("根据腾讯云子表认证id获取认证信息结束");
        JSONObject authInfo = JSONObject.parseObject(messageAuthBO.getAuthInfo());
        // When the SDK call throws, statusSet stays null and failMessage holds the SDK error. The
        // loop below uses that pair to tell a platform-level failure from a per-number one.
        SendStatus[] statusSet = null;
        String failMessage = null;
        try {
            log.info("调用腾讯云平台开始");
            SendSmsResponse response = send(authInfo.getString("secretId"), authInfo.getString("secretKey"), authInfo.getString("sdkAppId"),
                    messageBO.getSmsSign(), String.valueOf(messageBO.getTemplateCode()), phones, params);
            statusSet = response.getSendStatusSet();
        } catch (TencentCloudSDKException e) {
            log.error("腾讯云平台异常,异常信息为：" + e.getMessage());
            failMessage = e.getMessage();
        }
        log.info("调用腾讯云平台结束");
        // The result starts as success and is overwritten by each failing phone. With phones A
        // (Ok) and B (failed), the caller gets code "1" and B's message; with several failures,
        // the last one's message is kept.
        BaseBo baseBo = new BaseBo();
        baseBo.setCode("0");
        baseBo.setMessage("发送成功");
        log.info("历史表落库开始");
        for (int i = 0; i < phones.length; i++) {
            // Statuses are paired with phones by index. A null or short status set leaves status
            // null, and the row is then marked FAIL with failMessage, which is null if the SDK did
            // not throw.
            SendStatus status = statusSet != null && i < statusSet.length ? statusSet[i] : null;
            NotifyHistoryLogBO nhl = new NotifyHistoryLogBO();
            nhl.setDr(Constant.Dr.NODELETE.value);
            nhl.setTempType(Constant.MessageChannel.TENCENT.value);
            nhl.setRecieveId(recieveId);
            nhl.setPhone(phones[i]);
            nhl.setSendPlatform(sendPlatform);
            nhl.setTempId(templateId);
            if (status != null && "Ok".equals(status.getCode())) {
                nhl.setState(Constant.State.SUCCESS.value);
            } else {
                String message = status == null ? failMessage : status.getMessage();
                log.info("请求腾讯云短信失败：" + message);
                nhl.setState(Constant.State.FAIL.value);
                //给调用方返回信息
                baseBo.setCode("1");
                baseBo.setMessage(message);
            }
            // Send time is stamped per row, after the platform call has returned.
            nhl.setSendTime(new Date());
            notifyHistoryLogService.addNotifyHistoryLog(nhl);
        }
        log.info("历史表落库结束");
        return baseBo;
    }

    /**
     * A new profile and client are built on every call, so each request uses exactly the
     * credentials passed in, with nothing cached between sends.
     */
    private SendSmsResponse send(String id, String key, String appId, String sign, String templateCode, String[] phones, String[] params) throws TencentCloudSDKException {
        HttpProfile httpProfile = new HttpProfile();
        httpProfile.setEndpoint(endpoint);
        httpProfile.setProtocol(protocol);
        ClientProfile clientProfile = new ClientProfile();
        clientProfile.setHttpProfile(httpProfile);
        SmsClient client = new SmsClient(new Credential(id, key), region, clientProfile);
        SendSmsRequest request = new SendSmsRequest();
        request.setSmsSdkAppId(appId);
        request.setSignName(sign);
        request.setTemplateId(templateCode);
        request.setPhoneNumberSet(phones);
        request.setTemplateParamSet(params);
        // SendSms throws TencentCloudSDKException on an API or transport error. A normal response
        // can still carry per-number failures in its status set.
        return client.SendSms(request);
    }
}
