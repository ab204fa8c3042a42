package com.zenronix.notify.unc.ability.impl;

import com.zenronix.notify.unc.ability.CoalMessageQryService;
import com.zenronix.notify.unc.ability.bo.CoalMessageQryReportReqBO;
import com.zenronix.notify.unc.ability.bo.CoalMessageQryReportXmlRspBO;
import com.zenronix.notify.unc.exception.NotifyBusiException;
import com.zenronix.notify.unc.utils.HttpClientUtil;
import com.zenronix.notify.unc.utils.XmlUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * 短信结果查询
 */
@Service
public class CoalMessageQryServiceImpl implements CoalMessageQryService {

    private static final Logger log = LoggerFactory.getLogger(CoalMessageQryServiceImpl.class);

    //请求地址
    @Value("${coal.message.report.url:http://3tong.net/http/sms/Report}")
    private String coalMessageReportUrl;

    //请求账号
    @Value("${coal.message.userName:ACCOUNT_PLACEHOLDER}")
    private String coalMseeageUserName;

    //请求密码
    @Value("${coal.message.password:PASSWORD_PLACEHOLDER}")
    private String coalMessagePassword;

    //三通互联成功返回的结果
    private final String successResult = "0";


    /**
     * Posts the built XML as form field "message" and parses the XML reply. The code becomes "0"
     * only when the parsed result equals successResult.
     */
    @Override
    public CoalMessageQryReportXmlRspBO qryCoalMessageReport(CoalMessageQryReportReqBO qryReportReqBO) {
        CoalMessageQryReportXmlRspBO rspXmlRspBO = new CoalMessageQryReportXmlRspBO();
        // Preset failure values are what the caller gets when the HTTP reply is empty, because
        // parsing is skipped in that case; a reply whose result is not "0" gets them again below.
        rspXmlRspBO.setCode("1");
        rspXmlRspBO.setMessage("失败");

        Map<String, String> paramMap = new LinkedHashMap<>();

        String message = this.docXml(qryReportReqBO);
        // 组装好的报文含账号密码，只记录查询条件
        log.info("发送短信组装好的参数：msgid={}, phone={}", qryReportReqBO.getMsgid(), qryReportReqBO.getPhone());
        paramMap.put("message", message);
        String reply = HttpClientUtil.doPost(coalMessageReportUrl, paramMap);
        log.info("发送短信后返回的结果：{}", reply);

        // 判断结果
        try {
            // 将xml的字符串数据转换成对象
            if(!StringUtils.isEmpty(reply)){
                // This replaces the preset object, so after a non-empty reply only the fields from
                // the reply remain, until the result check below sets the code.
                rspXmlRspBO = XmlUtils.xmlToObj(reply, CoalMessageQryReportXmlRspBO.class);
                log.info("转换后结果：{}",rspXmlRspBO );
            }
        } catch (Exception e) {
            // The cause is not attached. Callers see only code "1" and this message for any parse
            // failure.
            throw new NotifyBusiException("1", "xml转换成对象时出错！");
        }


        // Only a result of exactly "0" counts as success. Any other value, including a missing
        // one, is a failure.
        if (successResult.equals(rspXmlRspBO.getResult())) {
            rspXmlRspBO.setCode("0");
            rspXmlRspBO.setMessage("成功");
        } else {
            rspXmlRspBO.setCode("1");
            rspXmlRspBO.setMessage("失败");
        }
        return rspXmlRspBO;
    }

    /**
     * The root element is "message" and holds the account and password, so the returned string
     * contains credentials. msgid and phone are each added only when non-empty, so either one can
     * be left out of the query.
     */
    public String docXml(CoalMessageQryReportReqBO qryReportReqBO) {
        Document doc = DocumentHelper.createDocument();
        doc.setXMLEncoding("UTF-8");
        Element message = doc.addElement("message");
        // 创建接口请求账户名
        Element account = message.addElement("account");
        account.setText(coalMseeageUserName);
        // 创建密码
        Element password = message.addElement("password");
        password.setText(coalMessagePassword);
        // 创建消息Id
        if (!StringUtils.isEmpty(qryReportReqBO.getMsgid())) {
            Element msgid = message.addElement("msgid");
            msgid.setText(qryReportReqBO.getMsgid());
        }

        if (!StringUtils.isEmpty(qryReportReqBO.getPhone())) {
            Element phone = message.addElement("phone");
            phone.setText(qryReportReqBO.getPhone());
        }

        // asXML on the root element returns only the element markup, so no XML declaration with
        // the UTF-8 encoding is included in the string.
        return message.asXML();
    }
}
