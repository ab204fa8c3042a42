/*
 * Posts WeCom messages to /notifyApi/sendEnterpriseWechat and checks the answer and the line
 * StandInServer recorded for the recipient. Text messages are passed through as content. Textcard
 * messages get their description wrapped in HTML and a url whose token is a JWS signed with
 * jwt.secret that carries the phone and login name. The static uid and received helpers are also
 * used by the other tests in this package.
 */
package com.zenronix.notify.unc.wechat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nimbusds.jose.JWSObject;
import com.nimbusds.jose.crypto.MACVerifier;
import com.zenronix.notify.unc.ServiceTestBase;
import com.zenronix.notify.unc.busi.SendEnterpriseWeChatBusiService;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.test.util.AopTestUtils;
import org.springframework.test.util.ReflectionTestUtils;

import stubs.server.StandInServer;

/**
 * WeCom messages through /notifyApi/sendEnterpriseWechat.
 */
class WeComTest extends ServiceTestBase {

    @Autowired
    private SendEnterpriseWeChatBusiService busiService;

    /**
     * The secret the service signs with, used here to verify the token in the textcard url.
     */
    @Value("${jwt.secret}")
    private String jwtSecret;

    static String uid() {
        return UUID.randomUUID().toString().substring(0, 8);
    }

    /** The stand-in's line for the message to this user, or null. */
    static String received(String provider, String user) {
        // Returns the first match only; each test uses a fresh uid, so the first match is its own.
        return StandInServer.RECEIVED.stream().filter(l -> l.startsWith(provider) && l.contains(user)).findFirst().orElse(null);
    }

    private JSONObject send(Map<String, Object> body) {
        return JSON.parseObject(postJson(null, "/notifyApi/sendEnterpriseWechat", body).getBody());
    }

    private Map<String, Object> message(String touser, String msgtype) {
        // A HashMap so the textcard fields can be added here and a test can remove one.
        Map<String, Object> body = new HashMap<>(Map.of("touser", touser, "msgtype", msgtype, "description", "审批通知" + touser));
        if ("textcard".equals(msgtype)) {
            // The url ends in token=createToken; the test below shows it is replaced by a signed
            // token holding phoneNo and loginName.
            body.putAll(Map.of("title", "待办", "url", "http://app.example.com/todo?token=createToken", "phoneNo", "13800001001", "loginName", "zhang"));
        }
        return body;
    }

    @Test
    void textReachesWeCom() {
        String user = "u-" + uid();
        JSONObject answer = send(message(user, "text"));
        assertEquals("0", answer.getString("code"));
        assertEquals("提交成功", answer.getString("message"));
        assertEquals("wecom send touser=" + user + " msgtype=text text={\"content\":\"审批通知" + user + "\"}", received("wecom send", user));
    }

    @Test
    void textcardUrlCarriesTheSignedToken() throws Exception {
        String user = "u-" + uid();
        assertEquals("0", send(message(user, "textcard")).getString("code"));
        String line = received("wecom send", user);
        JSONObject card = JSON.parseObject(line.substring(line.indexOf("textcard=") + 9));
        assertEquals("待办", card.getString("title"));
        // The description is wrapped in a div of class normal; only its end is checked.
        assertTrue(card.getString("description").endsWith("<div class=\"normal\">审批通知" + user + "</div>"));
        String url = card.getString("url");
        assertTrue(url.startsWith("http://app.example.com/todo?token="));
        // The token is everything after the first '=', which is the one after "token".
        JWSObject jws = JWSObject.parse(url.substring(url.indexOf('=') + 1));
        assertTrue(jws.verify(new MACVerifier(jwtSecret.getBytes())));
        assertEquals("13800001001", jws.getPayload().toJSONObject().get("phoneNo"));
        assertEquals("zhang", jws.getPayload().toJSONObject().get("loginName"));
    }

    @Test
    void refusedRequestsSendNothing() {
        Map<String, Object> noUser = message("", "text");
        // An empty touser is refused before anything is sent.
        assertEquals("接收者[touser]不能为空", send(noUser).getString("message"));
        String user = "u-" + uid();
        Map<String, Object> noTitle = message(user, "textcard");
        noTitle.remove("title");
        JSONObject answer = send(noTitle);
        assertEquals("1", answer.getString("code"));
        assertEquals("消息类型为文本卡片(textcard)，消息标题[title]不能为空", answer.getString("message"));
        // an unsupported type is answered with the code's notice
        answer = send(message(user, "image"));
        assertEquals("暂不支持该类型~", answer.getString("message"));
        // None of the refused requests left a recorded WeCom line for the user.
        assertEquals(null, received("wecom", user));
    }

    @Test
    void unknownCorpSecretGivesWeComsError() {
        // The bean may be a proxy; the field has to be set on the target object that the service
        // actually reads.
        Object target = AopTestUtils.getTargetObject(busiService);
        ReflectionTestUtils.setField(target, "corpsecret", "not-the-secret");
        try {
            String user = "u-" + uid();
            JSONObject answer = send(message(user, "text"));
            assertEquals("1", answer.getString("code"));
            assertEquals("wrongMessage:invalid credential", answer.getString("message"));
            assertFalse(StandInServer.RECEIVED.stream().anyMatch(l -> l.contains(user)));
        } finally {
            // Set to wecom-secret in finally, so later tests in the shared context get a working
            // secret even when an assertion above fails.
            ReflectionTestUtils.setField(target, "corpsecret", "wecom-secret");
        }
    }
}
