/*
 * Sends an SMS through an HTTP gateway that takes an XML message and answers with XML.
 * sendCoalMessage validates the request and writes a call record holding the sender IP and the
 * request as JSON. It then builds the XML with docXml, posts it as the form field "message" and
 * parses the reply into CoalMessageXmlRspBO. Account, password, gateway URL and default signature
 * come from configuration, and validate must run before docXml because it fills the default
 * signature into the request object itself.
 */
package com.zenronix.notify.unc.ability.impl;

import com.alibaba.fastjson.JSON;
import com.zenronix.notify.unc.ability.SendCoalMessageService;
import com.zenronix.notify.unc.ability.bo.CoalMessageReqBO;
import com.zenronix.notify.unc.ability.bo.CoalMessageXmlRspBO;
import com.zenronix.notify.unc.dao.SpaceMessageSendRecordMapper;
import com.zenronix.notify.unc.dao.po.SpaceMessageSendRecordPO;
import com.zenronix.notify.unc.exception.NotifyBusiException;
import com.zenronix.notify.unc.utils.HttpClientUtil;
import com.zenronix.notify.unc.utils.XmlUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class SendCoalMessageServiceImpl implements SendCoalMessageService {
    private static final Logger log = LoggerFactory.getLogger(SendCoalMessageServiceImpl.class);

    @Value("${coal.message.url:http://3tong.net/http/sms/Submit}")
    private String coalMessageUrl;
    @Value("${coal.message.userName:YOUR_ACCOUNT}")
    private String coalMseeageUserName;
    @Value("${coal.message.password:YOUR_PASSWORD}")
    private String coalMessagePassword;
    @Value("${coal.message.signName:【示例签名】}")
    private String coalMessageSignName;

    private final SpaceMessageSendRecordMapper spaceMessageSendRecordMapper;

    /**
     * The gateway result value that sendCoalMessage treats as success.
     */
    private final String successResult = "0";

    public SendCoalMessageServiceImpl(SpaceMessageSendRecordMapper spaceMessageSendRecordMapper) {
        this.spaceMessageSendRecordMapper = spaceMessageSendRecordMapper;
    }

    /**
     * The call record is inserted before the SMS is posted, so it exists even when the post or the
     * reply parsing fails; an insert count below 1 aborts before anything is sent.
     */
    public CoalMessageXmlRspBO sendCoalMessage(CoalMessageReqBO reqBO) {
        CoalMessageXmlRspBO rspBO = new CoalMessageXmlRspBO();
        //1.校验入参
        String validateStr = validate(reqBO);
        if (!StringUtils.isEmpty(validateStr)) {
            rspBO.setCode("1");
            rspBO.setMessage(validateStr);
            return rspBO;
        }
        //2.将调用接口留下来的消息记录写入关联表
        SpaceMessageSendRecordPO spaceMessageSendRecordPo = new SpaceMessageSendRecordPO();
        spaceMessageSendRecordPo.setSendTime(DateTime.now().toDate());
        spaceMessageSendRecordPo.setSenderIp(reqBO.getUserIp());
        spaceMessageSendRecordPo.setParams(JSON.toJSONString(reqBO));
        int insertCount = spaceMessageSendRecordMapper.insert(spaceMessageSendRecordPo);
        if (insertCount < 1) {
            throw new NotifyBusiException("1", "写入接口调用者信息失败：返回值小于1");
        }
        //3.发送短信
        Map<String, String> paramMap = new LinkedHashMap<>();
        String message = docXml(reqBO);
        // 组装的报文含账号密码，日志中只记录请求对象
        log.info("发送短信组装好的参数：{}", JSON.toJSONString(reqBO));
        paramMap.put("message", message);
        String reply = HttpClientUtil.doPost(coalMessageUrl, paramMap);
        log.info("发送短信后返回的结果：{}", reply);
        //4.将返回的xml转换为对象返回
        try {
            // An empty reply skips parsing and leaves rspBO as a new object with no code or result
            // set.
            if (!StringUtils.isEmpty(reply)) {
                rspBO = XmlUtils.xmlToObj(reply, CoalMessageXmlRspBO.class);
                log.info("转换后结果:{}", rspBO);
            }
        } catch (Exception e) {
            // Any parse failure is replaced by a NotifyBusiException that does not carry the
            // original exception; the raw reply is only in the log line above.
            throw new NotifyBusiException("1", "xml转换成对象时出错！");
        }
        // Code "0" is set here only when result is "0"; otherwise the parsed reply is returned as
        // is.
        if(successResult.equals(rspBO.getResult())){
            rspBO.setCode("0");
            rspBO.setMessage("成功");
        }
        return rspBO;
    }

    /**
     * Elements are added in a fixed order: account, password, optional msgid, phones, content,
     * then optional sign, subcode and sendtime, with each optional one left out when empty. asXML
     * is called on the root element, so the returned string holds the message element without the
     * document's XML declaration.
     */
    public String docXml(CoalMessageReqBO reqBO) {
        Document doc = DocumentHelper.createDocument();// XML的文档对象
        doc.setXMLEncoding("UTF-8");
        // 创建根结点
        Element message = doc.addElement("message");
        // 按顺序创建结点
        message.addElement("account").setText(coalMseeageUserName);
        message.addElement("password").setText(coalMessagePassword);
        if(!StringUtils.isEmpty(reqBO.getMsgId())){
            message.addElement("msgid").setText(reqBO.getMsgId());
        }
        message.addElement("phones").setText(reqBO.getPhones());
        message.addElement("content").setText(reqBO.getContent());
        if(!StringUtils.isEmpty(reqBO.getSign())){
            message.addElement("sign").setText(reqBO.getSign());
        }
        if(!StringUtils.isEmpty(reqBO.getSubCode())){
            message.addElement("subcode").setText(reqBO.getSubCode());
        }
        if(!StringUtils.isEmpty(reqBO.getSendtime())){
            message.addElement("sendtime").setText(reqBO.getSendtime());
        }
        return message.asXML();
    }

    /**
     * Returns the first error found, or null once phones and content are present. It also writes
     * the configured default into an empty sign, so the stored params JSON, the log line and the
     * XML all carry that signature.
     */
    public String validate(CoalMessageReqBO reqBO) {
        if (StringUtils.isEmpty(reqBO.getPhones())) {
            return "入参对象[CoalMessageReqBO]属性[phones:手机号码]不能为空";
        }
        if (StringUtils.isEmpty(reqBO.getContent())) {
            return "入参对象[CoalMessageReqBO]属性[content:短信内容]不能为空";
        }
        if (StringUtils.isEmpty(reqBO.getSign())) {
            reqBO.setSign(coalMessageSignName);
        }
        return null;
    }
}
