/*
 * Sends notifications over several channels behind MailService: plain and attached mail through
 * Spring's mail senders, Aliyun SMS by delegating to ShortMessageService, China Unicom SMS by
 * posting a JSON envelope with a freshly built head, WeChat by delegating to
 * UncProSendWechatService, and timed integrated sends by scheduling a Quartz job that fires once.
 * Mail goes out through one of three senders: the injected Spring bean, one built from the Tencent
 * properties, or one built from a template's auth row. Failures are mostly caught and returned as
 * code "1" with the exception message, while sendUnicomMessage returns null instead. The HaiLiang,
 * ZH and third-party methods and testQuartz only answer with the not-supported text.
 */
package com.zenronix.notify.unc.ability.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ohaotian.plugin.base.bo.RspBaseBO;
import com.zenronix.notify.unc.ability.MailService;
import com.zenronix.notify.unc.ability.ShortMessageService;
import com.zenronix.notify.unc.ability.UncProSendWechatService;
import com.zenronix.notify.unc.ability.bo.AliMessageReqBo;
import com.zenronix.notify.unc.ability.bo.BaseBo;
import com.zenronix.notify.unc.ability.bo.EmailBO;
import com.zenronix.notify.unc.ability.bo.HaiLiangBO;
import com.zenronix.notify.unc.ability.bo.MailBO;
import com.zenronix.notify.unc.ability.bo.MailContainsAnnexBO;
import com.zenronix.notify.unc.ability.bo.MessageAuthBO;
import com.zenronix.notify.unc.ability.bo.UniBssHead;
import com.zenronix.notify.unc.ability.bo.UniBssHeadBuilder;
import com.zenronix.notify.unc.ability.bo.UnicomIntegratedBO;
import com.zenronix.notify.unc.ability.bo.UnicomMessageBO;
import com.zenronix.notify.unc.ability.bo.VerificationCodeBO;
import com.zenronix.notify.unc.ability.bo.WechatBO;
import com.zenronix.notify.unc.ability.bo.ZHMessageBO;
import com.zenronix.notify.unc.dao.MessageAuthTableMapper;
import com.zenronix.notify.unc.quartz.SayHelloJobLogic;
import com.zenronix.notify.unc.quartz.TaskDefine;
import com.zenronix.notify.unc.utils.HttpClientUtil;

import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.mail.internet.MimeMessage;

import org.quartz.CronScheduleBuilder;
import org.quartz.JobBuilder;
import org.quartz.JobDataMap;
import org.quartz.JobDetail;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.Trigger;
import org.quartz.TriggerBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.mail.SimpleMailMessage;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.mail.javamail.JavaMailSenderImpl;
import org.springframework.mail.javamail.MimeMessageHelper;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * 邮件、联通短信、阿里云短信、定时综合发送
 */
@Service
public class MailServiceImpl implements MailService {

    private static final Logger log = LoggerFactory.getLogger(MailServiceImpl.class);

    /**
     * 模板邮件的主题：MailBO 不带主题
     */
    private static final String MAIL_SUBJECT = "消息通知";

    /**
     * Shared answer text of the channels this class does not implement.
     */
    private static final String NOT_SUPPORTED = "暂不支持该类型~";

    /**
     * Read by sendMail for the per-template mailbox credentials.
     */
    @Autowired
    private MessageAuthTableMapper messageAuthTableMapper;

    /**
     * Injected sender used by sendEmail and sendMailContainsAnnex, with mailFrom as the From
     * address.
     */
    @Autowired
    private JavaMailSender javaMailSender;

    @Autowired
    private ShortMessageService shortMessageService;

    @Autowired
    private UncProSendWechatService uncProSendWechatService;

    /**
     * Receives the jobs built in sendUnicomIntegrated.
     */
    @Autowired
    private Scheduler scheduler;

    /**
     * Empty when spring.mail.username is unset.
     */
    @Value("${spring.mail.username:}")
    private String mailFrom;

    /**
     * A new sender is built from these Tencent settings on each sendTencentEmail call; the default
     * port 465 turns on SSL in buildSender.
     */
    @Value("${tencent.mail.host:smtp.exmail.qq.com}")
    private String tencentMailHost;
    @Value("${tencent.mail.port:465}")
    private int tencentMailPort;
    @Value("${tencent.mail.username:}")
    private String tencentMailUsername;
    @Value("${tencent.mail.password:}")
    private String tencentMailPassword;

    /**
     * appId goes into the head of every Unicom request, appSecret into genToken.
     */
    @Value("${unicom.message.url:https://sms.unicom.example.com/api/sms/send}")
    private String unicomMessageUrl;
    @Value("${unicom.message.appId:YOUR_APP_ID}")
    private String unicomAppId;
    @Value("${unicom.message.appSecret:YOUR_APP_SECRET}")
    private String unicomAppSecret;

    /**
     * 按模板授权表的邮箱账号（authInfo 的 host、port、username、password）发送；调用方传入收件人与正文
     */
    @Override
    public RspBaseBO sendMail(MailBO mailBO, String recipient, String content) {
        try {
            MessageAuthBO messageAuthBO = messageAuthTableMapper.selectByPrimaryKey(mailBO.getAuthId());
            JSONObject auth = JSONObject.parseObject(messageAuthBO.getAuthInfo());
            // getIntValue gives 0 for a missing port, which buildSender treats as keeping the
            // sender's default port.
            JavaMailSenderImpl sender = buildSender(auth.getString("host"), auth.getIntValue("port"),
                    auth.getString("username"), auth.getString("password"));
            EmailBO emailBO = new EmailBO();
            emailBO.setTo(recipient);
            emailBO.setSubject(MAIL_SUBJECT);
            emailBO.setContent(content);
            // The mailbox username is also the From address.
            return sendSimple(sender, auth.getString("username"), emailBO);
        } catch (Exception e) {
            log.error("模板邮件发送失败：" + e.getMessage());
            return rsp("1", e.getMessage());
        }
    }

    @Override
    public RspBaseBO sendEmail(EmailBO emailBO) {
        return sendSimple(javaMailSender, mailFrom, emailBO);
    }

    @Override
    public RspBaseBO sendTencentEmail(EmailBO emailBO) {
        // A fresh JavaMailSenderImpl per call; the Tencent username is also the From address.
        JavaMailSenderImpl sender = buildSender(tencentMailHost, tencentMailPort, tencentMailUsername, tencentMailPassword);
        return sendSimple(sender, tencentMailUsername, emailBO);
    }

    @Override
    public RspBaseBO sendMailContainsAnnex(MailContainsAnnexBO bo) {
        try {
            MimeMessage mimeMessage = javaMailSender.createMimeMessage();
            // true makes the message multipart, which addAttachment needs; UTF-8 covers subject,
            // body and file names.
            MimeMessageHelper helper = new MimeMessageHelper(mimeMessage, true, "UTF-8");
            helper.setFrom(mailFrom);
            helper.setTo(splitTo(bo.getTo()));
            helper.setSubject(bo.getSubject());
            // The one-argument setText sends the body as plain text, not HTML.
            helper.setText(bo.getContent());
            // A null list sends the mail with no attachments.
            if (bo.getAnnexList() != null) {
                for (MailContainsAnnexBO.Annex annex : bo.getAnnexList()) {
                    // Each attachment is base64-decoded in memory; invalid base64 throws
                    // IllegalArgumentException, which the catch returns as code "1", and nothing
                    // is sent.
                    helper.addAttachment(annex.getFileName(), new ByteArrayResource(Base64.getDecoder().decode(annex.getContent())));
                }
            }
            javaMailSender.send(mimeMessage);
            return rsp("0", "发送成功");
        } catch (Exception e) {
            log.error("带附件邮件发送失败：" + e.getMessage());
            return rsp("1", e.getMessage());
        }
    }

    /**
     * 走 ShortMessageServiceImpl 的阿里云校验码发送（其账号与签名固定）
     */
    @Override
    public BaseBo sendAliYunMessage(AliMessageReqBo messageReqBo) {
        BaseBo baseBo = new BaseBo();
        // The three request fields are copied unchanged; the phone list stays comma-separated as
        // given.
        VerificationCodeBO verificationCodeBO = new VerificationCodeBO();
        verificationCodeBO.setPhoneNum(messageReqBo.getPhoneNum());
        verificationCodeBO.setTemplateCode(messageReqBo.getTemplateCode());
        verificationCodeBO.setTemplateParam(messageReqBo.getTemplateParam());
        try {
            // Any exception becomes code "1"; a normal return counts as success, and the call's
            // return value is not inspected.
            shortMessageService.sendVerificationCode(verificationCodeBO);
            baseBo.setCode("0");
            baseBo.setMessage("发送成功");
        } catch (Exception e) {
            log.error("阿里云短信发送失败：" + e.getMessage());
            baseBo.setCode("1");
            baseBo.setMessage(e.getMessage());
        }
        return baseBo;
    }

    /**
     * 报文为 {"UNI_BSS_HEAD": 头, "UNI_BSS_BODY": 短信参数}，应答原样解析为 JSON；调用失败返回 null
     */
    @Override
    public JSONObject sendUnicomMessage(UnicomMessageBO unicomMessageBO) {
        // Each call gets a fresh timestamp, a generated transaction id and a token from appSecret,
        // so a head is never reused between requests.
        UniBssHead head = UniBssHeadBuilder.anUniBssHead()
                .withAppId(unicomAppId)
                .withTimestamp(new Date())
                .genTransId()
                .genToken(unicomAppSecret)
                .build();
        JSONObject request = new JSONObject();
        request.put("UNI_BSS_HEAD", head);
        request.put("UNI_BSS_BODY", unicomMessageBO);
        try {
            // fastjson serializes the envelope, so UniBssHead's @JSONField names and timestamp
            // format apply.
            String result = HttpClientUtil.doPostJson(unicomMessageUrl, JSON.toJSONString(request));
            log.info("联通短信应答：" + result);
            // A reply that is not JSON throws inside the try and also yields null.
            return JSONObject.parseObject(result);
        } catch (Exception e) {
            log.error("联通短信发送失败：" + e.getMessage());
            return null;
        }
    }

    /**
     * 按发送时间（yyyy-MM-dd HH:mm:ss）排一次 SayHelloJobLogic 任务，BO 字段按属性名放入任务数据
     */
    @Override
    public RspBaseBO sendUnicomIntegrated(UnicomIntegratedBO bo) {
        try {
            // sendTime must match yyyy-MM-dd HH:mm:ss; a null or malformed value throws and comes
            // back as code "1" before anything is scheduled.
            Date sendTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(bo.getSendTime());
            Map<String, Object> data = new HashMap<>();
            // Only non-null fields become job data, keyed by UnicomIntegratedBO's property names
            // as spelled, including maiList and titel.
            putIfNotNull(data, "sendType", bo.getSendType());
            putIfNotNull(data, "maiList", bo.getMaiList());
            putIfNotNull(data, "titel", bo.getTitel());
            putIfNotNull(data, "text", bo.getText());
            putIfNotNull(data, "sendId", bo.getSendId());
            putIfNotNull(data, "userIdList", bo.getUserIdList());
            putIfNotNull(data, "appid", bo.getAppid());
            // The key name is sendId plus nanoTime, so repeated sends for one sendId get distinct
            // keys, e.g. "42_" followed by the nanos, in group unicomIntegrated. The cron pattern
            // lays out seconds, minutes, hours, day, month, "?" and year, so it matches one
            // moment: second 9, minute 7, hour 8, day 5, month 3 give "9 7 8 5 3 ? " followed by
            // the four-digit year.
            TaskDefine task = TaskDefine.builder()
                    .jobKey(JobKey.jobKey(bo.getSendId() + "_" + System.nanoTime(), "unicomIntegrated"))
                    .description("定时综合发送")
                    .cronExpression(new SimpleDateFormat("s m H d M ? yyyy").format(sendTime))
                    .jobDataMap(data)
                    .jobClass(SayHelloJobLogic.class)
                    .build();
            JobDetail jobDetail = JobBuilder.newJob(task.getJobClass())
                    .withIdentity(task.getJobKey())
                    .withDescription(task.getDescription())
                    .usingJobData(new JobDataMap(task.getJobDataMap()))
                    .build();
            // The trigger reuses the job key's name and group, so one key names both.
            Trigger trigger = TriggerBuilder.newTrigger()
                    .withIdentity(task.getJobKey().getName(), task.getJobKey().getGroup())
                    .withSchedule(CronScheduleBuilder.cronSchedule(task.getCronExpression()))
                    .build();
            // Quartz refuses a trigger whose time is already past or a key that already exists;
            // both exceptions reach the catch as code "1".
            scheduler.scheduleJob(jobDetail, trigger);
            log.info("定时发送任务已创建：" + task);
            return rsp("0", "定时发送任务已创建");
        } catch (Exception e) {
            log.error("定时发送任务创建失败：" + e.getMessage());
            return rsp("1", e.getMessage());
        }
    }

    @Override
    public RspBaseBO sendWeChat(WechatBO wechatBO) {
        // Delegated whole; failure handling is the delegate's.
        return uncProSendWechatService.sendWeChat(wechatBO);
    }

    @Override
    public RspBaseBO sendThirdMail(MailBO mailBO, String fromAddress, String fromName) {
        return rsp("1", NOT_SUPPORTED);
    }

    @Override
    public RspBaseBO sendHaiLiangMail(HaiLiangBO haiLiangBO) {
        return rsp("1", NOT_SUPPORTED);
    }

    @Override
    public RspBaseBO sendHaiLiangMailBatch(HaiLiangBO haiLiangBO) {
        return rsp("1", NOT_SUPPORTED);
    }

    @Override
    public RspBaseBO sendZhMessage(ZHMessageBO zhMessageBO) {
        return rsp("1", NOT_SUPPORTED);
    }

    @Override
    public String testQuartz() {
        return NOT_SUPPORTED;
    }

    /**
     * Sends one plain-text mail with the given sender and From address; sendMail, sendEmail and
     * sendTencentEmail all end here.
     */
    private RspBaseBO sendSimple(JavaMailSender sender, String from, EmailBO emailBO) {
        try {
            SimpleMailMessage message = new SimpleMailMessage();
            message.setFrom(from);
            // splitTo trims tokens and drops empty ones, so "a@x, ,b@x" yields two recipients.
            message.setTo(splitTo(emailBO.getTo()));
            message.setSubject(emailBO.getSubject());
            message.setText(emailBO.getContent());
            sender.send(message);
            return rsp("0", "发送成功");
        } catch (Exception e) {
            log.error("邮件发送失败：" + e.getMessage());
            return rsp("1", e.getMessage());
        }
    }

    /**
     * 未给端口时用 SMTP 默认端口；有用户名时做 SMTP 认证，465 端口走 SSL
     */
    private static JavaMailSenderImpl buildSender(String host, int port, String username, String password) {
        JavaMailSenderImpl sender = new JavaMailSenderImpl();
        sender.setProtocol("smtp");
        sender.setHost(host);
        if (port > 0) {
            sender.setPort(port);
        }
        sender.setUsername(username);
        sender.setPassword(password);
        sender.setDefaultEncoding("UTF-8");
        Properties props = new Properties();
        // SMTP auth is on only when the username has text; an empty tencent.mail.username gives
        // "false".
        props.put("mail.smtp.auth", String.valueOf(StringUtils.hasText(username)));
        // Only port 465 enables implicit SSL; any other port, such as 587, gets no SSL or STARTTLS
        // property.
        if (port == 465) {
            props.put("mail.smtp.ssl.enable", "true");
        }
        sender.setJavaMailProperties(props);
        return sender;
    }

    private static String[] splitTo(String to) {
        return StringUtils.tokenizeToStringArray(to, ",");
    }

    private static void putIfNotNull(Map<String, Object> map, String key, Object value) {
        if (value != null) {
            map.put(key, value);
        }
    }

    /**
     * Builds the code/message answer used throughout: "0" for success, "1" for failure.
     */
    private static RspBaseBO rsp(String code, String message) {
        RspBaseBO rspBaseBO = new RspBaseBO();
        rspBaseBO.setCode(code);
        rspBaseBO.setMessage(message);
        return rspBaseBO;
    }
}
