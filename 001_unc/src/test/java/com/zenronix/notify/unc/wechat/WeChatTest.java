/*
 * Checks WeChat official-account template sends, both through /notifyApi/sendWeChat and through
 * the wechat channel of /notifyApi/sendMessage. template() stores a dictionary-2 auth row with app
 * wx-app and the given secret, then adds a base template and a WeChat child bound to that row.
 * Each test then compares the line StandInServer recorded and the single notify_history_log row
 * for the template.
 */
package com.zenronix.notify.unc.wechat;

import static com.zenronix.notify.unc.wechat.WeComTest.received;
import static com.zenronix.notify.unc.wechat.WeComTest.uid;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenronix.notify.unc.ServiceTestBase;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Official-account template messages: /notifyApi/sendWeChat and the wechat channel of
 * /notifyApi/sendMessage.
 */
class WeChatTest extends ServiceTestBase {

    @Autowired
    private JdbcTemplate jdbc;

    /** A template with a WeChat child whose auth row holds app wx-app and this secret; its id. */
    private long template(String appSecret, String wechatCode) {
        String name = "wx-" + uid();
        // The random name is reused as the auth row name, the template name and the template code,
        // so later lookups by name find only this test's rows.
        jdbc.update("insert into message_auth_table (auth_info, auth_name, dic_id) values (?, ?, 2)",
                "{\"appId\":\"wx-app\",\"appSecret\":\"" + appSecret + "\"}", name);
        int authId = jdbc.queryForObject("select id from message_auth_table where auth_name = ?", Integer.class, name);
        // The type wechat leaves WeChat as the only channel of this template.
        postJson(1001L, "/template/addBaseTemplate", Map.of("templateName", name, "templateCode", name, "templateType", "wechat", "highestPriority", 1));
        long id = jdbc.queryForObject("select id from template_basic_info where template_name = ?", Long.class, name);
        JSONObject son = JSON.parseObject(postJson(1001L, "/template/addSonTemplate",
                Map.of("id", id, "wechatTemplateCode", wechatCode, "wechatTemplateFormat", "{{first.DATA}}", "wechatAuthId", authId)).getBody());
        assertEquals("0", son.getString("code"));
        return id;
    }

    private JSONObject sendWeChat(long templateId, String touser) {
        // data maps each key to a value and a colour, and miniProgram is a JSON string; both
        // should appear unchanged in the recorded line.
        Map<String, Object> body = Map.of("touser", touser, "templateId", String.valueOf(templateId), "url", "http://app.example.com/order",
                "miniProgram", "{\"appid\":\"mini-1\",\"pagepath\":\"index\"}", "data", Map.of("first", Map.of("value", "您的订单已发货", "color", "#173177")),
                "recievedId", 1001, "sendPlatform", 2);
        return JSON.parseObject(postJson(null, "/notifyApi/sendWeChat", body).getBody());
    }

    private Map<String, Object> history(long templateId) {
        // queryForMap expects exactly one row, so a second send for the same template would make
        // this lookup fail.
        return jdbc.queryForMap("select temp_type, recieve_id, send_platform, state from notify_history_log where temp_id = ?", templateId);
    }

    @Test
    void sendWeChatReachesTheOfficialAccount() {
        String code = "wxtpl-" + uid(), openId = "openid-" + uid();
        long id = template("wx-secret", code);
        JSONObject answer = sendWeChat(id, openId);
        assertEquals("0", answer.getString("code"));
        assertEquals("发送成功", answer.getString("message"));
        String line = received("wechat template send", openId);
        assertTrue(line.startsWith("wechat template send touser=" + openId + " template_id=" + code + " url=http://app.example.com/order miniprogram="), line);
        // The lazy match takes the first brace-delimited block before " data=", which works
        // because the mini-program JSON has no nested braces.
        assertEquals(Map.of("appid", "mini-1", "pagepath", "index"), JSON.parseObject(line.replaceAll(".*miniprogram=(\\{.*?\\}) data=.*", "$1")));
        assertEquals(Map.of("first", Map.of("value", "您的订单已发货", "color", "#173177")), JSON.parseObject(line.substring(line.indexOf(" data=") + 6)));
        // The history row carries temp_type 1, receiver 1001 and send platform 2 from the request,
        // with state 0 for success.
        assertEquals(Map.of("temp_type", 1, "recieve_id", 1001L, "send_platform", 2, "state", 0), history(id));
    }

    @Test
    void unknownAppSecretGivesWeChatsErrorAndAFailedHistoryRow() {
        String openId = "openid-" + uid();
        long id = template("not-the-secret", "wxtpl-" + uid());
        JSONObject answer = sendWeChat(id, openId);
        assertEquals("1", answer.getString("code"));
        // The answer's message is WeChat's own error text, and nothing is recorded for the openId.
        assertEquals("invalid appsecret", answer.getString("message"));
        assertEquals(null, received("wechat", openId));
        // A failed send still writes a history row, with state 1.
        assertEquals(1, history(id).get("state"));
    }

    @Test
    void sendMessageSendsTheTemplateToTheUsersOpenId() {
        String code = "wxtpl-" + uid(), order = "订单" + uid();
        long id = template("wx-secret", code);
        // templateParam mixes a plain string value with an object that has a value and a colour.
        Map<String, Object> message = Map.of("userId", 1001, "templateId", id, "sendPlatform", 3, "templateTypes", List.of("wechat"),
                "templateParam", "{\"first\":\"" + order + "\",\"remark\":{\"value\":\"请查收\",\"color\":\"#FF0000\"}}");
        JSONObject answer = JSON.parseObject(postJson(null, "/notifyApi/sendMessage", message).getBody());
        assertEquals("0", answer.getString("code"));
        String line = received("wechat template send", code);
        // touser is openid-1001, the openId found for user 1001, not the user id itself.
        assertTrue(line.startsWith("wechat template send touser=openid-1001 template_id=" + code), line);
        // A plain string is wrapped as {"value": ...}, while an object is passed on with its
        // colour.
        assertEquals(Map.of("first", Map.of("value", order), "remark", Map.of("value", "请查收", "color", "#FF0000")),
                JSON.parseObject(line.substring(line.indexOf(" data=") + 6)));
        assertEquals(Map.of("temp_type", 1, "recieve_id", 1001L, "send_platform", 3, "state", 0), history(id));

        // a user with no openId in the authority centre gets nothing
        JSONObject none = JSON.parseObject(postJson(null, "/notifyApi/sendMessage",
                Map.of("userId", 1003, "templateId", id, "templateTypes", List.of("wechat"), "templateParam", "{}")).getBody());
        assertEquals("没有微信openId", none.getString("message"));
    }
}
