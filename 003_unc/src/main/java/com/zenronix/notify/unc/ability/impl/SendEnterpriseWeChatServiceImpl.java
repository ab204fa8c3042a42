/*
 * Entry point for enterprise WeChat messages. The request first goes through validate. Only when
 * validate returns no message is the request copied into the busi-layer BO and passed to
 * SendEnterpriseWeChatBusiService, and its response is copied back by property name. A failed
 * check returns at once with code "1" and the check's text, so the busi service is never called.
 */
package com.zenronix.notify.unc.ability.impl;

import com.zenronix.notify.unc.ability.SendEnterpriseWeChatService;
import com.zenronix.notify.unc.ability.bo.SpaceEnterpriseWeChatReqBO;
import com.zenronix.notify.unc.ability.bo.SpaceEnterpriseWeChatRspBO;
import com.zenronix.notify.unc.busi.SendEnterpriseWeChatBusiService;
import com.zenronix.notify.unc.busi.bo.SendEnterpriseWeChatBusiReqBO;
import com.zenronix.notify.unc.busi.bo.SendEnterpriseWeChatBusiRspBO;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class SendEnterpriseWeChatServiceImpl implements SendEnterpriseWeChatService {

    @Autowired
    private SendEnterpriseWeChatBusiService sendEnterpriseWeChatBusiService;

    //发送消息类型
    private final String msgType = "textcard";

    @Override
    public SpaceEnterpriseWeChatRspBO sendEnterpriseWeChat(SpaceEnterpriseWeChatReqBO reqBO) {
        SpaceEnterpriseWeChatRspBO rspBO = new SpaceEnterpriseWeChatRspBO();
        String verify = validate(reqBO);
        // validate returns null when every check passes, and isEmpty treats null and "" the same,
        // so any non-empty text means the request is rejected.
        if (!StringUtils.isEmpty(verify)) {
            rspBO.setCode("1");
            rspBO.setMessage(verify);
            return rspBO;
        }
        SendEnterpriseWeChatBusiReqBO busiReqBO = new SendEnterpriseWeChatBusiReqBO();
        // copyProperties copies only the properties whose names and types match between the two
        // BOs.
        BeanUtils.copyProperties(reqBO,busiReqBO);
        SendEnterpriseWeChatBusiRspBO busiRspBO = sendEnterpriseWeChatBusiService.sentEnterpriseWeChat(busiReqBO);
        // Code and message come only from the busi response; this method sets neither on the
        // success path.
        BeanUtils.copyProperties(busiRspBO,rspBO);
        return rspBO;
    }

    /**
     * Returns the message of the first check that fails, in this order: request, touser,
     * description, msgtype, then, for textcard only, title, url, phoneNo and loginName. For
     * example, msgtype "text" with touser and description set passes even with no title.
     */
    public String validate(SpaceEnterpriseWeChatReqBO reqBO) {
        // Runs first so the getters below never run on a null request; for any non-null object
        // isEmpty returns false.
        if (StringUtils.isEmpty(reqBO)) {
            return "入参不能为空";
        }
        if (StringUtils.isEmpty(reqBO.getTouser())) {
            return "接收者[touser]不能为空";
        }
        if (StringUtils.isEmpty(reqBO.getDescription())) {
            return "消息描述[description]不能为空";
        }
        if (StringUtils.isEmpty(reqBO.getMsgtype())){
            return "消息类型[msgtype]不能为空";
        }
        if (msgType.equals(reqBO.getMsgtype())){
            if (StringUtils.isEmpty(reqBO.getTitle())) {
                return "消息类型为文本卡片(textcard)，消息标题[title]不能为空";
            }
            if (StringUtils.isEmpty(reqBO.getUrl())){
                return "消息类型为文本卡片(textcard)，消息链接[url]不能为空";
            }
            if (StringUtils.isEmpty(reqBO.getPhoneNo())){
                return "消息类型为文本卡片(textcard)，手机号[phoneNo]不能为空";
            }
            if (StringUtils.isEmpty(reqBO.getLoginName())){
                return "消息类型为文本卡片(textcard)，发送人[loginName]不能为空";
            }
        }
        return null;
    }
}
