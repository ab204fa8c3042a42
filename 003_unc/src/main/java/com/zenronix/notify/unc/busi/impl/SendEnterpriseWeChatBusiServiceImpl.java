/*
 * Sends a text or text-card message to users through the enterprise chat messaging HTTP API and
 * reports the result in a response object. sentEnterpriseWeChat builds the JSON body from the
 * request. sendTo then gets a fresh access token from getAccessToken and posts the body with that
 * token. Errors come back as strings: getAccessToken marks its failures with a "wrongMessage:"
 * prefix, and sendTo returns null on success or an error text. sentEnterpriseWeChat turns any
 * non-empty text into code "1".
 */
package com.zenronix.notify.unc.busi.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenronix.notify.unc.busi.SendEnterpriseWeChatBusiService;
import com.zenronix.notify.unc.busi.bo.SendEnterpriseWeChatBusiReqBO;
import com.zenronix.notify.unc.busi.bo.SendEnterpriseWeChatBusiRspBO;
import com.zenronix.notify.unc.utils.HttpClientUtil;
import com.zenronix.notify.unc.utils.JwtUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.PostMethod;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service("sendEnterpriseWeChatBusiService")
public class SendEnterpriseWeChatBusiServiceImpl implements SendEnterpriseWeChatBusiService {

    private static final Logger log = LoggerFactory.getLogger(SendEnterpriseWeChatBusiServiceImpl.class);

    @Value("${enterprise.wechat.access.token.url:https://qyapi.weixin.qq.com/cgi-bin/gettoken}")
    private String accessTokenUrl;

    @Value("${enterprise.wechat.corpid:YOUR_CORP_ID}")
    private String corpid;

    @Value("${enterprise.wechat.corpsecret:YOUR_CORP_SECRET}")
    private String corpsecret;

    @Value("${enterprise.wechat.agentid:YOUR_AGENT_ID}")
    private String agentId;
    /**
     * 推送地址
     */
    @Value("${enterprise.wechat.message.send.url:https://qyapi.weixin.qq.com/cgi-bin/message/send}")
    private String sendMessageUrl;
    /**
     * 返回值正常的errcode
     */
    private final Integer ERRCODE_SUCCESS = 0;

    @Override
    public SendEnterpriseWeChatBusiRspBO sentEnterpriseWeChat(SendEnterpriseWeChatBusiReqBO busiReqBO) {
        // The response starts as success. Only the unsupported-type branch and a non-empty result
        // from sendTo change it to code "1".
        SendEnterpriseWeChatBusiRspBO rspBO = new SendEnterpriseWeChatBusiRspBO();
        //默认成功
        rspBO.setCode("0");
        rspBO.setMessage("提交成功");
        String url = busiReqBO.getUrl();
        JSONObject wxReqJson = new JSONObject();
        JSONObject msgTypejson = new JSONObject();
        wxReqJson.put("touser",busiReqBO.getTouser());
        wxReqJson.put("msgtype",busiReqBO.getMsgtype());
        wxReqJson.put("agentid",agentId);
        // Only "text" and "textcard" are sent. Any other msgtype returns code "1" before any
        // network call is made.
        switch (busiReqBO.getMsgtype()){
            case "text":
                msgTypejson.put("content",busiReqBO.getDescription());
                wxReqJson.put("text",msgTypejson);
                wxReqJson.put("safe",0);
                break;
            case "textcard":
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
                Date date = new Date();
                String dateStr = simpleDateFormat.format(date);
                // The card description is HTML, with today's date in a gray div above the
                // request's description.
                String descriptionStr = "<div class=\"gray\">" + dateStr + "</div> <div class=\"normal\">" + busiReqBO.getDescription() + "</div>";
                //获取jwt令牌
                String token = JwtUtil.createToken(busiReqBO.getPhoneNo(),busiReqBO.getLoginName());
                msgTypejson.put("title",busiReqBO.getTitle());
                msgTypejson.put("description",descriptionStr);
                // Every occurrence of the literal createToken in the request url is replaced by
                // the JWT. A url ending in ?t=createToken is sent ending in ?t=<jwt>, and a url
                // without the placeholder goes out unchanged.
                msgTypejson.put("url",url.replace("createToken",token));
                wxReqJson.put("textcard",msgTypejson);
                break;
            default:
                rspBO.setCode("1");
                rspBO.setMessage("暂不支持该类型~");
                return rspBO;
        }

        // sendTo returns null on success, so any non-empty text here is an error: a token error,
        // the API response or the exception text.
        String result = sendTo(wxReqJson.toJSONString());
        if (!StringUtils.isEmpty(result)){
            rspBO.setCode("1");
            rspBO.setMessage(result);
        }
        return rspBO;
    }

    /**
     * Returns null only when the post answers errcode 0; otherwise it returns the error text. A
     * new access token is requested on every call.
     */
    public String sendTo(String tempdata){
        log.info("------- 开始执行发送消息方法 -------");
        String accessToken = getAccessToken();
        // This prefix marks a token failure, so the failure text is passed up instead of being
        // used as a token.
        if(accessToken.startsWith("wrongMessage:")){
            return accessToken;
        }
        String sendUrl = sendMessageUrl + "?access_token=" + accessToken;
        // Logs the base URL rather than sendUrl, so the access token is not written to the log.
        log.info("------- 消息推送地址：{} \n ------- 报文内容：{}", sendMessageUrl,tempdata);
        try {
            String result = HttpClientUtil.doPostJson(sendUrl, tempdata);
            JSONObject resultJson =  JSON.parseObject(result);
            // Integer equals is used, so a response without an errcode counts as a failure because
            // getInteger gives null. Any nonzero errcode is a failure too.
            if(StringUtils.isEmpty(result) || !ERRCODE_SUCCESS.equals(resultJson.getInteger("errcode"))){
                log.info("******* 消息推送失败：{} *******", result);
                return result;
            }
            log.info("------- 消息推送成功! -------");
            return null;
        } catch (Exception e) {
            return e.toString();
        }
    }

    /**
     * Returns the access_token field on success. On an errcode failure it returns "wrongMessage:"
     * plus errmsg, and on an exception it returns "wrongMessage:" plus the exception text.
     */
    private String getAccessToken(){
        log.info("------- 开始执行获取访问token方法 -------");
        String accessToken = null;
        PostMethod postMethod = null;
        try {
            // corpid and corpsecret are sent as query parameters of a POST that has no request
            // body.
            String tokenUrl = accessTokenUrl + "?corpid=" + corpid + "&corpsecret=" + corpsecret;
            log.info("------- 请求地址：{} -------", accessTokenUrl);
            postMethod = new PostMethod(tokenUrl);
            log.info("------- 获取token请求回调：{} -------", postMethod);
            HttpClient httpClient = new HttpClient();
            int resultInt = httpClient.executeMethod(postMethod);
            log.info("------- 发起请求返回结果：{}", resultInt);
            // The response bytes are decoded with the platform default charset.
            String tokenContent = new String(postMethod.getResponseBody());
            JSONObject jsonObject =  JSON.parseObject(tokenContent);
            if(!ERRCODE_SUCCESS.equals(jsonObject.getInteger("errcode"))){
                log.info("******* 企业号获取AccessToken出错：{} *******", jsonObject.getString("errmsg"));
                return "wrongMessage:" + jsonObject.getString("errmsg");
            }
            accessToken = jsonObject.getString("access_token");
        }catch (Exception e){
            log.info("******* 获取访问token时出错：{} *******", e.toString());
            return "wrongMessage:" + e;
        } finally {
            // Releasing the connection in finally returns it whether the request succeeded,
            // returned an error or threw.
            if (postMethod != null) {
                postMethod.releaseConnection();
            }
        }
        log.info("------- 结束获取访问token方法 -------");
        return accessToken;
    }
}
