/*
 * Sends SMS through the notifyApi sendMessage and sendOnlyMessage endpoints and through
 * /operation/send, using SmsTestBase's helpers. Each send is checked against the lines recorded
 * for each provider and against the template's history rows. Each test makes its own template from
 * uid(), and every parameter value carries that suffix, so sms(value) finds only that test's
 * deliveries. The checks cover channel choice with and without templateTypes, and the refusals
 * that come before any send: stopped channel or template, past or unreadable sendTime, no phone,
 * and quiet hours. Scheduled sends and provider errors are covered too.
 */
package com.zenronix.notify.unc.sms;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.Test;

/**
 * SMS sends over HTTP through Aliyun and Tencent Cloud and the checks before them.
 */
class SmsSendTest extends SmsTestBase {

    /**
     * Both SMS channels, for requests that name the channels themselves.
     */
    private static final List<String> BOTH = List.of("aliyun", "tencent");

    /** /notifyApi/{path} with the template parameter {"code": v} and the given fields. */
    private JSONObject send(String path, long templateId, String v, Object... fields) {
        // Every request fills the format's {code} with v and sends sendPlatform 1; the extra pairs
        // are added afterwards, so they can replace any of these fields.
        Map<String, Object> body = new HashMap<>(Map.of("templateId", templateId, "templateParam", "{\"code\":\"" + v + "\"}",
                "sendPlatform", 1));
        for (int i = 0; i < fields.length; i += 2) {
            body.put((String) fields[i], fields[i + 1]);
        }
        return JSON.parseObject(postJson(null, "/notifyApi/" + path, body).getBody());
    }

    @Test
    void sendMessageSendsOneSmsPerChosenChannelToTheUsersPhone() {
        String s = uid();
        long id = template("aliyun,tencent", 0, null, null, s);
        assertEquals("0", send("sendMessage", id, "p" + s, "userId", 1001, "templateTypes", BOTH).getString("code"));
        // One line per channel, aliyun then tencent, both to user 1001's phone from the user
        // lookup.
        assertEquals(List.of(aliyunLine("13800001001", s, "p" + s), tencentLine("13800001001", s, "p" + s)), sms("p" + s));
        // Two history rows, one per channel, in the form history() reports them.
        assertEquals(List.of("0 0 1001 -", "3 0 1001 13800001001"), history(id));
    }

    @Test
    void sendMessageWithoutTypesTakesTheUsersPrioritiesElseTheTemplatesHighest() {
        String s = uid();
        long id = template("aliyun,tencent", 0, null, null, s);
        // An upsert sets user 1004's priorities, so a rerun or the later update replaces the row
        // instead of failing on the key.
        String upsert = "INSERT INTO user_priority (user_id, priorities) VALUES (1004, ?) ON DUPLICATE KEY UPDATE priorities = ?";
        jdbc.update(upsert, "tencent,wechat", "tencent,wechat");
        assertEquals("0", send("sendMessage", id, "p" + s, "userId", 1004).getString("code"));
        // User 1004's list starts with tencent, which the template has, so only tencent sends.
        assertEquals(List.of(tencentLine("13800001004", s, "p" + s)), sms("p" + s));
        // User 1002 gets no priority row here, and the send falls back to aliyun.
        assertEquals("0", send("sendMessage", id, "q" + s, "userId", 1002).getString("code"));
        assertEquals(List.of(aliyunLine("13800001002", s, "q" + s)), sms("q" + s));
        jdbc.update(upsert, "wechat", "wechat");
        // With only wechat in the user's list, no type matches the template; the answer carries
        // this message and nothing is sent.
        assertEquals("模板中没有相应类型", send("sendMessage", id, "r" + s, "userId", 1004).getString("message"));
        assertEquals(List.of(), sms("r" + s));
    }

    @Test
    void sendOnlyMessageSendsOneSmsPerChosenChannelElseTheTemplatesHighest() {
        String s = uid();
        String phone = phone();
        // This template is created with 3 as its second argument, and the send without
        // templateTypes below then goes only through tencent.
        long id = template("aliyun,tencent", 3, null, null, s);
        assertEquals("0", send("sendOnlyMessage", id, "p" + s, "phoneNum", phone, "templateTypes", BOTH).getString("code"));
        assertEquals(List.of(aliyunLine(phone, s, "p" + s), tencentLine(phone, s, "p" + s)), sms("p" + s));
        assertEquals("0", send("sendOnlyMessage", id, "q" + s, "phoneNum", phone).getString("code"));
        assertEquals(List.of(tencentLine(phone, s, "q" + s)), sms("q" + s));
        // Three history rows: two for the first send and one for the second, all for the given
        // phone.
        assertEquals(List.of("0 0 - " + phone, "3 0 - " + phone, "3 0 - " + phone), history(id));
    }

    @Test
    void stoppedChannelOrTemplatePastSendTimeOrNoPhoneSendsNothing() {
        String s = uid();
        String v = "p" + s;
        long id = template("aliyun,tencent", 0, null, null, s);
        // Inserts a dictionary row for aliyun with status N under a random code. Any send that
        // names both channels is then refused with the stopped-channel message.
        jdbc.update("INSERT INTO message_dic (code, type, name, status) VALUES (?, 'aliyun', ?, 'N')",
                ThreadLocalRandom.current().nextInt(1000000, Integer.MAX_VALUE), "stopped-" + s);
        try {
            assertEquals("该通道已经停用", send("sendMessage", id, v, "userId", 1001, "templateTypes", BOTH).getString("message"));
            assertEquals("该通道已经停用", send("sendOnlyMessage", id, v, "phoneNum", phone(), "templateTypes", BOTH).getString("message"));
        } finally {
            // Runs in finally, so the row is removed even after a failed assertion and cannot go
            // on stopping aliyun for other tests.
            jdbc.update("DELETE FROM message_dic WHERE name = ?", "stopped-" + s);
        }
        // A fixed past time is refused on both endpoints with the same message.
        String past = "2000-01-01 00:00:00";
        assertEquals("发送时间不能小于当前时间", send("sendMessage", id, v, "userId", 1001, "sendTime", past).getString("message"));
        assertEquals("发送时间不能小于当前时间", send("sendOnlyMessage", id, v, "phoneNum", phone(), "sendTime", past).getString("message"));
        // A sendTime that is not a date answers code 1.
        assertEquals("1", send("sendMessage", id, v, "userId", 1001, "sendTime", "tomorrow").getString("code"));
        assertEquals("1", send("sendOnlyMessage", id, v, "phoneNum", phone(), "sendTime", "tomorrow").getString("code"));
        // User 1003 has no phone, and sendOnlyMessage without phoneNum has none either, so both
        // answers carry the no-phone message.
        assertEquals("没有用户手机号", send("sendMessage", id, v, "userId", 1003, "templateTypes", BOTH).getString("message"));
        assertEquals("没有用户手机号", send("sendOnlyMessage", id, v, "templateTypes", BOTH).getString("message"));
        // Setting the template's status to N stops it, and both endpoints then refuse it.
        jdbc.update("UPDATE template_basic_info SET status = 'N' WHERE id = ?", id);
        assertEquals("该模板已经停用", send("sendMessage", id, v, "userId", 1001, "templateTypes", BOTH).getString("message"));
        assertEquals("该模板已经停用", send("sendOnlyMessage", id, v, "phoneNum", phone(), "templateTypes", BOTH).getString("message"));
        // None of the refused calls sent anything or wrote history.
        assertEquals(List.of(), sms(v));
        assertEquals(List.of(), history(id));
    }

    @Test
    void laterSendTimeIsAnsweredAtOnceAndSentThen() throws InterruptedException {
        String s = uid();
        long id = template("aliyun", 0, null, null, s);
        // Three seconds ahead, in the format the endpoints read. Both answers come back before the
        // send happens, so nothing is recorded yet.
        String at = LocalDateTime.now().plusSeconds(3).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        assertEquals("定时发送消息成功", send("sendMessage", id, "p" + s, "userId", 1001, "sendTime", at).getString("message"));
        assertEquals("定时发送消息成功", send("sendOnlyMessage", id, "p" + s, "phoneNum", phone(), "sendTime", at).getString("message"));
        assertEquals(List.of(), sms("p" + s));
        // await waits for the two later deliveries under the same value.
        assertEquals(2, await("p" + s, 2).size());
    }

    @Test
    void quietHoursBlockSameDayAndOverMidnightWindowsHoldingNow() {
        boolean am = LocalTime.now().getHour() < 12;
        // a same-day window holding now, an over-midnight one holding now, an over-midnight one without now
        String[][] windows = am ? new String[][]{{"00:00", "12:00"}, {"23:00", "12:00"}, {"23:00", "00:00"}}
                : new String[][]{{"12:00", "23:59"}, {"12:00", "11:00"}, {"23:59", "12:00"}};
        // Before noon, e.g. at 09:00, 00:00-12:00 and 23:00-12:00 hold now but 23:00-00:00 does
        // not. After noon, e.g. at 15:00, 12:00-23:59 and 12:00-11:00 hold it but 23:59-12:00 does
        // not.
        for (int i = 0; i < 3; i++) {
            String s = uid();
            long id = template("aliyun", 0, windows[i][0], windows[i][1], s);
            // Windows 0 and 1 refuse both endpoints with the quiet-time message, while window 2
            // lets both send, giving two lines under the shared value.
            String expected = i < 2 ? "现在是免打扰时间，不发消息" : "发送成功";
            assertEquals(expected, send("sendOnlyMessage", id, "p" + s, "phoneNum", phone()).getString("message"));
            assertEquals(expected, send("sendMessage", id, "p" + s, "userId", 1001).getString("message"));
            assertEquals(i < 2 ? 0 : 2, sms("p" + s).size());
        }
    }

    @Test
    void providerErrorIsAnsweredAndWrittenAsFail() {
        String s = uid();
        long id = template("aliyun,tencent", 0, null, null, s);
        // The phone 12ab fails at aliyun with code 1; the tencent answer also passes the
        // provider's error text through as the message.
        assertEquals("1", send("sendOnlyMessage", id, "p" + s, "phoneNum", "12ab", "templateTypes", List.of("aliyun")).getString("code"));
        JSONObject tencent = send("sendOnlyMessage", id, "p" + s, "phoneNum", "12ab", "templateTypes", List.of("tencent"));
        assertEquals("1", tencent.getString("code"));
        assertEquals("invalid phone number", tencent.getString("message"));
        // Each failure leaves one history row, and no SMS is recorded.
        assertEquals(List.of("0 1 - 12ab", "3 1 - 12ab"), history(id));
        assertEquals(List.of(), sms("p" + s));
    }

    @Test
    void operationSendSendsOneSmsPerSendType() {
        String phone = phone();
        // /operation/send takes its fields as query parameters and is posted without a token; the
        // URI template fills in the phone and the format.
        JSONObject answer = JSON.parseObject(rest.postForEntity("/operation/send?sendType=aliyun,tencent&phoneNum={p}&templateFormat={f}",
                null, String.class, phone, "验证码{code}").getBody());
        assertEquals("0", answer.getString("code"));
        // The trailing space stops one phone from matching a longer number that begins with it.
        List<String> sent = sms("phone=" + phone + " ");
        assertEquals(2, sent.size());
        // The aliyun line starts with a fixed sign and template code, and each line carries its
        // own sendType in the parameters.
        assertEquals(true, sent.get(0).startsWith("aliyun sms phone=" + phone + " sign=天 template=SMS_147418134 ")
                && sent.get(0).contains("\"sendType\":\"aliyun\"") && sent.get(1).contains("\"sendType\":\"tencent\""), String.valueOf(sent));
        String gaoxin = phone();
        // For gaoxin the format's {0} is filled from templateParam, so 验证码{0} is recorded as
        // 验证码4321.
        rest.postForEntity("/operation/send?sendType=gaoxin&phoneNum={p}&templateFormat={f}&templateParam={t}", null, String.class,
                gaoxin, "验证码{0}", "{\"code\":\"4321\"}");
        assertEquals(true, sms("phone=" + gaoxin + " ").get(0).contains("\"template\":\"验证码4321\""));
    }

    @Test
    void operationSendNumbersEveryTencentPlaceholderAndKeepsTheText() {
        String phone = phone();
        rest.postForEntity("/operation/send?sendType=tencent&phoneNum={p}&templateFormat={f}", null, String.class, phone, "{name}的验证码{code}，{minute}分钟内有效");
        List<String> sent = sms("phone=" + phone + " ");
        // Tencent placeholders are renumbered by position: {name}, {code} and {minute} become {1},
        // {2} and {3}, and the text between them is kept.
        assertEquals(true, sent.get(0).contains("{1}的验证码{2}，{3}分钟内有效"), String.valueOf(sent));
    }
}
