/*
 * Sends one notification through one or more channels after a chain of checks, and fans batch
 * sends and password-hint sends out to worker threads that reuse that same single-send path.
 * sendOnlyMessage does one of three things with the send time. A future time is scheduled, and a
 * past time is rejected. Otherwise it resolves the channel list and rejects stopped channels,
 * stopped or missing templates and the template's no-disturb window, then dispatches each channel
 * to the SMS, Tencent or mail service. sendBatchOnlyMessage and modifyingPasswordHints pair each
 * put on a bounded queue with one submitted task that takes one element, so tasks and queued items
 * match in number. A successful password-hint send marks that user row with status 1.
 */
package com.zenronix.notify.unc.ability.impl;

import com.alibaba.fastjson.JSONObject;
import com.ohaotian.plugin.base.bo.RspBaseBO;
import com.zenronix.notify.unc.ability.GetDicService;
import com.zenronix.notify.unc.ability.MailService;
import com.zenronix.notify.unc.ability.NotifyHistoryLogService;
import com.zenronix.notify.unc.ability.SendOnlyMessageService;
import com.zenronix.notify.unc.ability.ShortMessageService;
import com.zenronix.notify.unc.ability.TencentMessageService;
import com.zenronix.notify.unc.ability.bo.BaseBo;
import com.zenronix.notify.unc.ability.bo.DicBO;
import com.zenronix.notify.unc.ability.bo.MailBO;
import com.zenronix.notify.unc.ability.bo.MessageOnlyBO;
import com.zenronix.notify.unc.ability.bo.MessageOnlyDelayBO;
import com.zenronix.notify.unc.ability.bo.NotifyHistoryLogBO;
import com.zenronix.notify.unc.ability.bo.OnlyMessageBatchBO;
import com.zenronix.notify.unc.ability.bo.ShortMessageBO;
import com.zenronix.notify.unc.ability.bo.TemplateBasicBO;
import com.zenronix.notify.unc.ability.bo.TencentCloudMessageBO;
import com.zenronix.notify.unc.ability.bo.UserTemporaryTableBO;
import com.zenronix.notify.unc.constant.Constant;
import com.zenronix.notify.unc.dao.GetPriorityMapper;
import com.zenronix.notify.unc.dao.TemplateBasicInfoMapper;
import com.zenronix.notify.unc.dao.UserTemporaryTableMapper;
import com.zenronix.notify.unc.utils.DateUtil;
import com.zenronix.notify.unc.utils.FormatParamUtil;

import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.DelayQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;

@Service
public class SendOnlyMessageServiceImpl implements SendOnlyMessageService {
    static boolean flag = false;

    @Autowired
    private ShortMessageService shortMessageService;
    @Autowired
    private TemplateBasicInfoMapper templateBasicInfoMapper;
    @Autowired
    private NotifyHistoryLogService notifyHistoryLogService;
    @Autowired
    private TencentMessageService tencentMessageService;
    @Autowired
    private MailService mailService;
    @Autowired
    private GetDicService getDicService;
    @Autowired
    private GetPriorityMapper getPriorityMapper;
    @Autowired
    private UserTemporaryTableMapper userTemporaryTableMapper;

    private static final Logger LOG = LoggerFactory.getLogger(SendOnlyMessageServiceImpl.class);
    /**
     * Shared by every modifyingPasswordHints call. With capacity 10, put blocks the caller until
     * PasswordHintTask workers take rows off it.
     */
    final BlockingQueue<UserTemporaryTableBO> queue = new LinkedBlockingQueue<UserTemporaryTableBO>(10);
    private BlockingQueue<MessageOnlyBO> timmerQueue;

    final BlockingQueue<MessageOnlyBO> productQueue = new LinkedBlockingQueue<MessageOnlyBO>(20);

    private DelayQueue<MessageOnlyDelayBO> delayQueue = new DelayQueue<MessageOnlyDelayBO>();

    /**
     * Overwritten with the argument at the start of every sendOnlyMessage call; the method bodies
     * read their own parameters, not this field.
     */
    private MessageOnlyBO messageOnlyBO = null;

    @Transactional
    @Override
    public BaseBo sendOnlyMessage(MessageOnlyBO messageOnlyBO) throws Exception {

        LOG.info("调用通知中心sendOnlyMessage开始......");
        this.messageOnlyBO = messageOnlyBO;
        BaseBo baseBo = new BaseBo();
        //定时发送消息,根据发送时间判断,未发送时间,立即发送
        if (StringUtils.isNotBlank(messageOnlyBO.getSendTime()) && DateUtil.strToDateStandard(messageOnlyBO.getSendTime()).after(new Date())) {
            try {
                // Returns "0" once the send is scheduled; the delayed send's own result is only
                // logged.
                sendTimmerOnlyMessage(messageOnlyBO);
                baseBo.setCode("0");
                baseBo.setMessage("定时发送消息成功");
                return baseBo;

            } catch (Exception e) {
                e.printStackTrace();
                baseBo.setCode("1");
                baseBo.setMessage("定时发送消息失败");
                return baseBo;
            }
        }

        //如果发送时间早于当前时间，返回异常信息
        if (StringUtils.isNotBlank(messageOnlyBO.getSendTime()) && DateUtil.strToDateStandard(messageOnlyBO.getSendTime()).before(new Date())) {
            baseBo.setCode("1");
            baseBo.setMessage("发送时间不能小于当前时间");
            return baseBo;
        }

        // Reaching here means sendTime is blank, was cleared by the scheduled task, or equals the
        // current millisecond, because both comparisons above are false in that case.
        List<String> templateTypes = messageOnlyBO.getTemplateTypes();
        List<DicBO> dicBOList = new ArrayList<DicBO>();
        LOG.info("判断通道停启用开始");
        // If the stopped-channel lookup throws, dicBOList stays empty and no channel is treated as
        // stopped.
        try {
            dicBOList = getDicService.getStoppedChannel();

        } catch (Exception e) {
            LOG.error("获取停用模板失败");
            e.printStackTrace();
        }
        List<String> stoppedList = new ArrayList<String>();
        // Stopped channels are matched by exact string equality against the names in typeList.
        stoppedList = dicBOList.stream().map(DicBO::getType)
                .collect(Collectors.toList());
        List<String> typeList = new ArrayList<String>();

        // Default success result. Later checks overwrite it, and a run where no switch branch
        // sends anything returns it unchanged.
        baseBo.setCode("0");
        baseBo.setMessage("发送成功");

        LOG.info("传参消息类型为空，使用主模板默认通道");
        //如果为空，使用主模板默认通道
        if (CollectionUtils.isEmpty(templateTypes)) {
            //获取主模板默认通道
            String priority = null;
            // A template with no priority row ends the call with code "1" before any channel or
            // template status is checked.
            TemplateBasicBO templatePriorityBO = getPriorityMapper.getTemplatePriority(messageOnlyBO.getTemplateId());
            if (null == templatePriorityBO) {
                baseBo.setCode("1");
                baseBo.setMessage("模板消息通道为空");

                LOG.error("返回码：" + baseBo.getCode() + "返回信息：" + baseBo.getMessage());

                LOG.error("模板消息通道不能为空");
                return baseBo;
            }
            Integer templatePriority = templatePriorityBO.getHighestPriority();

            LOG.info("使用主模板默认优先级通道");
            // Maps the template's highest-priority code to a channel name for the switch below.
            // Only "aliyun", "tencent" and "mail" have branches there. The other names pass the
            // checks but send nothing.
            if (Constant.ALI_YUN_MESSAGE.equals(templatePriority)) {
                priority = "aliyun";
            }
            if (Constant.WECHAT_MESSAGE.equals(templatePriority)) {
                priority = "wechat";
            }
            if (Constant.DINDING_MESSAGE.equals(templatePriority)) {
                priority = "dingding";
            }
            if (Constant.TENCENT_MESSAGE.equals(templatePriority)) {
                priority = "tencent";
            }
            if (Constant.GAOXIN_MESSAGE.equals(templatePriority)) {
                priority = "gaoxin";
            }
            if (Constant.MAIL_MESSAGE.equals(templatePriority)) {
                priority = "mail";
            }
            if (Constant.INNER_MESSAGE.equals(templatePriority)) {
                priority = "inner";
            }
            // If the priority matches none of the constants, priority is still null and a null
            // entry is added; switching on a null String throws NullPointerException in the loop
            // below.
            typeList.add(priority);
        } else {
            // The caller's names are used without mapping and without removing duplicates, so a
            // name listed twice is sent twice.
            typeList = templateTypes;
        }

        LOG.info("判断主模板通道是否停用开始");
        //判断模板渠道是否停用
        for (String type : typeList) {
            if (stoppedList.contains(type)) {
                baseBo.setCode("1");
                baseBo.setMessage("该通道已经停用");
                LOG.error("返回码：" + baseBo.getCode() + "返回信息：" + baseBo.getMessage());
                LOG.error("该通道已经停用");
                return baseBo;

            }
        }
        LOG.info("判断通道停启用结束");

        LOG.info("根据主模板主键获取停用的主模板信息");
        //获取主模板状态
        TemplateBasicBO stoppedTemplate = templateBasicInfoMapper
                .selectByPrimaryKeyOff(messageOnlyBO.getTemplateId());

        LOG.info("判断模板停启用开始");
        // A row from selectByPrimaryKeyOff marks the template as stopped. This check runs before
        // the active-template lookup, so a stopped template reports "stopped" rather than
        // "missing".
        if (stoppedTemplate != null) {
            baseBo.setCode("1");
            baseBo.setMessage("该模板已经停用");
            LOG.error("返回码：" + baseBo.getCode() + "返回信息：" + baseBo.getMessage());

            LOG.error("该模板已经停用");
            return baseBo;
        }

        LOG.info("根据主模板主键获取启用的主模板信息");
        TemplateBasicBO basicBO = templateBasicInfoMapper
                .selectByPrimaryKey(messageOnlyBO.getTemplateId());
        if (basicBO == null) {
            baseBo.setCode("1");
            baseBo.setMessage("模板不存在");
            return baseBo;
        }

        LOG.info("判断是否超过模板最多发送条数开始");

        LOG.info("判断是否超过模板最多发送条数结束");

        //	----------处理非免打扰时间----------
        String noDisturbStartTime = basicBO.getNoDisturbStartTime();
        String noDisturbEndTime = basicBO.getNoDisturbEndTime();
        // The window applies only when both bounds are non-blank; one blank bound disables it.
        LOG.info("判断消息免打扰时间开始");
        //如果是免打扰时间，停止发消息
        if (StringUtils.isNotBlank(noDisturbStartTime) && StringUtils.isNotBlank(noDisturbEndTime)) {
            //免打扰开始时间
            Date startDate = DateUtil.strToDateHourMin(noDisturbStartTime);
            //免打扰结束时间
            Date endDate = DateUtil.strToDateHourMin(noDisturbEndTime);
            //获取当前时间的时间和分钟
            String nowStr = DateUtil.dateToStringHourMin(new Date());
            // The current time goes through the same format-then-parse step as the window bounds,
            // so all three values are compared on the same basis.
            Date nowDate = DateUtil.strToDateHourMin(nowStr);

            boolean nowAfterStart = DateUtil.compareDateByGetTime(nowDate, startDate);
            boolean nowAfterEnd = DateUtil.compareDateByGetTime(nowDate, endDate);
            // When start precedes end, a send is blocked only if nowAfterStart is true and
            // nowAfterEnd is false; in the else branch either flag alone blocks. Equal bounds take
            // the else branch, where both flags compare against the same instant and so are equal;
            // nowAfterStart || !nowAfterEnd is then always true, and every send is blocked.
            if (startDate.before(endDate)) {
                if (true == nowAfterStart && false == nowAfterEnd) {
                    baseBo.setCode("1");
                    baseBo.setMessage("现在是免打扰时间，不发消息");
                    LOG.error("返回码：" + baseBo.getCode() + "返回信息：" + baseBo.getMessage());
                    LOG.error("现在是免打扰时间，不发消息");
                    return baseBo;
                }
            } else {
                // 免打扰时段跨越午夜
                if (true == nowAfterStart || false == nowAfterEnd) {
                    baseBo.setCode("1");
                    baseBo.setMessage("现在是免打扰时间，不发消息");
                    LOG.error("返回码：" + baseBo.getCode() + "返回信息：" + baseBo.getMessage());
                    LOG.error("现在是免打扰时间，不发消息");
                    return baseBo;
                }
            }
        }
        LOG.info("判断消息免打扰时间结束");


        //循环List，根据渠道，走对应消息发送的方法
        for (String type : typeList) {
            switch (type) {
                case "aliyun":
                    LOG.info("阿里云短信通道逻辑开始");
                    // 查询模板
                    ShortMessageBO shortMessageBO = null;
                    // A lookup exception returns code "1". A null sub-template row is not checked
                    // here and is passed on to shortMessageService as is.
                    try {
                        LOG.info("根据templateId获取阿里云子表信息");
                        shortMessageBO = templateBasicInfoMapper
                                .selectShortMessageByTemplateId(messageOnlyBO
                                        .getTemplateId());
                    } catch (Exception e) {
                        LOG.error("获取阿里云子表信息失败" + e.getMessage());
                        baseBo.setCode("1");
                        baseBo.setMessage("获取阿里云子表信息失败");
                        return baseBo;
                    }

                    // 获取用户手机号
                    if (StringUtils.isNotEmpty(messageOnlyBO.getPhoneNum())) {
                        // 调用服务发短信
                        baseBo = shortMessageService.sendOnlyMessage(
                                shortMessageBO, messageOnlyBO.getPhoneNum(), messageOnlyBO.getTemplateParam(),messageOnlyBO.getSendPlatform(),messageOnlyBO.getTemplateId());
                        // On success the result stays in baseBo and the loop continues, so a later
                        // channel's result can replace it.
                        if ("1".equals(baseBo.getCode())) {
                            return baseBo;
                        }
                    } else {
                        baseBo.setCode("1");
                        baseBo.setMessage("没有用户手机号");
                        LOG.info("返回码：" + baseBo.getCode() + "返回信息：" + baseBo.getMessage());
                        return baseBo;
                    }

                    break;
                // Unlike the aliyun branch, a failing sub-template lookup here is not caught and
                // leaves sendOnlyMessage as an exception.
                case "tencent":
                    // 查询子模板
                    TencentCloudMessageBO tencentCloudMessageBO = templateBasicInfoMapper
                            .selectTencentByTemplateId(messageOnlyBO
                                    .getTemplateId());

                    // formatTencentParams converts the single parameter string into the String
                    // array that sendSingleOnlyMessage takes.
                    String templateParamTencent = messageOnlyBO.getTemplateParam();
                    String[] arr = FormatParamUtil.formatTencentParams(templateParamTencent);
                    if (StringUtils.isNotEmpty(messageOnlyBO.getPhoneNum())) {

                        baseBo = tencentMessageService.sendSingleOnlyMessage(tencentCloudMessageBO, messageOnlyBO.getPhoneNum(), arr,messageOnlyBO.getSendPlatform(),messageOnlyBO.getTemplateId());
                        if ("1".equals(baseBo.getCode())) {
                            return baseBo;
                        }
                    } else {
                        baseBo.setCode("1");
                        baseBo.setMessage("没有用户手机号");
                        LOG.info("返回码：" + baseBo.getCode() + "返回信息：" + baseBo.getMessage());
                        return baseBo;
                    }
                    break;
                // This branch neither checks for a missing recipient nor returns on failure. The
                // mail service's code and message become the result, a history row is written, and
                // the loop goes on to the next channel.
                case "mail":
                    // 查询子模板
                    MailBO mailBO = templateBasicInfoMapper.selectMailbyTemplateId(messageOnlyBO.getTemplateId());
                    //主模板
                    templateBasicInfoMapper.selectByPrimaryKey(messageOnlyBO.getTemplateId());

                    // 消息模板
                    String templateFormatMail = mailBO.getTemplateFormat();

                    // 组装模板
                    String templateParamMail = messageOnlyBO.getTemplateParam();
                    String content = FormatParamUtil.formatGx(templateParamMail, templateFormatMail);

                    //模板接收方
                    String to = messageOnlyBO.getMail();
                    LOG.info("邮件接收方" + to);
                    LOG.info("邮件内容" + content);
                    RspBaseBO rspBaseBoMail = mailService.sendMail(mailBO, to, content);
                    baseBo.setCode(rspBaseBoMail.getCode());
                    baseBo.setMessage(rspBaseBoMail.getMessage());
                    LOG.info("返回码：" + baseBo.getCode() + ",返回信息：" + baseBo.getMessage());
                    // 组装历史记录
                    NotifyHistoryLogBO nhlMail = new NotifyHistoryLogBO();
                    // 设置删除标识
                    nhlMail.setDr(Constant.Dr.NODELETE.value);
                    // 设置通道
                    nhlMail.setTempType(Constant.MessageChannel.MAIL.value);
                    //设置发送平台
                    nhlMail.setSendPlatform(messageOnlyBO.getSendPlatform());
                    nhlMail.setTempId(messageOnlyBO.getTemplateId());
                    nhlMail.setMail(messageOnlyBO.getMail());
                    // The two history rows differ only in state. The send time is stamped after
                    // the mail call returns.
                    if ("0".equals(rspBaseBoMail.getCode())) {
                        nhlMail.setState(Constant.State.SUCCESS.value);
                        nhlMail.setSendTime(new Date());
                        this.notifyHistoryLogService.addNotifyHistoryLog(nhlMail);
                    } else {
                        nhlMail.setState(Constant.State.FAIL.value);
                        nhlMail.setSendTime(new Date());
                        this.notifyHistoryLogService.addNotifyHistoryLog(nhlMail);
                    }
                    break;
                default:
                    break;
            }

        }

        LOG.info("返回码：" + baseBo.getCode() + "返回信息：" + baseBo.getMessage());
        LOG.info("调用通知中心sendOnlyMessage结束......");
        return baseBo;
    }

    @Transactional
    @Override
    public void sendBatchOnlyMessage(OnlyMessageBatchBO onlyMessageBatchBO) throws Exception {
        List<MessageOnlyBO> list = new ArrayList<>();

        // With capacity 8, put blocks the caller once 8 items are waiting. Each submitted Task
        // takes exactly one item, so items and tasks stay equal in number.
        BlockingQueue<MessageOnlyBO> messageOnlyBoQueue = new LinkedBlockingQueue<MessageOnlyBO>(8);
        ExecutorService es = Executors.newFixedThreadPool(8);
        try {
            Task task = new Task(messageOnlyBoQueue);
            // templateParamList drives the count. The phone and mail lists, when present, are read
            // at the same index. If one is shorter, the exception goes to the caller and the
            // remaining elements are never queued.
            for (int i = 0; i < onlyMessageBatchBO.getTemplateParamList().size(); i++) {
                MessageOnlyBO messageOnlyBO = new MessageOnlyBO();
                //实体拷贝
                BeanUtils.copyProperties(onlyMessageBatchBO, messageOnlyBO);
                messageOnlyBO.setTemplateParam(onlyMessageBatchBO.getTemplateParamList().get(i));
                if (onlyMessageBatchBO.getPhoneNumList() != null) {
                    messageOnlyBO.setPhoneNum(onlyMessageBatchBO.getPhoneNumList().get(i));
                }
                if(onlyMessageBatchBO.getMailList() != null){
                    messageOnlyBO.setMail(onlyMessageBatchBO.getMailList().get(i));
                }
                messageOnlyBoQueue.put(messageOnlyBO);
                es.submit(task);
            }

        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            // shutdown accepts no new tasks but lets submitted ones finish. After an exception,
            // tasks already submitted still run on their queued items.
            es.shutdown();
        }
    }

    /**
     * Takes one item from the batch queue, waiting until one is there, and runs it through
     * sendOnlyMessage. Exceptions are only printed, so a failed item is not retried.
     */
    class Task implements Runnable {

        private final BlockingQueue<MessageOnlyBO> messageOnlyBoQueue;

        Task(BlockingQueue<MessageOnlyBO> messageOnlyBoQueue) {
            this.messageOnlyBoQueue = messageOnlyBoQueue;
        }

        @Override
        public void run() {
            try {
                sendOnlyMessage(messageOnlyBoQueue.take());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public BaseBo modifyingPasswordHints() {

        List<UserTemporaryTableBO> uttList = userTemporaryTableMapper.getAll();
        ExecutorService es = Executors.newFixedThreadPool(10);
        try {
            PasswordHintTask passwordHintTask = new PasswordHintTask();

            for (int x = 0; x < uttList.size(); x++) {
                queue.put(uttList.get(x));
                es.submit(passwordHintTask);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            es.shutdown();
        }
        return null;
    }

    /**
     * Schedules the send through sendOnlyMessage for the send time and returns at once.
     */
    private void sendTimmerOnlyMessage(MessageOnlyBO messageOnlyBO) throws Exception {
        LOG.info("执行定时发送消息开始");
        //获取传递过来的时间,并据此时间向后延
        String sendTime = messageOnlyBO.getSendTime();
        Date date = DateUtil.strToDateStandard(sendTime);
        long diff = date.getTime() - System.currentTimeMillis();
        // Example: a diff of 90,061,000 ms gives 1 day (86,400,000 ms), then 3,661,000 ms left
        // gives 1 hour, then 61,000 ms left gives 1 minute. The leftover seconds are dropped from
        // the log only, not from the delay.
        long days = diff / (1000 * 60 * 60 * 24);
        long hours = (diff - (days * (1000 * 60 * 60 * 24))) / (1000 * 60 * 60);
        long minutes = (diff - (days * (1000 * 60 * 60 * 24)) - (hours * (1000 * 60 * 60))) / (1000 * 60);
        LOG.info("短信发送延迟时间为：" + days + "天" + hours + "小时" + minutes + "分");
        // The task runs on CompletableFuture's default async executor after diff milliseconds and
        // is held only in memory. diff is positive here because the caller only schedules send
        // times after now.
        CompletableFuture.delayedExecutor(diff, TimeUnit.MILLISECONDS).execute(() -> {
            //将时间置空,立即发送
            messageOnlyBO.setSendTime(null);
            // The re-entered sendOnlyMessage runs every check again, so channel stops, template
            // stops and no-disturb windows are judged at delivery time, not at scheduling time.
            try {
                BaseBo baseBo = sendOnlyMessage(messageOnlyBO);
                LOG.info("定时消息发送结果为" + baseBo.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }


    /**
     * Takes one row from the shared queue, waiting if it is empty, and sends its hint. If sending
     * throws, the exception is printed and the row's status is left unchanged.
     */
    class PasswordHintTask implements Runnable {
        @Override
        public void run() {
            try {
                sendMessageAndUpdate(queue.take());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a JSON parameter holding the row's username and password and sends it with template
     * 19 and platform 1. No send time is set, so the send is immediate; status 1 is written only
     * when the result code is "0".
     */
    private void sendMessageAndUpdate(UserTemporaryTableBO userTemporaryTableBO) throws Exception {
        MessageOnlyBO messageOnlyBO = new MessageOnlyBO();
        messageOnlyBO.setPhoneNum(userTemporaryTableBO.getCellPhone());
        messageOnlyBO.setTemplateId(19L);
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("username", userTemporaryTableBO.getLoginName());
        jsonParams.put("password", userTemporaryTableBO.getInitialPassword());
        messageOnlyBO.setTemplateParam(jsonParams.toJSONString());
        messageOnlyBO.setSendPlatform(1);
        BaseBo baseBo = sendOnlyMessage(messageOnlyBO);
        if ("0".equals(baseBo.getCode())) {
            userTemporaryTableBO.setStatus(1);
            userTemporaryTableMapper.updateByPrimaryKey(userTemporaryTableBO);
        }
    }

    /**
     * date2TimeStamp:按指定格式将日期字符串转换成秒级时间戳，解析失败返回空串。<br/>
     *
     * @param date_str
     * @param format
     * @return
     */
    public static String date2TimeStamp(String date_str, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            // The date is parsed in the JVM default time zone, and the milliseconds are divided by
            // 1000, truncating to whole seconds.
            return String.valueOf(sdf.parse(date_str).getTime() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 将时间字符串转换成毫秒时间戳
     *
     * @param time 模式：yyyy-MM-dd HH:mm:ss
     * @return
     */
    public static Long convertTimeToLong(String time) {
        // Null throws IllegalArgumentException. A string that does not match the pattern makes
        // LocalDateTime.parse throw DateTimeParseException.
        Assert.notNull(time, "time is null");
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        LocalDateTime localDateTime = LocalDateTime.parse(time, formatter);
        // The local time is read in the JVM default zone, so the same string yields different
        // milliseconds on hosts in different zones.
        return localDateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

}
