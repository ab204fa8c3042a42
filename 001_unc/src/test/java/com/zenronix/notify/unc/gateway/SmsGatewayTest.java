/*
 * Sends SMS requests to the /notifyApi endpoints with no auth-token header and checks three
 * things: what reached the gateway, as logged in StandInServer.RECEIVED, what the service
 * answered, and what was written to space_message_send_record. Each content is made unique with a
 * random UUID, so record() and received() match only the current test's traffic. One test swaps
 * the service's spacePassword on the object behind its proxy and restores it in finally, because
 * all test classes share the context.
 */
package com.zenronix.notify.unc.gateway;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenronix.notify.unc.ServiceTestBase;
import com.zenronix.notify.unc.ability.SendSpaceMessageService;

import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.util.AopTestUtils;
import org.springframework.test.util.ReflectionTestUtils;

import stubs.server.StandInServer;

/** The space gateway, the 3tong send and the 3tong report. */
class SmsGatewayTest extends ServiceTestBase {

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private SendSpaceMessageService sendSpaceMessageService;

    private JSONObject call(String path, Map<String, ?> body) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        // The service stores this header's value as sender_ip, as the tests assert.
        headers.set("X-Forwarded-For", "10.1.2.3");
        return JSON.parseObject(rest.postForObject(path, new HttpEntity<>(JSON.toJSONString(body), headers), String.class));
    }

    private Map<String, Object> record(String content) {
        // Matches on the unique content inside params; queryForMap fails unless exactly one row
        // matches.
        return jdbc.queryForMap("SELECT sender_ip, status, message, params FROM space_message_send_record WHERE params LIKE ?",
                "%" + content + "%");
    }

    private static boolean received(String... parts) {
        // A logged line counts only if it contains every part, in any order.
        return StandInServer.RECEIVED.stream().anyMatch(line -> {
            for (String part : parts) {
                if (!line.contains(part)) {
                    return false;
                }
            }
            return true;
        });
    }

    @Test
    void spaceMessageReachesGatewayAndIsRecorded() {
        String content = "space-" + UUID.randomUUID();
        JSONObject answer = call("/notifyApi/sendSpaceMessage", Map.of("mobile", "13800001111", "content", content, "msgtype", "1"));
        assertEquals("0", answer.getString("code"));
        assertEquals("提交成功", answer.getString("message"));
        assertTrue(received("space sendUtf8Msg mobile=13800001111", "content=" + content, "status=0"));
        Map<String, Object> record = record(content);
        assertEquals("10.1.2.3", record.get("sender_ip"));
        assertEquals("0", record.get("status"));
        // message must be 32 characters long, and params must not contain the configured password.
        assertEquals(32, String.valueOf(record.get("message")).length());
        assertFalse(String.valueOf(record.get("params")).contains("space-pass"));
    }

    @Test
    void spaceRequestsMissingAFieldAreRefusedBeforeTheGateway() {
        // Comparing the count before and after shows that none of the four refused requests
        // reached the gateway.
        int before = StandInServer.RECEIVED.size();
        assertEquals("手机号码为空", call("/notifyApi/sendSpaceMessage", Map.of("content", "c", "msgtype", "1")).getString("message"));
        assertEquals("短信内容为空", call("/notifyApi/sendSpaceMessage", Map.of("mobile", "13800001111", "msgtype", "1")).getString("message"));
        assertEquals("短信类型为空", call("/notifyApi/sendSpaceMessage", Map.of("mobile", "13800001111", "content", "c")).getString("message"));
        // With msgtype 2 the request is still refused, even though mobile, content and msgtype are
        // all present.
        JSONObject answer = call("/notifyApi/sendSpaceMessage", Map.of("mobile", "13800001111", "content", "c", "msgtype", "2"));
        assertEquals("1", answer.getString("code"));
        assertEquals("模板短信编号为空", answer.getString("message"));
        assertEquals(before, StandInServer.RECEIVED.size());
    }

    @Test
    void spaceGatewayStatusIsTranslatedAndRecorded() {
        // The field is set on the target object, since setting it on the Spring proxy would not
        // reach the service.
        Object target = AopTestUtils.getTargetObject(sendSpaceMessageService);
        ReflectionTestUtils.setField(target, "spacePassword", "wrong");
        String content = "space-" + UUID.randomUUID();
        try {
            JSONObject answer = call("/notifyApi/sendSpaceMessage", Map.of("mobile", "13800001111", "content", content, "msgtype", "1"));
            assertEquals("1", answer.getString("code"));
            assertEquals("用户账号不存在或密码错误", answer.getString("message"));
        } finally {
            ReflectionTestUtils.setField(target, "spacePassword", "space-pass");
        }
        // The record keeps the gateway's own status code, not the service's translated answer.
        assertEquals("101", record(content).get("status"));
    }

    @Test
    void coalMessageIsSentWithTheDefaultSignAndItsReportFound() {
        String content = "coal-" + UUID.randomUUID();
        // No sign is sent, so the received line must show the default sign added by the service.
        JSONObject sent = call("/notifyApi/sendCoalMessage", Map.of("phones", "13900002222,13900003333", "content", content));
        assertEquals("0", sent.getString("code"));
        assertEquals("0", sent.getString("result"));
        String msgid = sent.getString("msgid");
        assertTrue(received("3tong submit phones=13900002222,13900003333", "sign=【示例签名】", "content=" + content, "msgid=" + msgid));
        assertEquals("10.1.2.3", record(content).get("sender_ip"));

        // The report query is filtered to the second phone, so exactly one entry comes back.
        JSONObject report = call("/notifyApi/qryCoalMessageReport", Map.of("msgid", msgid, "phone", "13900003333"));
        assertEquals("0", report.getString("code"));
        JSONArray reports = report.getJSONArray("report");
        assertEquals(1, reports.size());
        assertEquals(msgid, reports.getJSONObject(0).getString("msgid"));
        assertEquals("13900003333", reports.getJSONObject(0).getString("phone"));
        assertEquals("0", reports.getJSONObject(0).getString("status"));
    }

    @Test
    void coalRequestsMissingAFieldOrRefusedByTheGatewayAreNoSuccess() {
        JSONObject answer = call("/notifyApi/sendCoalMessage", Map.of("content", "c"));
        assertEquals("1", answer.getString("code"));
        assertEquals("入参对象[CoalMessageReqBO]属性[phones:手机号码]不能为空", answer.getString("message"));
        answer = call("/notifyApi/sendCoalMessage", Map.of("phones", "13900002222"));
        assertEquals("入参对象[CoalMessageReqBO]属性[content:短信内容]不能为空", answer.getString("message"));
        // Here the gateway answers result 4, and the reply carries that result but no code field.
        answer = call("/notifyApi/sendCoalMessage", Map.of("phones", "12345", "content", "c", "sign", "【测试】"));
        assertEquals("4", answer.getString("result"));
        assertNull(answer.getString("code"));
    }
}
