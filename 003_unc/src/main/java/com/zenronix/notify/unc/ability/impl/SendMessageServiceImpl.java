/*
 * Routes one notification request through a series of checks and then out over one or more
 * delivery channels. sendMessage first chooses between scheduling (a future send time), rejecting
 * (a past send time) and sending now. A scheduled request goes to sendTimmerMessage, which later
 * calls sendMessage again with the time cleared. An immediate send loads the template's channel
 * priority list and rejects the request if any listed channel or the template itself is stopped,
 * or if the current time falls in the template's do-not-disturb window; it then delivers through
 * each channel in turn. Recipient phone, email and WeChat id come from the remote authority
 * services, and results use code "0" for success and "1" for failure.
 */
package com.zenronix.notify.unc.ability.impl;

import com.alibaba.dubbo.config.annotation.Reference;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ohaotian.authority.user.bo.SelectExtUserIdWebReqBO;
import com.ohaotian.authority.user.bo.SelectExtUserIdWebRspBO;
import com.ohaotian.authority.user.bo.SelectUserInfoWebReqBO;
import com.ohaotian.authority.user.bo.SelectUserInfoWebRspBO;
import com.ohaotian.authority.user.service.SelectExtUserIdWebService;
import com.ohaotian.authority.user.service.SelectUserInfoWebService;
import com.ohaotian.plugin.base.bo.RspBaseBO;
import com.zenronix.notify.unc.ability.GetDicService;
import com.zenronix.notify.unc.ability.GetPriorityService;
import com.zenronix.notify.unc.ability.MailService;
import com.zenronix.notify.unc.ability.NotifyHistoryLogService;
import com.zenronix.notify.unc.ability.SendMessageSevice;
import com.zenronix.notify.unc.ability.SendWeChatService;
import com.zenronix.notify.unc.ability.ShortMessageService;
import com.zenronix.notify.unc.ability.TencentMessageService;
import com.zenronix.notify.unc.ability.bo.BaseBo;
import com.zenronix.notify.unc.ability.bo.DicBO;
import com.zenronix.notify.unc.ability.bo.MailBO;
import com.zenronix.notify.unc.ability.bo.MessageAuthBO;
import com.zenronix.notify.unc.ability.bo.MessageBO;
import com.zenronix.notify.unc.ability.bo.NotifyHistoryLogBO;
import com.zenronix.notify.unc.ability.bo.RspListInfoBO;
import com.zenronix.notify.unc.ability.bo.SendWeChatBO;
import com.zenronix.notify.unc.ability.bo.ShortMessageBO;
import com.zenronix.notify.unc.ability.bo.TemplateBasicBO;
import com.zenronix.notify.unc.ability.bo.TemplateDatas;
import com.zenronix.notify.unc.ability.bo.TencentCloudMessageBO;
import com.zenronix.notify.unc.ability.bo.WxTemplate;
import com.zenronix.notify.unc.constant.Constant;
import com.zenronix.notify.unc.dao.ApMessageMapper;
import com.zenronix.notify.unc.dao.EvaluateApMessageMapper;
import com.zenronix.notify.unc.dao.MessageAuthTableMapper;
import com.zenronix.notify.unc.dao.TemplateBasicInfoMapper;
import com.zenronix.notify.unc.utils.DateUtil;
import com.zenronix.notify.unc.utils.FormatParamUtil;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SendMessageServiceImpl implements SendMessageSevice {
    private static final Logger log = LoggerFactory.getLogger(SendMessageServiceImpl.class);

    @Autowired
    private ShortMessageService shortMessageService;

    @Autowired
    private SendWeChatService sendWeChatService;
    @Autowired
    private TencentMessageService tencentMessageService;

    @Autowired
    private GetPriorityService getPriorityService;

    @Autowired
    private GetDicService getDicService;

    @Autowired
    private TemplateBasicInfoMapper templateBasicInfoMapper;

    /**
     * Remote authority services resolved through Dubbo at version 1.0.0 in group authority, with
     * parameter validation enabled; they supply each user's phone number, email and external
     * WeChat id.
     */
    @Reference(version = "1.0.0", group = "authority", validation = "true")
    private SelectUserInfoWebService selectUserInfoWebService;

    @Reference(version = "1.0.0", group = "authority", validation = "true")
    private SelectExtUserIdWebService selectExtUserIdWebService;

    @Autowired
    private NotifyHistoryLogService notifyHistoryLogService;

    @Autowired
    private MailService mailService;

    @Resource
    private ApMessageMapper apMessageMapper;

    @Autowired
    private MessageAuthTableMapper messageAuthTableMapper;

    @Autowired
    private EvaluateApMessageMapper evaluateApMessageMapper;


    /**
     * Returns a BaseBo whose code is "0" on success and "1" on a rejection or failure, except
     * where the priority service or mail service supply their own code; a blank send time means
     * send now.
     */
    @Transactional
    @Override
    public BaseBo sendMessage(MessageBO messageBO) throws Exception {
        log.info("调用通知中心sendMessageService开始......");
        // Each channel sender below can replace this object, so the one returned at the end may
        // not be this instance.
        BaseBo baseBo = new BaseBo();
        //发送日期不为空且大于当前日期则定时发送消息
        if (StringUtils.isNotBlank(messageBO.getSendTime()) && DateUtil.strToDateStandard(messageBO.getSendTime()).after(new Date())) {
            try {
                sendTimmerMessage(messageBO);
                baseBo.setCode("0");
                baseBo.setMessage("定时发送消息成功");
                return baseBo;

            } catch (Exception e) {
                e.printStackTrace();
                baseBo.setCode("1");
                baseBo.setMessage("定时发送消息失败");
                return baseBo;
            }
        } else if (StringUtils.isNotBlank(messageBO.getSendTime()) && DateUtil.strToDateStandard(messageBO.getSendTime()).before(new Date())) {
            baseBo.setCode("1");
            baseBo.setMessage("发送时间不能小于当前时间");
            return baseBo;
        }
        //获取模板渠道
        log.info("获取模板优先级开始");
        // The list holds channel keys matched below ("aliyun", "wechat", "tencent", "mail"), and
        // its order is the order in which the loop delivers.
        RspListInfoBO<String> rspListInfoBO = getPriorityService.getPriority(messageBO);
        List<String> priorityList = rspListInfoBO.getList();
        log.info("获取模板优先级结束");
        // With no channels configured, the priority service's own response code and description
        // are passed straight back.
        if (CollectionUtils.isEmpty(priorityList)) {
            baseBo.setCode(rspListInfoBO.getRespCode());
            baseBo.setMessage(rspListInfoBO.getRespDesc());
            log.error("模板优先级不能为空");
            return baseBo;
        }
        //判断模板渠道是否停用
        log.info("判断通道停启用开始");
        // A single stopped channel anywhere in the list rejects the whole request, rather than
        // skipping that channel and using the rest.
        List<DicBO> dicBOList = getDicService.getStoppedChannel();
        List<String> stopList = dicBOList.stream().map(DicBO::getType).collect(Collectors.toList());
        for (String type : priorityList) {
            if (stopList.contains(type)) {
                baseBo.setCode("1");
                baseBo.setMessage("该通道已经停用");
                log.error("该通道已经停用");
                return baseBo;
            }
        }
        //判断模板是否停用
        log.info("判断模板是否停用开始");
        // This lookup yields a row only for a stopped template, so any non-null result means the
        // template is off.
        TemplateBasicBO stoppedTemplate = templateBasicInfoMapper.selectByPrimaryKeyOff(messageBO.getTemplateId());
        if (stoppedTemplate != null) {
            baseBo.setCode("1");
            baseBo.setMessage("该模板已经停用");
            log.error("该模板已经停用");
            return baseBo;
        }
        //判断消息免打扰时间
        TemplateBasicBO templateBasicBO = templateBasicInfoMapper.selectByPrimaryKey(messageBO.getTemplateId());
        log.info("判断消息免打扰时间开始");
        String noDisturbStartTime = templateBasicBO.getNoDisturbStartTime();
        String noDisturbEndTime = templateBasicBO.getNoDisturbEndTime();
        if (StringUtils.isNotBlank(noDisturbStartTime) && StringUtils.isNotBlank(noDisturbEndTime)) {
            Date startDate = DateUtil.strToDateHourMin(noDisturbStartTime);
            Date endDate = DateUtil.strToDateHourMin(noDisturbEndTime);
            // Formatting the current time to hour-minute and parsing it back places it on the same
            // base date as the parsed window bounds, so only the time of day is compared.
            String nowStr = DateUtil.dateToStringHourMin(new Date());
            Date nowDate = DateUtil.strToDateHourMin(nowStr);
            boolean nowAfterStart = DateUtil.compareDateByGetTime(nowDate, startDate);
            boolean nowAfterEnd = DateUtil.compareDateByGetTime(nowDate, endDate);
            // When start precedes end the window lies within one day, e.g. 12:00–14:00, and blocks
            // only when the start flag is true and the end flag is false.
            if (startDate.before(endDate)) {
                if (true == nowAfterStart && false == nowAfterEnd) {
                    baseBo.setCode("1");
                    baseBo.setMessage("现在是免打扰时间，不发消息");
                    log.error("现在是免打扰时间，不发消息");
                    return baseBo;
                }
            } else {
                // Otherwise the window is treated as running past midnight, e.g. 22:00–07:00, so a
                // true start flag or a false end flag is enough to block; equal start and end
                // times also land in this branch.
                if (true == nowAfterStart || false == nowAfterEnd) {
                    baseBo.setCode("1");
                    baseBo.setMessage("现在是免打扰时间，不发消息");
                    log.error("现在是免打扰时间，不发消息");
                    return baseBo;
                }

            }

        }
        // Every channel in the list is tried in order, not just the first that succeeds. A sender
        // result of "1" stops the loop and is returned, while any other result lets the next
        // channel run and overwrite baseBo, so the final return reflects the last channel handled.
        // Keys that match no case are skipped silently.
        for (String priority : priorityList) {

            switch (priority) {
                case "aliyun":
                    log.info("调用阿里云开始");
                    ShortMessageBO shortMessageBO = null;
                    try {
                        log.info("根据模板id获取阿里云子表开始");
                        // Only this sub-table lookup is guarded; a failure here ends the whole
                        // request with code "1" before any later channel runs.
                        shortMessageBO = templateBasicInfoMapper.selectShortMessageByTemplateId(messageBO.getTemplateId());
                        log.info("根据模板id获取阿里云子表结束");
                    } catch (Exception e) {
                        e.printStackTrace();
                        baseBo.setCode("1");
                        baseBo.setMessage("获取阿里云子表信息失败");
                        return baseBo;
                    }
                    SelectUserInfoWebReqBO userInfo = new SelectUserInfoWebReqBO();
                    userInfo.setUserId(messageBO.getUserId());
                    log.info("调用权限中心开始，根据userId获取用户信息");
                    SelectUserInfoWebRspBO repInfo = selectUserInfoWebService.selectUserInfo(userInfo);
                    log.info("调用权限中心结束，根据userId获取用户信息");
                    // A missing phone number marks the result as failed but does not stop the
                    // loop, so a later channel can still replace this code.
                    if (StringUtils.isNotEmpty(repInfo.getCellPhone())) {
                        baseBo = shortMessageService.sendMessage(shortMessageBO, repInfo.getCellPhone(), messageBO.getTemplateParam(), messageBO.getSendPlatform(), messageBO.getUserId(), messageBO.getTemplateId());
                        if ("1".equals(baseBo.getCode())) {
                            return baseBo;
                        }
                    } else {
                        baseBo.setCode("1");
                        baseBo.setMessage("没有用户手机号");
                    }
                    break;

                case "wechat":
                    SendWeChatBO sendWeChatBO = templateBasicInfoMapper.selectWechatByTemplateId(messageBO.getTemplateId());
                    SelectExtUserIdWebReqBO selectExtUserIdWebReqBO = new SelectExtUserIdWebReqBO();
                    selectExtUserIdWebReqBO.setUserId(messageBO.getUserId());
                    selectExtUserIdWebReqBO.setExtSystemType("wechat");
                    // For WeChat the recipient is the user's external id of type "wechat" from the
                    // authority service, not a phone number.
                    SelectExtUserIdWebRspBO selectExtUserIdWebRspBO = selectExtUserIdWebService.selectExtUserId(selectExtUserIdWebReqBO);
                    String openId = selectExtUserIdWebRspBO.getExtUserId();
                    if (StringUtils.isNotEmpty(openId)) {
                        WxTemplate wxTemplate = new WxTemplate();
                        MessageAuthBO messageAuthBO = messageAuthTableMapper.selectByPrimaryKey(sendWeChatBO.getAuthId());
                        String authInfo = messageAuthBO.getAuthInfo();
                        // The channel's auth row stores JSON; only the appId and appSecret keys
                        // are read, other keys are ignored, and an absent key leaves its value
                        // null.
                        Map<String, Object> jsonMap = (Map<String, Object>) JSONObject.parse(authInfo);
                        Set<String> keySet = jsonMap.keySet();
                        String appId = null;
                        String appSecret = null;
                        for (String key : keySet) {
                            switch (key) {
                                case "appId":
                                    appId = (String) jsonMap.get(key);
                                    break;
                                case "appSecret":
                                    appSecret = (String) jsonMap.get(key);
                                    break;
                            }
                        }
                        wxTemplate.setAppId(appId);
                        wxTemplate.setAppSecret(appSecret);
                        wxTemplate.setTouser(openId);
                        wxTemplate.setTemplateId(messageBO.getTemplateId().toString());
                        String templateParam = messageBO.getTemplateParam();
                        // The template parameter string is parsed as JSON into TemplateDatas for
                        // the WeChat sender, whereas the SMS channels receive it as a string or
                        // array.
                        TemplateDatas param = JSON.parseObject(templateParam, TemplateDatas.class);
                        baseBo = sendWeChatService.sendWeChat(sendWeChatBO, param, openId, messageBO.getUserId(), messageBO.getSendPlatform(), messageBO.getTemplateId());
                        if ("1".equals(baseBo.getCode())) {
                            return baseBo;
                        }
                    } else {
                        baseBo.setCode("1");
                        baseBo.setMessage("没有微信openId");
                    }
                    break;
                case "tencent":
                    TencentCloudMessageBO tencentCloudMessageBO = templateBasicInfoMapper.selectTencentByTemplateId(messageBO.getTemplateId());
                    SelectUserInfoWebReqBO userInfoWebReqBO = new SelectUserInfoWebReqBO();
                    userInfoWebReqBO.setUserId(messageBO.getUserId());
                    SelectUserInfoWebRspBO rspInfo = selectUserInfoWebService.selectUserInfo(userInfoWebReqBO);
                    String templateParam = messageBO.getTemplateParam();
                    // Tencent takes its template values as a string array built from the same
                    // parameter string the other channels use.
                    String[] arr = FormatParamUtil.formatTencentParams(templateParam);
                    // As with Aliyun, a missing phone sets code "1" but lets the loop carry on to
                    // the next channel.
                    if (StringUtils.isNotEmpty(rspInfo.getCellPhone())) {
                        baseBo = tencentMessageService.sendSingleMessage(tencentCloudMessageBO, rspInfo.getCellPhone(), arr, messageBO.getSendPlatform(), messageBO.getUserId(), messageBO.getTemplateId());
                        if ("1".equals(baseBo.getCode())) {
                            return baseBo;
                        }
                    } else {
                        baseBo.setCode("1");
                        baseBo.setMessage("没有用户手机号");
                    }
                    break;
                case "mail":
                    MailBO mailBO = templateBasicInfoMapper.selectMailbyTemplateId(messageBO.getTemplateId());
                    templateBasicInfoMapper.selectByPrimaryKey(messageBO.getTemplateId());
                    String mailTemplateFormat = mailBO.getTemplateFormat();
                    String templateParamMail = messageBO.getTemplateParam();
                    // The mail body is produced by merging the request's parameter string into the
                    // mail template's format text.
                    String content = FormatParamUtil.formatGx(templateParamMail,mailTemplateFormat);
                    SelectUserInfoWebReqBO bo = new SelectUserInfoWebReqBO();
                    bo.setUserId(messageBO.getUserId());
                    SelectUserInfoWebRspBO selectUserInfoWebRspBO = selectUserInfoWebService.selectUserInfo(bo);
                    // The recipient address is the email stored for the user in the authority
                    // service.
                    String to = selectUserInfoWebRspBO.getEmail();
                    log.info("邮件接收方" + to);
                    log.info("邮件内容" + content);
                    // Unlike the other channels, mail never ends the loop early: the service's
                    // code and message are copied into baseBo whatever they are, and the loop
                    // continues.
                    RspBaseBO rspBaseBoMail = mailService.sendMail(mailBO, to, content);
                    baseBo.setCode(rspBaseBoMail.getCode());
                    baseBo.setMessage(rspBaseBoMail.getMessage());
                    log.info("返回码：" + baseBo.getCode() + ",返回信息：" + baseBo.getMessage());
                    //插入历史数据表
                    NotifyHistoryLogBO nhlMail = new NotifyHistoryLogBO();
                    // The mail branch writes its own history record here; the other channels'
                    // senders are handed userId, platform and template id instead.
                    nhlMail.setDr(Constant.Dr.NODELETE.value);
                    nhlMail.setTempType(Constant.MessageChannel.MAIL.value);
                    nhlMail.setRecieveId(messageBO.getUserId());
                    nhlMail.setSendPlatform(messageBO.getSendPlatform());
                    nhlMail.setTempId(messageBO.getTemplateId());
                    nhlMail.setMail(to);
                    // State is SUCCESS only for code "0"; any other code, including null, is
                    // recorded as FAIL, and the record is written in both cases.
                    if ("0".equals(rspBaseBoMail.getCode())) {
                        nhlMail.setState(Constant.State.SUCCESS.value);
                        nhlMail.setSendTime(new Date());
                        notifyHistoryLogService.addNotifyHistoryLog(nhlMail);
                    } else {
                        nhlMail.setState(Constant.State.FAIL.value);
                        nhlMail.setSendTime(new Date());
                        notifyHistoryLogService.addNotifyHistoryLog(nhlMail);
                    }

                    break;
            }


        }
        // The logged code is whatever the last handled channel left in baseBo.
        log.info("返回码：" + baseBo.getCode() + ",返回信息：" + baseBo.getMessage());
        log.info("调用通知中心sendMessageService结束......");
        return baseBo;
    }

    /**
     * Computes the delay until the requested send time and hands a task to an executor that fires
     * once after that delay; the pending task exists only in this process's memory.
     */
    private void sendTimmerMessage(MessageBO messageBO) throws Exception {
        log.info("执行定时发送消息开始");
        String sendTime = messageBO.getSendTime();
        Date date = DateUtil.strToDateStandard(sendTime);
        // The difference is in milliseconds between the parsed send time and the moment of this
        // call.
        long diff = date.getTime() - System.currentTimeMillis();
        // Days, hours and minutes are used only for the log line. For example, a diff of
        // 90,061,000 ms gives 1 day (86,400,000 ms); the remaining 3,661,000 ms give 1 hour; the
        // remaining 61,000 ms give 1 minute, and the leftover second is dropped.
        long days = diff / (1000 * 60 * 60 * 24);
        long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
        log.info("短信发送延迟时间为：" + days + "天" + hours + "小时" + minutes + "分");
        // CompletableFuture.delayedExecutor without an explicit executor runs the task on the
        // default async pool once diff milliseconds have passed.
        CompletableFuture.delayedExecutor(diff, TimeUnit.MILLISECONDS).execute(() -> {
            // Clearing the send time on the caller's own MessageBO makes the repeated sendMessage
            // call take the immediate path instead of scheduling again.
            messageBO.setSendTime(null);
            try {
                // The delayed call repeats every check, so a channel, template or do-not-disturb
                // window that changed in the meantime can still block the send.
                BaseBo baseBo = sendMessage(messageBO);
                log.info("定时消息发送结果为" + baseBo.getMessage());
            } catch (Exception e) {
                // Failures in the delayed send are only printed; nothing reports them to the
                // original requester.
                e.printStackTrace();
            }
        });

    }

}
