/*
 * Sends DingTalk notifications in two ways: as a work message to a list of user ids, or as a
 * calendar event built from a DingBO. Both methods build a DefaultDingTalkClient on an endpoint
 * URL from configuration. Both read the auth JSON from the row the mapper returns for id 3 and run
 * the request with an access token. The response errcode becomes a BaseBo whose code is "0" on
 * success and "1" otherwise. An ApiException from the client reaches the caller and is not turned
 * into a BaseBo.
 */
package com.zenronix.notify.unc.ability.impl;

import com.alibaba.dubbo.config.annotation.Reference;
import com.alibaba.fastjson.JSONObject;
import com.dingtalk.api.DefaultDingTalkClient;
import com.dingtalk.api.DingTalkClient;
import com.dingtalk.api.request.OapiCalendarCreateRequest;
import com.dingtalk.api.request.OapiMessageCorpconversationAsyncsendV2Request;
import com.dingtalk.api.response.OapiCalendarCreateResponse;
import com.dingtalk.api.response.OapiGettokenResponse;
import com.dingtalk.api.response.OapiMessageCorpconversationAsyncsendV2Response;
import com.ohaotian.authority.user.service.SelectExtUserIdWebService;
import com.ohaotian.plugin.common.util.BeanMapper;
import com.taobao.api.ApiException;
import com.zenronix.notify.unc.ability.SendDingTalkService;
import com.zenronix.notify.unc.ability.bo.BaseBo;
import com.zenronix.notify.unc.ability.bo.DingBO;
import com.zenronix.notify.unc.ability.bo.DingTalkBO;
import com.zenronix.notify.unc.ability.bo.MessageAuthBO;
import com.zenronix.notify.unc.dao.MessageAuthTableMapper;
import com.zenronix.notify.unc.utils.DingTalkUtil;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class SendDingTalkServiceImpl implements SendDingTalkService {

    private static final Logger log = LoggerFactory.getLogger(SendDingTalkServiceImpl.class);
    @Reference(version = "1.0.0",group = "authority",validation = "true")
    private SelectExtUserIdWebService selectExtUserIdWebService;
    @Autowired
    private MessageAuthTableMapper messageAuthTableMapper;
    /**
     * A set dingtalk.asyncsend.url property replaces the endpoint; when it is unset, the default
     * after the colon is used.
     */
    @Value("${dingtalk.asyncsend.url:https://oapi.dingtalk.com/topapi/message/corpconversation/asyncsend_v2}")
    private String asyncsendUrl;
    @Value("${dingtalk.calendar.create.url:https://oapi.dingtalk.com/topapi/calendar/create}")
    private String calendarCreateUrl;

    @Override
    public BaseBo sendDingTalk(DingTalkBO dingTalkBO) throws ApiException {
        log.info("dingding调用开始。。。");
        // The auth config is read on every call, but here the parsed map only feeds the log lines
        // below, because the message goes out with the token carried in dingTalkBO.
        MessageAuthBO messageAuthBO = messageAuthTableMapper.selectByDicId(3);
        //获取配置信息
        Map<String,String> jsonMap = (Map) JSONObject.parse(messageAuthBO.getAuthInfo());
        log.info("获取钉钉认证信息"+jsonMap.keySet());
        log.info("开始获取accessToken"+jsonMap.get("corp_id"));

        //接口调用
        DingTalkClient client = new DefaultDingTalkClient(asyncsendUrl);
        OapiMessageCorpconversationAsyncsendV2Request request = new OapiMessageCorpconversationAsyncsendV2Request();
        request.setUseridList(dingTalkBO.getUserId());
        log.info("获取到的钉钉号为"+dingTalkBO.getUserId());
        request.setAgentId(dingTalkBO.getAgentId());
        // With toAllUser false, only the ids given to setUseridList receive the message.
        request.setToAllUser(false);
        request.setMsg(dingTalkBO.getMsg());
        // Uses the caller's access token, not one built from the stored corp_id.
        OapiMessageCorpconversationAsyncsendV2Response response = client.execute(request, dingTalkBO.getAccessToken());
        BaseBo baseBo = new BaseBo();
        baseBo.setCode("0");
        baseBo.setMessage("发送钉钉通知成功");
        // Errcode 0 means DingTalk accepted the request; any other value sets code to "1" and adds
        // DingTalk's errmsg to the message.
        if(response.getErrcode() != 0){
            baseBo.setCode("1");
            baseBo.setMessage("发送钉钉通知失败"+response.getErrmsg());
            log.info("调用失败");
        }
        log.info("调用成功");
        return baseBo;
    }

    @Override
    public BaseBo sendDing(DingBO dingBO) throws ApiException {
        DingTalkClient client = new DefaultDingTalkClient(calendarCreateUrl);
        OapiCalendarCreateRequest request = new OapiCalendarCreateRequest();
        // BeanMapper copies DingBO's properties onto the calendar create value by property name,
        // so only fields that share a name reach the request.
        OapiCalendarCreateRequest.OpenCalendarCreateVo creatVo = BeanMapper.map(dingBO,OapiCalendarCreateRequest.OpenCalendarCreateVo.class);
        request.setCreateVo(creatVo);
        MessageAuthBO messageAuthBO = messageAuthTableMapper.selectByDicId(3);
        //获取配置信息
        Map<String,String> jsonMap = (Map) JSONObject.parse(messageAuthBO.getAuthInfo());
        // Unlike sendDingTalk, this method asks for a new token on every call, using the stored
        // corp_id and secret, which adds a round trip before the calendar request.
        OapiGettokenResponse oapiGettokenResponse = DingTalkUtil.getAccessToken(jsonMap.get("corp_id"),jsonMap.get("secret"));
        OapiCalendarCreateResponse response = client.execute(request, oapiGettokenResponse.getAccessToken());
        BaseBo baseBo = new BaseBo();
        baseBo.setCode("0");
        baseBo.setMessage("发送Ding日程成功");
        // This failure message carries no errmsg from DingTalk, so the code is the only sign of
        // what failed.
        if(response.getErrcode() != 0){
            baseBo.setCode("1");
            baseBo.setMessage("发送Ding日程失败");
        }
        return baseBo;
    }
}
