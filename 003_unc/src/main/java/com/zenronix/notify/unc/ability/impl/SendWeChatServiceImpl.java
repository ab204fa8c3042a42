/*
 * Turns the notification API's WeChat send into a WechatBO and hands it to
 * UncProSendWechatService, which fetches the token, posts the message and writes the history row.
 * Template values arrive as a loose map of objects. Each value is first normalised into a
 * TemplateData. The RspBaseBO reply is then copied field for field into the BaseBo the caller
 * gets.
 */
package com.zenronix.notify.unc.ability.impl;

import com.alibaba.fastjson.JSON;
import com.ohaotian.plugin.base.bo.RspBaseBO;
import com.zenronix.notify.unc.ability.SendWeChatService;
import com.zenronix.notify.unc.ability.UncProSendWechatService;
import com.zenronix.notify.unc.ability.bo.BaseBo;
import com.zenronix.notify.unc.ability.bo.SendWeChatBO;
import com.zenronix.notify.unc.ability.bo.TemplateData;
import com.zenronix.notify.unc.ability.bo.TemplateDatas;
import com.zenronix.notify.unc.ability.bo.WechatBO;

import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The template send of /notifyApi/sendMessage. The send itself (token, template message, history)
 * is UncProSendWechatService's.
 */
@Service
public class SendWeChatServiceImpl implements SendWeChatService {

    @Autowired
    private UncProSendWechatService uncProSendWechatService;

    @Override
    public BaseBo sendWeChat(SendWeChatBO sendWeChatBO, TemplateDatas templateDatas, String openId, Long recievedId, Integer sendPlatform, Long templateId) {
        // A LinkedHashMap keeps the caller's key order, so the data object posted later lists
        // fields in the order given. A null templateDatas gives an empty map rather than an error.
        Map<String, TemplateData> data = new LinkedHashMap<>();
        if (templateDatas != null) {
            for (Map.Entry<String, Object> entry : templateDatas.entrySet()) {
                Object value = entry.getValue();
                TemplateData templateData;
                // A nested map such as {"value":"Alice"} is round-tripped through JSON so its keys
                // bind onto TemplateData fields. Any other value, such as 42, becomes a
                // TemplateData whose value is "42", and null stays null.
                if (value instanceof Map) {
                    templateData = JSON.parseObject(JSON.toJSONString(value), TemplateData.class);
                } else {
                    templateData = new TemplateData();
                    templateData.setValue(value == null ? null : String.valueOf(value));
                }
                data.put(entry.getKey(), templateData);
            }
        }
        WechatBO wechatBO = new WechatBO();
        wechatBO.setTouser(openId);
        // templateId is sent as its decimal string and parsed back by the receiving service with
        // NumberUtils.isDigits. A null id therefore becomes "null" and comes back as code "1" for
        // a missing template.
        wechatBO.setTemplateId(String.valueOf(templateId));
        wechatBO.setData(data);
        wechatBO.setRecievedId(recievedId);
        wechatBO.setSendPlatform(sendPlatform);
        RspBaseBO rspBaseBO = uncProSendWechatService.sendWeChat(wechatBO);
        BaseBo baseBo = new BaseBo();
        baseBo.setCode(rspBaseBO.getCode());
        baseBo.setMessage(rspBaseBO.getMessage());
        return baseBo;
    }
}
