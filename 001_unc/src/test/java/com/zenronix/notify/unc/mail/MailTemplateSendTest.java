/*
 * Builds each template at run time. It inserts an auth row with JdbcTemplate, creates the base
 * template over HTTP as user 1001, reads back its id, then adds the channel child pointing at that
 * auth row. Sends go out through the notifyApi endpoints or through MailService. Results are
 * checked both in the lines StandInServer recorded and in the template's history rows. A UUID mark
 * in each format keeps these lookups apart from other tests' sends.
 */
package com.zenronix.notify.unc.mail;

import static com.zenronix.notify.unc.mail.MailSendTest.received;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenronix.notify.unc.ServiceTestBase;
import com.zenronix.notify.unc.ability.MailService;
import com.zenronix.notify.unc.ability.bo.TemplateData;
import com.zenronix.notify.unc.ability.bo.WechatBO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * sendMessage and sendOnlyMessage on the mail channel: the template's mail child, sent through its
 * auth row's SMTP account, with a history row for each send; MailService.sendWeChat for in-process
 * callers.
 */
class MailTemplateSendTest extends ServiceTestBase {

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private MailService mailService;

    private JSONObject json(String body) {
        return JSON.parseObject(body);
    }

    /** A template whose only child is mail with the format, on an auth row for the SMTP stand-in. */
    private long mailTemplate(String format) {
        // The first eight UUID characters make the auth name, template name, code and SMTP
        // username unique per call.
        String uid = UUID.randomUUID().toString().substring(0, 8);
        String authInfo = "{\"host\":\"127.0.0.1\",\"port\":3025,\"username\":\"tpl-" + uid + "@example.com\",\"password\":\"p\"}";
        jdbc.update("INSERT INTO message_auth_table (auth_info, auth_name) VALUES (?, ?)", authInfo, "mail-" + uid);
        // The auth name is unique, so queryForObject finds exactly one id; it would throw on none
        // or on several.
        long authId = jdbc.queryForObject("SELECT id FROM message_auth_table WHERE auth_name = ?", Long.class, "mail-" + uid);
        postJson(1001L, "/template/addBaseTemplate", Map.of("templateName", "mt-" + uid, "templateCode", "mc-" + uid,
                "templateType", "mail", "highestPriority", 5));
        // Reads the new template's id from the first row of the list filtered by its unique name.
        long id = json(post(1001, "/template/getBaseTemplate?pageNo=1&pageSize=1&templateName=mt-" + uid).getBody())
                .getJSONArray("rows").getJSONObject(0).getLongValue("id");
        // The child ties the format to the auth row's id; an answer code other than 0 stops the
        // test here.
        Map<String, Object> son = new HashMap<>(Map.of("id", id, "mailTemplateFormat", format, "mailAuthId", authId));
        assertEquals("0", json(postJson(1001L, "/template/addSonTemplate", son).getBody()).getString("code"));
        return id;
    }

    /** The template's mail history rows (channel 5). */
    private JSONArray history(long templateId) {
        return json(post(1001, "/history/find?pageNo=1&pageSize=10&tempType=5&tempId=" + templateId).getBody()).getJSONArray("rows");
    }

    private String send(String path, long templateId, String name, Map<String, Object> more) {
        Map<String, Object> body = new HashMap<>(more);
        body.put("templateId", templateId);
        // templateParam is JSON text that fills {name}; the name is inserted as is, so it must not
        // contain a quote.
        body.put("templateParam", "{\"name\":\"" + name + "\"}");
        body.put("sendPlatform", 1);
        return json(postJson(null, path, body).getBody()).getString("code");
    }

    @Test
    void sendOnlyMessageMailsTheFilledFormatToTheGivenAddress() {
        String mark = UUID.randomUUID().toString();
        long id = mailTemplate("{name}您好，" + mark);
        // no templateTypes: the template's highest priority (5) chooses the mail channel
        assertEquals("0", send("/notifyApi/sendOnlyMessage", id, "张三", Map.of("mail", "g@example.com")));
        String mail = received(mark).get(0);
        assertTrue(mail.contains("to=[g@example.com] subject=消息通知 body=张三您好，" + mark), mail);
        // The sender is the auth row's username, which begins with tpl-.
        assertTrue(mail.contains("from=[tpl-"), mail);
        // A malformed address answers code 1 but still adds a history row.
        assertEquals("1", send("/notifyApi/sendOnlyMessage", id, "李四", Map.of("mail", "bad@@address")));
        JSONArray rows = history(id);
        assertEquals(2, rows.size());
        // The recieveId check in the next test shows the later send is listed first. So state 1
        // belongs to the failed send and 0 to the delivered one.
        assertEquals(List.of(1, 0), List.of(rows.getJSONObject(0).getIntValue("state"), rows.getJSONObject(1).getIntValue("state")));
    }

    @Test
    void sendMessageMailsTheFilledFormatToTheUsersAddress() {
        String mark = UUID.randomUUID().toString();
        long id = mailTemplate("{name}：" + mark);
        assertEquals("0", send("/notifyApi/sendMessage", id, "王五", Map.of("userId", 1001, "templateTypes", List.of("mail"))));
        // User 1001's address comes from the user lookup, not from the request.
        assertTrue(received(mark).get(0).contains("to=[user1001@example.com] subject=消息通知 body=王五：" + mark), received(mark).get(0));
        // user 1003 has no mail address in the authority centre
        assertEquals("1", send("/notifyApi/sendMessage", id, "赵六", Map.of("userId", 1003, "templateTypes", List.of("mail"))));
        // The failed send adds no second delivery carrying the same mark.
        assertEquals(1, received(mark).size());
        JSONArray rows = history(id);
        assertEquals(List.of(1, 0), List.of(rows.getJSONObject(0).getIntValue("state"), rows.getJSONObject(1).getIntValue("state")));
        assertEquals(List.of(1003L, 1001L), List.of(rows.getJSONObject(0).getLong("recieveId"), rows.getJSONObject(1).getLong("recieveId")));
    }

    @Test
    void sendWeChatReachesTheOfficialAccount() {
        // The open id carries the same unique suffix, so the recorded line can be tied to this
        // send.
        String uid = UUID.randomUUID().toString().substring(0, 8), openId = "openid-" + uid;
        jdbc.update("INSERT INTO message_auth_table (auth_info, auth_name) VALUES (?, ?)", "{\"appId\":\"wx-app\",\"appSecret\":\"wx-secret\"}", "wx-" + uid);
        int authId = jdbc.queryForObject("SELECT id FROM message_auth_table WHERE auth_name = ?", Integer.class, "wx-" + uid);
        postJson(1001L, "/template/addBaseTemplate", Map.of("templateName", "wx-" + uid, "templateCode", "wx-" + uid, "templateType", "wechat", "highestPriority", 1));
        // Here the template id is read straight from the table by its unique name, not through the
        // list endpoint.
        long id = jdbc.queryForObject("SELECT id FROM template_basic_info WHERE template_name = ?", Long.class, "wx-" + uid);
        postJson(1001L, "/template/addSonTemplate", Map.of("id", id, "wechatTemplateCode", "wxtpl-" + uid, "wechatTemplateFormat", "{{first.DATA}}", "wechatAuthId", authId));
        WechatBO bo = new WechatBO();
        bo.setTouser(openId);
        // The base template's database id goes in as text; the recorded line shows the child's
        // wechat template code instead.
        bo.setTemplateId(String.valueOf(id));
        TemplateData first = new TemplateData();
        first.setValue("已发货");
        bo.setData(Map.of("first", first));
        bo.setRecievedId(1001L);
        assertEquals("0", mailService.sendWeChat(bo).getCode());
        // The filled value of first appears in the request recorded for this open id and template
        // code.
        assertTrue(received("touser=" + openId + " template_id=wxtpl-" + uid).get(0).contains("已发货"));
    }
}
