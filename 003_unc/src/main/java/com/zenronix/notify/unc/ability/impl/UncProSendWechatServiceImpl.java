/*
 * Sends one WeChat official-account template message and records the outcome. The numeric
 * notification template id is parsed and its WeChat row loaded, giving the auth id and the WeChat
 * template code. The auth row's JSON supplies appId and appSecret for an access token, and the
 * message body is then posted with that token. Once the template row is found, a history row is
 * written on every path that completes, whether or not the send succeeded. The RspBaseBO carries
 * "0", or "1" with the platform's errmsg.
 */
package com.zenronix.notify.unc.ability.impl;

import cn.hutool.http.HttpUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ohaotian.plugin.base.bo.RspBaseBO;
import com.zenronix.notify.unc.ability.GetWeChatAccessTokenService;
import com.zenronix.notify.unc.ability.NotifyHistoryLogService;
import com.zenronix.notify.unc.ability.UncProSendWechatService;
import com.zenronix.notify.unc.ability.bo.MessageAuthBO;
import com.zenronix.notify.unc.ability.bo.NotifyHistoryLogBO;
import com.zenronix.notify.unc.ability.bo.SendWeChatBO;
import com.zenronix.notify.unc.ability.bo.WeChatGetAccessTokenBO;
import com.zenronix.notify.unc.ability.bo.WechatBO;
import com.zenronix.notify.unc.constant.Constant;
import com.zenronix.notify.unc.dao.MessageAuthTableMapper;
import com.zenronix.notify.unc.dao.TemplateBasicInfoMapper;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * Sends one official-account template message. WechatBO.templateId is the notification template id
 * (as SendMessageServiceImpl fills WxTemplate's); its WeChat row gives the auth row (appId,
 * appSecret) and the WeChat template id (templateCode). Every send writes a history row.
 */
@Service
public class UncProSendWechatServiceImpl implements UncProSendWechatService {

    private static final Logger log = LoggerFactory.getLogger(UncProSendWechatServiceImpl.class);

    /**
     * Query parameters are appended to both URLs by plain concatenation starting with "?", so the
     * configured values must not carry a query string of their own.
     */
    @Value("${wechat.access.token.url:https://api.weixin.qq.com/cgi-bin/token}")
    private String accessTokenUrl;

    @Value("${wechat.template.send.url:https://api.weixin.qq.com/cgi-bin/message/template/send}")
    private String templateSendUrl;

    @Autowired
    private TemplateBasicInfoMapper templateBasicInfoMapper;

    @Autowired
    private MessageAuthTableMapper messageAuthTableMapper;

    @Autowired
    private GetWeChatAccessTokenService getWeChatAccessTokenService;

    @Autowired
    private NotifyHistoryLogService notifyHistoryLogService;

    @Override
    public RspBaseBO sendWeChat(WechatBO wechatBO) {
        RspBaseBO rspBaseBO = new RspBaseBO();
        // isDigits rejects null, empty, signed and non-numeric ids, and those return "template not
        // found" with no history row. For example "12" resolves to 12L, while "-12" or "abc" stops
        // here.
        Long templateId = NumberUtils.isDigits(wechatBO.getTemplateId()) ? Long.valueOf(wechatBO.getTemplateId()) : null;
        SendWeChatBO sendWeChatBO = templateId == null ? null : templateBasicInfoMapper.selectWechatByTemplateId(templateId);
        if (sendWeChatBO == null) {
            rspBaseBO.setCode("1");
            rspBaseBO.setMessage("微信模板不存在");
            return rspBaseBO;
        }
        log.info("根据微信子表认证id获取认证信息开始");
        // Like the template lookup, this runs outside any try block, so an exception while loading
        // or parsing the auth row ends the call before any history is written.
        MessageAuthBO messageAuthBO = messageAuthTableMapper.selectByPrimaryKey(sendWeChatBO.getAuthId());
        JSONObject authInfo = JSONObject.parseObject(messageAuthBO.getAuthInfo());
        log.info("根据微信子表认证id获取认证信息结束");
        // The secret goes into the token URL, while the appId is handed to getAccessToken as a
        // separate argument.
        WeChatGetAccessTokenBO token = getWeChatAccessTokenService.getAccessToken(
                accessTokenUrl + "?grant_type=client_credential&secret=" + authInfo.getString("appSecret"), authInfo.getString("appId"));
        String errmsg;
        boolean success = false;
        // A blank token skips the post and reuses the token service's errmsg. success stays false,
        // so a FAIL row is still written.
        if (StringUtils.isBlank(token.getAccessToken())) {
            errmsg = token.getErrmsg();
        } else {
            // The ordered JSONObject keeps the body's fields in insertion order.
            JSONObject body = new JSONObject(true);
            body.put("touser", wechatBO.getTouser());
            body.put("template_id", sendWeChatBO.getTemplateCode());
            body.put("url", wechatBO.getUrl());
            // miniprogram is added only when its trimmed text starts with "{". A blank or
            // non-object value is left out rather than sent as a plain string.
            if (StringUtils.startsWith(StringUtils.trim(wechatBO.getMiniProgram()), "{")) {
                body.put("miniprogram", JSON.parseObject(wechatBO.getMiniProgram()));
            }
            body.put("data", wechatBO.getData());
            try {
                log.info("调用微信公众号模板消息接口开始");
                JSONObject result = JSON.parseObject(HttpUtil.post(templateSendUrl + "?access_token=" + token.getAccessToken(), body.toJSONString()));
                log.info("调用微信公众号模板消息接口结束");
                // Only an errcode of exactly 0 counts as success. A missing errcode gives null,
                // which fails the equals check.
                success = Integer.valueOf(0).equals(result.getInteger("errcode"));
                errmsg = result.getString("errmsg");
            } catch (Exception e) {
                log.error("微信公众号平台异常,异常信息为：" + e.getMessage());
                errmsg = e.getMessage();
            }
        }
        NotifyHistoryLogBO nhl = new NotifyHistoryLogBO();
        nhl.setDr(Constant.Dr.NODELETE.value);
        nhl.setTempType(Constant.MessageChannel.WECHAT.value);
        nhl.setRecieveId(wechatBO.getRecievedId());
        nhl.setSendPlatform(wechatBO.getSendPlatform());
        nhl.setTempId(templateId);
        nhl.setState(success ? Constant.State.SUCCESS.value : Constant.State.FAIL.value);
        nhl.setSendTime(new Date());
        log.info("历史表落库开始");
        notifyHistoryLogService.addNotifyHistoryLog(nhl);
        log.info("历史表落库结束");
        if (success) {
            rspBaseBO.setCode("0");
            rspBaseBO.setMessage("发送成功");
        } else {
            log.info("请求微信公众号失败：" + errmsg);
            rspBaseBO.setCode("1");
            rspBaseBO.setMessage(errmsg);
        }
        return rspBaseBO;
    }
}
