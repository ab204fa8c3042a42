package com.zenronix.notify.unc.mail;

import static com.zenronix.notify.unc.mail.MailSendTest.received;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenronix.notify.unc.ServiceTestBase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * J33 and J34 on the mail channel: the template's mail child, sent through its auth row's SMTP
 * account, with a history row for each send.
 */
class MailTemplateSendTest extends ServiceTestBase {

    @Autowired
    private JdbcTemplate jdbc;

    private JSONObject json(String body) {
        return JSON.parseObject(body);
    }

    /** A template whose only child is mail with the format, on an auth row for the SMTP stand-in. */
    private long mailTemplate(String format) {
        String uid = UUID.randomUUID().toString().substring(0, 8);
        String authInfo = "{\"host\":\"127.0.0.1\",\"port\":3025,\"username\":\"tpl-" + uid + "@example.com\",\"password\":\"p\"}";
        jdbc.update("INSERT INTO message_auth_table (auth_info, auth_name) VALUES (?, ?)", authInfo, "mail-" + uid);
        long authId = jdbc.queryForObject("SELECT id FROM message_auth_table WHERE auth_name = ?", Long.class, "mail-" + uid);
        postJson(1001L, "/template/addBaseTemplate", Map.of("templateName", "mt-" + uid, "templateCode", "mc-" + uid,
                "templateType", "mail", "highestPriority", 5));
        long id = json(post(1001, "/template/getBaseTemplate?pageNo=1&pageSize=1&templateName=mt-" + uid).getBody())
                .getJSONArray("rows").getJSONObject(0).getLongValue("id");
        Map<String, Object> son = new HashMap<>(Map.of("id", id, "mailTemplateFormat", format, "mailAuthId", authId));
        assertEquals("0", json(postJson(1001L, "/template/addSonTemplate", son).getBody()).getString("code"));
        return id;
    }

    private JSONArray history(long templateId) {
        return json(post(1001, "/history/find?pageNo=1&pageSize=10&tempId=" + templateId).getBody()).getJSONArray("rows");
    }

    private String send(String path, long templateId, String name, Map<String, Object> more) {
        Map<String, Object> body = new HashMap<>(more);
        body.put("templateId", templateId);
        body.put("templateTypes", List.of("mail"));
        body.put("templateParam", "{\"name\":\"" + name + "\"}");
        body.put("sendPlatform", 1);
        return json(postJson(null, path, body).getBody()).getString("code");
    }

    @Test
    void sendOnlyMessageMailsTheFilledFormatToTheGivenAddress() {
        String mark = UUID.randomUUID().toString();
        long id = mailTemplate("{name}您好，" + mark);
        assertEquals("0", send("/notifyApi/sendOnlyMessage", id, "张三", Map.of("mail", "g@example.com")));
        String mail = received(mark).get(0);
        assertTrue(mail.contains("to=[g@example.com] subject=消息通知 body=张三您好，" + mark), mail);
        assertTrue(mail.contains("from=[tpl-"), mail);
        assertEquals("1", send("/notifyApi/sendOnlyMessage", id, "李四", Map.of("mail", "bad@@address")));
        JSONArray rows = history(id);
        assertEquals(2, rows.size());
        assertEquals(List.of(1, 0), List.of(rows.getJSONObject(0).getIntValue("state"), rows.getJSONObject(1).getIntValue("state")));
    }
}
