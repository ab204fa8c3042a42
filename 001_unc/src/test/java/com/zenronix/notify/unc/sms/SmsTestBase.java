/*
 * Base for the SMS tests: it creates auth rows and base templates with Aliyun and Tencent children
 * through the HTTP endpoints, makes random phones and markers, and reads back what StandInServer
 * recorded and what notify_history_log holds. The expected-line builders mirror the children that
 * children() registers, so a line built with the same s and value matches a real send.
 */
package com.zenronix.notify.unc.sms;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSON;
import com.zenronix.notify.unc.ServiceTestBase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import stubs.server.StandInServer;

/**
 * Templates with Aliyun and Tencent children made through the template endpoints, and what the SMS
 * stand-ins and the history table received.
 */
abstract class SmsTestBase extends ServiceTestBase {

    @Autowired
    protected JdbcTemplate jdbc;

    /**
     * Static, so all subclasses share them: the auth rows are created once and reused by every
     * later template.
     */
    static Integer aliyunAuth;
    static Integer tencentAuth;

    /**
     * Eight hex characters from a random UUID, e.g. "1a2b3c4d", used as the per-test marker.
     */
    static String uid() {
        return UUID.randomUUID().toString().substring(0, 8);
    }

    static String phone() {
        // Always 11 digits: 139 followed by a number from 10000000 to 99999999.
        return "139" + (10000000 + ThreadLocalRandom.current().nextInt(90000000));
    }

    static int tencentCode(String s) {
        // Only the first seven hex digits are parsed, so the result is at most 0xFFFFFFF
        // (268435455) and fits an int; eight digits could exceed Integer.MAX_VALUE and throw. For
        // s = "1a2b3c4d" this gives 0x1a2b3c4 = 27440068.
        return Integer.parseInt(s.substring(0, 7), 16);
    }

    static String aliyunLine(String phone, String s, String v) {
        return "aliyun sms phone=" + phone + " sign=阿里签名 template=SMS_" + s + " params={\"code\":\"" + v + "\"}";
    }

    static String tencentLine(String phone, String s, String v) {
        return "tencent sms phone=" + phone + " sign=腾讯签名 template=" + tencentCode(s) + " params=[\"" + v + "\"]";
    }

    /** The SMS the stand-ins accepted whose line holds the marker, in order. */
    static List<String> sms(String marker) {
        // Only lines shaped like an SMS from either provider count, so other recorded traffic that
        // happens to contain the marker is ignored.
        return StandInServer.RECEIVED.stream().filter(l -> l.matches("(aliyun|tencent) sms phone=.*") && l.contains(marker))
                .collect(Collectors.toList());
    }

    static List<String> await(String marker, int n) throws InterruptedException {
        // Polls every 100 ms for about 10 s at most, then returns whatever matches, so a caller
        // asserting on the list sees a short list rather than a timeout.
        for (int i = 0; i < 100 && sms(marker).size() < n; i++) {
            Thread.sleep(100);
        }
        return sms(marker);
    }

    /** History rows of a template as "tempType state recieveId phone", oldest first. */
    List<String> history(long tempId) {
        // CONCAT_WS joins the four columns with spaces, and IFNULL turns a null receiver or phone
        // into "-", giving e.g. "3 0 1001 13912345678".
        return jdbc.queryForList("SELECT CONCAT_WS(' ', temp_type, state, IFNULL(recieve_id, '-'), IFNULL(phone, '-'))"
                + " FROM notify_history_log WHERE temp_id = ? ORDER BY id", String.class, tempId);
    }

    private int auth(String info) {
        String name = "sms-auth-" + uid();
        // Requires the endpoint's code "0", then reads the new id back by the random, unique name.
        assertEquals("0", JSON.parseObject(postJson(1001L, "/dic/addAuth", Map.of("authName", name, "authInfo", info, "dicId", 0))
                .getBody()).getString("code"));
        return jdbc.queryForObject("SELECT id FROM message_auth_table WHERE auth_name = ?", Integer.class, name);
    }

    void auths() {
        // Checks only aliyunAuth; both fields are set together, so tencentAuth is filled whenever
        // aliyunAuth is.
        if (aliyunAuth == null) {
            aliyunAuth = auth("{\"ak\":\"ak-sms\",\"sk\":\"sk-sms\"}");
            tencentAuth = auth("{\"secretId\":\"id-sms\",\"secretKey\":\"key-sms\",\"sdkAppId\":\"1400000001\"}");
        }
    }

    /** A base template with Aliyun and Tencent children; its id. */
    long template(String types, int highest, String quietStart, String quietEnd, String s) {
        String name = "sms-tpl-" + s;
        // Copied into a HashMap because the quiet-hour keys may be added below; Map.of is
        // immutable and rejects null values.
        Map<String, Object> base = new HashMap<>(Map.of("templateName", name, "templateCode", "sms-" + s, "templateType", types,
                "highestPriority", highest));
        if (quietStart != null) {
            base.put("noDisturbStartTime", quietStart);
            base.put("noDisturbEndTime", quietEnd);
        }
        assertEquals("0", JSON.parseObject(postJson(1001L, "/template/addBaseTemplate", base).getBody()).getString("code"));
        long id = jdbc.queryForObject("SELECT id FROM template_basic_info WHERE template_name = ?", Long.class, name);
        children(id, s);
        return id;
    }

    void children(long id, String s) {
        auths();
        // The Tencent template code is tencentCode(s), the same number that tencentLine expects.
        Map<String, Object> son = new HashMap<>(Map.of("id", id, "aliyunSignName", "阿里签名", "aliyunTemplateCode", "SMS_" + s,
                "aliyunTemplateFormat", "验证码${code}", "aliyunAuthId", aliyunAuth));
        son.putAll(Map.of("tencentSmsSign", "腾讯签名", "tencentTemplateCode", tencentCode(s), "tencentTemplateFormat", "验证码{1}",
                "tencentAuthId", tencentAuth));
        assertEquals("0", JSON.parseObject(postJson(1001L, "/template/addSonTemplate", son).getBody()).getString("code"));
    }
}
