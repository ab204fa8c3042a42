/*
 * Sends SMS messages through the Aliyun dysmsapi client and reports each outcome to the caller as
 * a BaseBo, with code "0" for success and "1" for failure. sendMessage and sendOnlyMessage read an
 * ak/sk pair from the auth row named by the message's authId. They then post one SendSmsRequest
 * for the cn-hangzhou region and write one notify history row marked SUCCESS or FAIL.
 * sendVerificationCode and sendOperation take fixed credentials and signature instead.
 * sendOperation splits a comma-separated send type and sends one request per recognised type,
 * shaping the template text differently for each type.
 */
package com.zenronix.notify.unc.ability.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyuncs.DefaultAcsClient;
import com.aliyuncs.IAcsClient;
import com.aliyuncs.dysmsapi.model.v20170525.SendSmsRequest;
import com.aliyuncs.dysmsapi.model.v20170525.SendSmsResponse;
import com.aliyuncs.exceptions.ClientException;
import com.aliyuncs.http.MethodType;
import com.aliyuncs.profile.DefaultProfile;
import com.aliyuncs.profile.IClientProfile;
import com.zenronix.notify.unc.ability.NotifyHistoryLogService;
import com.zenronix.notify.unc.ability.ShortMessageService;
import com.zenronix.notify.unc.ability.bo.BaseBo;
import com.zenronix.notify.unc.ability.bo.MessageAuthBO;
import com.zenronix.notify.unc.ability.bo.NotifyHistoryLogBO;
import com.zenronix.notify.unc.ability.bo.OperationMessageBO;
import com.zenronix.notify.unc.ability.bo.ShortMessageBO;
import com.zenronix.notify.unc.ability.bo.VerificationCodeBO;
import com.zenronix.notify.unc.constant.Constant;
import com.zenronix.notify.unc.dao.MessageAuthTableMapper;
import com.zenronix.notify.unc.data.AliyunTemplateFormat;
import com.zenronix.notify.unc.data.TencentTemplateFormat;
import com.zenronix.notify.unc.data.UsualParams;
import com.zenronix.notify.unc.utils.FormatParamUtil;
import com.zenronix.notify.unc.utils.TemplateParamsUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * Fields hold only injected collaborators and configuration, and every send builds its own client
 * and request. Concurrent calls therefore share only the JVM-wide timeout properties and the
 * static endpoint registry touched by DefaultProfile.addEndpoint.
 */
@Service
public class ShortMessageServiceImpl implements ShortMessageService{

    private static final Logger log = LoggerFactory.getLogger(ShortMessageServiceImpl.class);

    @Autowired
    private NotifyHistoryLogService notifyHistoryLogService;

    private Logger logger = LoggerFactory.getLogger(ShortMessageServiceImpl.class);

    /**
     * Supplies the auth row whose authInfo column holds a JSON object carrying the "ak" and "sk"
     * keys read by the two auth-based send methods.
     */
    @Autowired
    private MessageAuthTableMapper messageAuthTableMapper;

    /**
     * Falls back to dysmsapi.aliyuncs.com when the aliyun.sms.domain property is absent; each
     * method registers it as the endpoint domain for product Dysmsapi.
     */
    @Value("${aliyun.sms.domain:dysmsapi.aliyuncs.com}")
    private String aliyunSmsDomain;

    /**
     * Each sendOperation branch sends this template code, whatever template the OperationMessageBO
     * itself describes.
     */
    public static final String TEMPLATECODE = "SMS_147418134";

    /**
     * Records recieveId on the history row, not the phone number. Any ClientException from the
     * platform call leaves the method before a history row is written, so only answered calls are
     * logged.
     */
    @Override
    public BaseBo sendMessage(ShortMessageBO shortMessageBO,String phoneNum,String templateParam,int sendPlatform,Long recieveId,Long templateId) throws Exception {
        //设置超时时间-可自行调整
        System.setProperty("sun.net.client.defaultConnectTimeout", "10000");
        // Both properties are process-wide and in milliseconds, so 10000 gives every later
        // java.net connection in the JVM a 10 second connect and read limit, not only this
        // request.
        System.setProperty("sun.net.client.defaultReadTimeout", "10000");
        //初始化ascClient需要的几个参数
        final String product = "Dysmsapi";//短信API产品名称
        final String domain = aliyunSmsDomain;//短信API产品域名
        //根据认证id的数据库表获取认证信息
        log.info("根据阿里云子表认证id获取认证信息开始");
        // When no row matches authId the mapper result is null, and the next line's getAuthInfo
        // call throws NullPointerException before any platform call.
        MessageAuthBO messageAuthBO = messageAuthTableMapper.selectByPrimaryKey(shortMessageBO.getAuthId());
        log.info("根据阿里云子表认证id获取认证信息结束");
        String authInfo = messageAuthBO.getAuthInfo();
        // The cast holds only when authInfo is a JSON object such as {"ak":"...","sk":"..."};
        // other keys are ignored by the loop below.
        Map<String, Object> jsonMap = (Map<String, Object>) JSONObject.parse(authInfo);
        Set<String> keySet = jsonMap.keySet();
        String ak = null;
        String sk = null;
        // A key missing from authInfo leaves its variable null, and that null is passed on to
        // getProfile as the credential.
        for (String key : keySet){
            switch (key){
                case "ak":
                    ak = (String)jsonMap.get(key);
                    break;
                case "sk":
                    sk = (String)jsonMap.get(key);
                    break;
            }
        }
        IClientProfile profile = DefaultProfile.getProfile("cn-hangzhou",ak, sk);
        // The endpoint mapping is static in DefaultProfile and must exist before the client is
        // built. It is registered again on every call, so the configured domain is what requests
        // for Dysmsapi resolve to.
        DefaultProfile.addEndpoint("cn-hangzhou", "cn-hangzhou",product, domain);
        IAcsClient acsClient = new DefaultAcsClient(profile);
        //组装请求对象
        SendSmsRequest request = new SendSmsRequest();
        request.setMethod(MethodType.POST);
        //必填:待发送手机号
        request.setPhoneNumbers(phoneNum);
        //必填:短信签名
        request.setSignName(shortMessageBO.getSignName());
        //必填:短信模板
        request.setTemplateCode(shortMessageBO.getTemplateCode());
        //可选:模板中的变量替换JSON串
        request.setTemplateParam(templateParam);
        //可选:outId为提供给业务方扩展字段
        request.setOutId("yourOutId");
        //hint 此处可能会抛出异常，注意catch
        log.info("调用阿里云平台开始");
        // Not wrapped in a try, so a ClientException reaches the caller through the throws clause.
        SendSmsResponse sendSmsResponse = acsClient.getAcsResponse(request);
        log.info("调用阿里云平台结束");
        // Rows are written as not deleted (dr NODELETE) under the ALDYSHORTMESSAGE channel, so
        // history queries can tell this channel apart.
        NotifyHistoryLogBO nhl = new NotifyHistoryLogBO();
        nhl.setDr(Constant.Dr.NODELETE.value);
        nhl.setTempType(Constant.MessageChannel.ALDYSHORTMESSAGE.value);
        nhl.setRecieveId(recieveId);
        nhl.setSendPlatform(sendPlatform);
        nhl.setTempId(templateId);
        BaseBo baseBo = new BaseBo();
        log.info("历史表落库开始");
        // Success requires the response code to equal "OK" exactly; any other code, null included,
        // is treated as failure. Both branches stamp the send time and insert one history row.
        if (sendSmsResponse.getCode() != null && "OK".equals(sendSmsResponse.getCode())) {
            nhl.setState(Constant.State.SUCCESS.value);
            nhl.setSendTime(new Date());
            notifyHistoryLogService.addNotifyHistoryLog(nhl);
            //给调用方返回信息
            baseBo.setCode("0");
            baseBo.setMessage("发送成功");
        } else {
            logger.info("请求阿里云短信失败：" + sendSmsResponse.getMessage());
            nhl.setState(Constant.State.FAIL.value);
            nhl.setSendTime(new Date());
            notifyHistoryLogService.addNotifyHistoryLog(nhl);
            //给调用方返回信息
            baseBo.setCode("1");
            // Passes the platform's own error text back to the caller, which may be null if the
            // response carried none.
            baseBo.setMessage(sendSmsResponse.getMessage());
        }
        log.info("历史表落库结束");
        return baseBo;
    }

    /**
     * 只发短信的接口方法
     * @param shortMessageBO
     * @param phoneNum
     * @param templateParam
     */
    @Override
    public BaseBo sendOnlyMessage(ShortMessageBO shortMessageBO, String phoneNum, String templateParam,int sendPlatform, Long templateId) throws Exception {
        //设置超时时间-可自行调整
        System.setProperty("sun.net.client.defaultConnectTimeout", "10000");
        // Same JVM-wide 10 second limits as in sendMessage, set again because this method can be
        // called on its own.
        System.setProperty("sun.net.client.defaultReadTimeout", "10000");
        //初始化ascClient需要的几个参数
        final String product = "Dysmsapi";//短信API产品名称
        final String domain = aliyunSmsDomain;//短信API产品域名
        //根据认证id的数据库表获取认证信息
        log.info("根据阿里云子表的认证id获取认证信息");
        // Same lookup as sendMessage: a missing auth row ends the call with NullPointerException
        // before any history row exists.
        MessageAuthBO messageAuthBO = messageAuthTableMapper.selectByPrimaryKey(shortMessageBO.getAuthId());
        String authInfo = messageAuthBO.getAuthInfo();
        Map<String, Object> jsonMap = (Map<String, Object>) JSONObject.parse(authInfo);
        Set<String> keySet = jsonMap.keySet();
        String ak = null;
        String sk = null;
        for (String key : keySet){
            switch (key){
                case "ak":
                    ak = (String)jsonMap.get(key);
                    break;
                case "sk":
                    sk = (String)jsonMap.get(key);
                    break;
            }
        }

        // Credentials come from the ak and sk just read. A key absent from authInfo reaches the
        // profile as null.
        IClientProfile profile = DefaultProfile.getProfile("cn-hangzhou",ak, sk);
        DefaultProfile.addEndpoint("cn-hangzhou", "cn-hangzhou",product, domain);
        IAcsClient acsClient = new DefaultAcsClient(profile);
        //组装请求对象
        SendSmsRequest request = new SendSmsRequest();
        request.setMethod(MethodType.POST);
        //必填:待发送手机号
        request.setPhoneNumbers(phoneNum);
        //必填:短信签名
        request.setSignName(shortMessageBO.getSignName());
        //必填:短信模板
        request.setTemplateCode(shortMessageBO.getTemplateCode());
        //可选:模板中的变量替换JSON串
        request.setTemplateParam(templateParam);
        //可选:outId为提供给业务方扩展字段
        request.setOutId("yourOutId");
        // Starts null so that a caught platform exception is seen later as a failure with no
        // response object.
        SendSmsResponse sendSmsResponse = null;
        try {
            log.info("调用阿里云平台开始");
            sendSmsResponse = acsClient.getAcsResponse(request);
        } catch (ClientException e) {
            // Only ClientException is caught and logged; the method then goes on to record a FAIL
            // row. Other exceptions still propagate without a history row.
            log.error("阿里云平台异常,异常信息为：" + e.getMessage());
        }
        log.info("调用阿里云平台结束");
        NotifyHistoryLogBO nhl = new NotifyHistoryLogBO();
        nhl.setDr(Constant.Dr.NODELETE.value);
        nhl.setTempType(Constant.MessageChannel.ALDYSHORTMESSAGE.value);
        nhl.setSendPlatform(sendPlatform);
        nhl.setTempId(templateId);
        // Stores the phone number rather than a receiver id, since this path takes no recieveId.
        nhl.setPhone(phoneNum);
        BaseBo baseBo = new BaseBo();
        log.info("插入历史日志表开始");
        // The null check on the response comes first, so a caught exception falls to the failure
        // branch instead of throwing NullPointerException.
        if (sendSmsResponse != null && sendSmsResponse.getCode() != null && "OK".equals(sendSmsResponse.getCode())) {
            nhl.setState(Constant.State.SUCCESS.value);
            nhl.setSendTime(new Date());
            notifyHistoryLogService.addNotifyHistoryLog(nhl);
            //给调用方返回信息
            baseBo.setCode("0");
            baseBo.setMessage("发送成功");
        } else {
            //平台调用异常时无响应对象
            String failMessage = sendSmsResponse == null ? null : sendSmsResponse.getMessage();
            logger.info("请求阿里云短信失败：" + failMessage);
            nhl.setState(Constant.State.FAIL.value);
            nhl.setSendTime(new Date());
            notifyHistoryLogService.addNotifyHistoryLog(nhl);
            //给调用方返回信息
            baseBo.setCode("1");
            baseBo.setMessage(failMessage);
        }
        log.info("插入历史日志表结束");
        return baseBo;
    }



    /**
     * Unlike the other send methods, this one takes its credentials and signature from the fixed
     * values below rather than from an auth row. A ClientException propagates to the caller, and
     * one is thrown for a code other than "OK".
     */
    public void sendVerificationCode(VerificationCodeBO verificationCodeBO) throws Exception{
        //设置超时时间-可自行调整
        System.setProperty("sun.net.client.defaultConnectTimeout", "10000");
        // These are process-wide limits, as in the other send methods.
        System.setProperty("sun.net.client.defaultReadTimeout", "10000");
        //初始化ascClient需要的几个参数
        final String product = "Dysmsapi";//短信API产品名称
        final String domain = aliyunSmsDomain;//短信API产品域名
        //替换成你的AK
        final String accessKeyId = "YOUR_ACCESS_KEY_ID";//你的accessKeyId
        final String accessKeySecret = "YOUR_ACCESS_KEY_SECRET";//你的accessKeySecret
        //初始化ascClient
        IClientProfile profile = DefaultProfile.getProfile("cn-hangzhou",accessKeyId, accessKeySecret);
        DefaultProfile.addEndpoint("cn-hangzhou", "cn-hangzhou",product, domain);
        // Built fresh for each call; no client is cached between calls.
        IAcsClient acsClient = new DefaultAcsClient(profile);
        //组装请求对象
        SendSmsRequest request = new SendSmsRequest();
        request.setMethod(MethodType.POST);
        //必填:待发送手机号
        request.setPhoneNumbers(verificationCodeBO.getPhoneNum());
        //必填:短信签名
        request.setSignName("天");
        //必填:短信模板
        request.setTemplateCode(verificationCodeBO.getTemplateCode());
        //可选:模板中的变量替换JSON串
        request.setTemplateParam(verificationCodeBO.getTemplateParam());
        //可选:outId为提供给业务方扩展字段
        request.setOutId("yourOutId");
        //hint 此处可能会抛出异常，注意catch
        SendSmsResponse sendSmsResponse = acsClient.getAcsResponse(request);

        // On "OK" the method returns normally with nothing to report; the caller learns of success
        // only from the absence of an exception.
        if (sendSmsResponse.getCode() != null && "OK".equals(sendSmsResponse.getCode())) {
            //请求成功
        } else {
            // The platform's code and message become the exception's error code and message, so a
            // caller can read why the send was refused.
            throw new ClientException(sendSmsResponse.getCode(), sendSmsResponse.getMessage());
        }
    }

    /**
     * 按发送类型（逗号分隔）逐个发送短信
     * @param messageBO
     * @return
     * @throws Exception
     */
    @Override
    public BaseBo sendOperation(OperationMessageBO messageBO) throws Exception {

        // Starts with no code or message set, which is also what is returned when no send type
        // matches.
        BaseBo baseBo = new BaseBo();

        String sendType = messageBO.getSendType();

        List<String> list = new ArrayList<>();

        // For example, "aliyun,gaoxin" yields ["aliyun","gaoxin"]. Parts are not trimmed, so "
        // gaoxin" matches no case, and a repeated type sends twice. A null sendType throws
        // NullPointerException here.
        if(sendType.contains(",")){
            String[] arr = sendType.split(",");
            for(String str : arr){
                list.add(str);
            }
        }else {
            list.add(sendType);
        }

        // A failed type keeps the result at "1"; a later success does not overwrite it. If no
        // type matches, the result comes back with neither field set. A ClientException in any
        // branch ends the loop, and sends already made stay made.
        for(String type : list){
            // Matching is exact and case-sensitive on the three literal names.
            switch (type){
                case "aliyun":
                    // The utility turns the caller's template text into the format string sent as
                    // the "template" value below.
                    AliyunTemplateFormat aliyunTemplateFormat = TemplateParamsUtil.transferToAliyunTemplateFormat(messageBO.getTemplateFormat());
                    //设置超时时间-可自行调整
                    System.setProperty("sun.net.client.defaultConnectTimeout", "10000");
                    System.setProperty("sun.net.client.defaultReadTimeout", "10000");
                    //初始化ascClient需要的几个参数
                    final String product = "Dysmsapi";//短信API产品名称
                    final String domain = aliyunSmsDomain;//短信API产品域名
                    //替换成你的AK
                    final String accessKeyId = "YOUR_ACCESS_KEY_ID";//你的accessKeyId
                    final String accessKeySecret = "YOUR_ACCESS_KEY_SECRET";//你的accessKeySecret
                    //初始化ascClient
                    IClientProfile profile = DefaultProfile.getProfile("cn-hangzhou",accessKeyId, accessKeySecret);
                    DefaultProfile.addEndpoint("cn-hangzhou", "cn-hangzhou",product, domain);
                    IAcsClient acsClient = new DefaultAcsClient(profile);
                    //组装请求对象
                    SendSmsRequest request = new SendSmsRequest();
                    request.setMethod(MethodType.POST);
                    //必填:待发送手机号
                    request.setPhoneNumbers(messageBO.getPhoneNum());
                    //必填:短信签名
                    request.setSignName("天");
                    //必填:短信模板
                    request.setTemplateCode(TEMPLATECODE);
                    //可选:模板中的变量替换JSON串


                    String jsonString = aliyunTemplateFormat.getFormat();
                    HashMap<String,String> map = new HashMap<>();
                    // The map is serialised once, giving {"sendType":"aliyun","template":"..."},
                    // with key order left to the HashMap.
                    map.put("sendType",type);
                    map.put("template",jsonString);


                    request.setTemplateParam(JSON.toJSONString(map));
                    //可选:outId为提供给业务方扩展字段
                    request.setOutId("yourOutId");
                    //hint 此处可能会抛出异常，注意catch
                    SendSmsResponse sendSmsResponse = acsClient.getAcsResponse(request);

                    // The "1" guard means success is reported only when this call succeeded and no
                    // earlier type had failed.
                    if (sendSmsResponse.getCode() != null && "OK".equals(sendSmsResponse.getCode()) && !"1".equals(baseBo.getCode())) {
                        //请求成功
                        baseBo.setCode("0");
                        baseBo.setMessage("发送短信成功");
                    }else {
                        baseBo.setCode("1");
                        baseBo.setMessage("发送短信失败");
                    }
                    break;
                case "tencent":

                    UsualParams usualParamsTencent = new UsualParams();
                    String format = messageBO.getTemplateFormat();
                    // Both braces become "@" so that a split yields text and placeholder names in
                    // turn. For example, "Hi {name}, code {code}." gives ["Hi ","name",", code
                    // ","code","."].
                    String replaceFir = format.replace("{","@");
                    String replaceSecond = replaceFir.replace("}","@");
                    String[] arr = replaceSecond.split("@");

                    List<String> listFir = new ArrayList<>();
                    // Odd indexes are the parts that sat inside braces. In the example above they
                    // give ["name","code"]. A stray or nested brace shifts the parity and picks up
                    // the wrong parts.
                    for(int i =0 ;i < arr.length; i++){
                        if(i%2 == 1){
                            listFir.add(arr[i]);
                        }
                    }
                    StringBuffer sb = new StringBuffer();
                    for(String str : listFir){
                        sb.append(str).append(",");
                    }

                    // The extracted placeholder names, in template order, guide the conversion of
                    // the template text.
                    TencentTemplateFormat tencentTemplateFormat = TemplateParamsUtil.transferToTencentTemplateFormat(messageBO.getTemplateFormat(),listFir);
                    Map<String, String> paramMap = new HashMap<>();
                    paramMap.put("sendType","tencent");
                    paramMap.put("template",tencentTemplateFormat.getFormat());
                    usualParamsTencent.setMap(paramMap);
                    //设置超时时间-可自行调整
                    System.setProperty("sun.net.client.defaultConnectTimeout", "10000");
                    System.setProperty("sun.net.client.defaultReadTimeout", "10000");
                    //初始化ascClient需要的几个参数
                    final String product1 = "Dysmsapi";//短信API产品名称
                    final String domain1 = aliyunSmsDomain;//短信API产品域名
                    //替换成你的AK
                    final String accessKeyId1 = "YOUR_ACCESS_KEY_ID";//你的accessKeyId
                    final String accessKeySecret1 = "YOUR_ACCESS_KEY_SECRET";//你的accessKeySecret
                    //初始化ascClient
                    IClientProfile profile2 = DefaultProfile.getProfile("cn-hangzhou",accessKeyId1, accessKeySecret1);
                    DefaultProfile.addEndpoint("cn-hangzhou", "cn-hangzhou",product1, domain1);
                    IAcsClient acsClient2 = new DefaultAcsClient(profile2);
                    //组装请求对象
                    SendSmsRequest request2 = new SendSmsRequest();
                    request2.setMethod(MethodType.POST);
                    //必填:待发送手机号
                    request2.setPhoneNumbers(messageBO.getPhoneNum());
                    //必填:短信签名
                    request2.setSignName("天");
                    //必填:短信模板
                    request2.setTemplateCode(TEMPLATECODE);
                    //可选:模板中的变量替换JSON串


                    String jsonString2 = tencentTemplateFormat.getFormat();
                    // Built the same way as the aliyun branch, with sendType "tencent" and the
                    // converted format as the template.
                    HashMap<String,String> map2 = new HashMap<>();
                    map2.put("sendType",type);
                    map2.put("template",jsonString2);


                    request2.setTemplateParam(JSON.toJSONString(map2));
                    //可选:outId为提供给业务方扩展字段
                    request2.setOutId("yourOutId");
                    //hint 此处可能会抛出异常，注意catch
                    SendSmsResponse sendSmsResponse2 = acsClient2.getAcsResponse(request2);

                    // Same rule as the aliyun branch: an earlier failure keeps the result at "1"
                    // even when this call returns "OK".
                    if (sendSmsResponse2.getCode() != null && "OK".equals(sendSmsResponse2.getCode()) && !"1".equals(baseBo.getCode())) {
                        //请求成功
                        baseBo.setCode("0");
                        baseBo.setMessage("发送短信成功");
                    }else {
                        baseBo.setCode("1");
                        baseBo.setMessage("发送短信失败");
                    }

                    break;
                case "gaoxin":


                    String format3 = messageBO.getTemplateFormat();
                    // Placeholder "{i}" takes parameter i of templateParam, in its key order.
                    String[] params = messageBO.getTemplateParam() == null ? new String[0] : FormatParamUtil.formatTencentParams(messageBO.getTemplateParam());
                    // For example, format "Code {0}, valid {1} min" with params ["123456","5"]
                    // becomes "Code 123456, valid 5 min". Each replace changes every occurrence of
                    // its placeholder.
                    for (int i =0 ;i < params.length; i++){
                        format3 = format3.replace("{" + i + "}", params[i]);
                    }
                    // Any brace left after substitution is stripped. An unfilled "{2}" ends as
                    // "2", and "{name}" as "name". With a null templateParam there are no params,
                    // so every placeholder simply loses its braces.
                    String formatLeft =  format3.replace("{","");
                    String formatRight = formatLeft.replace("}","");

                    //设置超时时间-可自行调整
                    System.setProperty("sun.net.client.defaultConnectTimeout", "10000");
                    System.setProperty("sun.net.client.defaultReadTimeout", "10000");
                    //初始化ascClient需要的几个参数
                    final String product3 = "Dysmsapi";//短信API产品名称
                    final String domain3 = aliyunSmsDomain;//短信API产品域名
                    //替换成你的AK
                    final String accessKeyId3 = "YOUR_ACCESS_KEY_ID";//你的accessKeyId
                    final String accessKeySecret3 = "YOUR_ACCESS_KEY_SECRET";//你的accessKeySecret
                    //初始化ascClient
                    IClientProfile profile3 = DefaultProfile.getProfile("cn-hangzhou",accessKeyId3, accessKeySecret3);
                    DefaultProfile.addEndpoint("cn-hangzhou", "cn-hangzhou",product3, domain3);
                    IAcsClient acsClient3 = new DefaultAcsClient(profile3);
                    //组装请求对象
                    SendSmsRequest request3 = new SendSmsRequest();
                    request3.setMethod(MethodType.POST);
                    //必填:待发送手机号
                    request3.setPhoneNumbers(messageBO.getPhoneNum());
                    //必填:短信签名
                    request3.setSignName("天");
                    //必填:短信模板
                    request3.setTemplateCode(TEMPLATECODE);
                    //可选:模板中的变量替换JSON串


                    HashMap<String,String> map3 = new HashMap<>();
                    map3.put("sendType",type);
                    // Unlike the other two branches, the template value here is the final
                    // filled-in text rather than a format produced by TemplateParamsUtil.
                    map3.put("template",formatRight);

                    request3.setTemplateParam(JSON.toJSONString(map3));
                    //可选:outId为提供给业务方扩展字段
                    request3.setOutId("yourOutId");
                    //hint 此处可能会抛出异常，注意catch
                    SendSmsResponse sendSmsResponse3 = acsClient3.getAcsResponse(request3);

                    // Same success rule as the other branches: "OK" counts only if no earlier type
                    // had already set "1".
                    if (sendSmsResponse3.getCode() != null && "OK".equals(sendSmsResponse3.getCode()) && !"1".equals(baseBo.getCode())) {
                        //请求成功
                        baseBo.setCode("0");
                        baseBo.setMessage("发送短信成功");
                    }else {
                        baseBo.setCode("1");
                        baseBo.setMessage("发送短信失败");
                    }

                    break;
                    // Unrecognised types are skipped silently and leave the result unchanged.
                    default:
                        break;
            }
        }
        // The result reflects the last matched type's outcome, except that any earlier failure
        // holds it at "1".
        return baseBo;
    }

}
