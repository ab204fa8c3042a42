/*
 * Exercises base templates and their per-channel child templates through the /template endpoints
 * as user 1001. Each test creates its own base with newBase, using uid() names so rows from other
 * tests do not interfere, then adds, edits or reads children against that base id. applyState on
 * the base is checked after each step: the tests expect 0 for a new or reset base, 1 after a child
 * is added, and 2 after a child add is refused because its code is already in use. Lookup of a
 * base by its code is also checked in process through GetTempInfoByTempCodeService.
 */
package com.zenronix.notify.unc.dic;

import static com.zenronix.notify.unc.dic.DicChannelTest.code;
import static com.zenronix.notify.unc.dic.DicChannelTest.uid;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenronix.notify.unc.ServiceTestBase;
import com.zenronix.notify.unc.ability.GetTempInfoByTempCodeService;
import com.zenronix.notify.unc.ability.bo.TemplateBasicBO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Base and child templates.
 */
class DicTemplateTest extends ServiceTestBase {

    @Autowired
    private GetTempInfoByTempCodeService getTempInfoByTempCodeService;

    /**
     * The no-disturb window runs from 23:00 to 06:00 across midnight; the tests only check that
     * both values are stored as given.
     */
    private JSONObject addBase(String name, String code) {
        Map<String, Object> body = Map.of("templateName", name, "templateCode", code, "templateType", "aliyun,tencent,mail",
                "highestPriority", 0, "noDisturbStartTime", "23:00", "noDisturbEndTime", "06:00");
        return JSON.parseObject(postJson(1001L, "/template/addBaseTemplate", body).getBody());
    }

    private JSONObject get(String pathAndQuery) {
        return JSON.parseObject(post(1001, pathAndQuery).getBody());
    }

    /** Adds a base template with a unique name and gives back its id. */
    private long newBase(String name) {
        assertEquals("新增成功", addBase(name, "tc-" + uid()).getString("message"));
        // Filtering on a unique name returns the new template as the only row.
        return get("/template/getBaseTemplate?pageNo=1&pageSize=10&templateName=" + name).getJSONArray("rows").getJSONObject(0).getLongValue("id");
    }

    /**
     * Builds one child per channel for base id. Every string carries the suffix s, so two calls
     * with different suffixes give different codes and formats, and tencentTemplateCode is a fresh
     * random number; the auth ids 11 to 15 are fixed.
     */
    private Map<String, Object> children(long id, String s) {
        Map<String, Object> son = new HashMap<>();
        son.put("id", id);
        son.put("aliyunTemplateCode", "SMS_" + s);
        son.put("aliyunSignName", "签名" + s);
        son.put("aliyunTemplateFormat", "验证码{code}" + s);
        son.put("aliyunAuthId", 11);
        son.put("tencentSmsSign", "腾讯" + s);
        son.put("tencentTemplateCode", code());
        son.put("tencentTemplateFormat", "{name}您好" + s);
        son.put("tencentAuthId", 12);
        son.put("wechatTemplateCode", "wx-" + s);
        son.put("wechatTemplateFormat", "微信{first}" + s);
        son.put("wechatAuthId", 13);
        son.put("gaoxinTemplateFormat", "高新{code}" + s);
        son.put("gaoxinAuthId", 14);
        son.put("gxSendMaxNum", 50);
        son.put("mailTemplateFormat", "邮件{name}" + s);
        son.put("mailAuthId", 15);
        return son;
    }

    @Test
    void baseTemplateIsReadBackByPageIdAndCode() {
        String name = "tpl-" + uid(), code = "tc-" + uid();
        assertEquals("0", addBase(name, code).getString("code"));

        JSONObject page = get("/template/getBaseTemplate?pageNo=1&pageSize=10&templateName=" + name);
        assertEquals(1, page.getIntValue("recordsTotal"));
        JSONObject row = page.getJSONArray("rows").getJSONObject(0);
        JSONObject info = get("/template/getTemplateInfo?templateId=" + row.getLongValue("id"));
        // The page row and getTemplateInfo must agree field by field, and a new base must have
        // status Y, applyState 0 and dr 0.
        for (JSONObject t : List.of(row, info)) {
            assertEquals(name, t.getString("templateName"));
            assertEquals(code, t.getString("templateCode"));
            assertEquals("aliyun,tencent,mail", t.getString("templateType"));
            assertEquals(0, t.getIntValue("highestPriority"));
            assertEquals("23:00", t.getString("noDisturbStartTime"));
            assertEquals("06:00", t.getString("noDisturbEndTime"));
            assertEquals("Y", t.getString("status"));
            assertEquals(0, t.getIntValue("applyState"));
            assertEquals(0, t.getIntValue("dr"));
            assertNotNull(t.get("createTime"));
        }
        TemplateBasicBO byCode = getTempInfoByTempCodeService.getTempIdByTempCode(code);
        assertEquals(row.getLong("id"), byCode.getId());
        assertEquals(name, byCode.getTemplateName());
    }

    @Test
    void childTemplatesAreAddedReadAndEdited() {
        long id = newBase("tpl-" + uid());
        String s = uid();
        Map<String, Object> son = children(id, s);
        JSONObject added = JSON.parseObject(postJson(1001L, "/template/addSonTemplate", son).getBody());
        assertEquals("新增子模板成功", added.getString("message"));
        assertEquals(1, get("/template/getTemplateInfo?templateId=" + id).getIntValue("applyState"));
        JSONObject read = get("/template/getSonTemplate?templateId=" + id);
        // Values are compared as strings because getString turns numeric fields into text; k names
        // the failing field.
        son.forEach((k, v) -> assertEquals(String.valueOf(v), read.getString(k), k));

        // edits go as form parameters: no braces, which the test client would take for URI variables
        String t = uid();
        StringBuilder q = new StringBuilder("/template/editSonTemplate?id=" + id);
        Map<String, Object> edited = children(id, t);
        // Only String values change; ids and numbers pass through, and aliyunAuthId then moves
        // from 11 to 21 to show a numeric field is edited too.
        edited.replaceAll((k, v) -> v instanceof String ? ((String) v).replaceAll("[{}]", "") : v);
        edited.put("aliyunAuthId", 21);
        edited.forEach((k, v) -> q.append('&').append(k).append('=').append(v));
        // Only the status is checked here; the re-read below proves the change was stored.
        assertEquals(200, post(1001, q.toString()).getStatusCodeValue());
        JSONObject after = get("/template/getSonTemplate?templateId=" + id);
        edited.forEach((k, v) -> assertEquals(String.valueOf(v), after.getString(k), k));
    }

    @Test
    void editingBaseTemplateResetsItAndDropsItsChildren() {
        long id = newBase("tpl-" + uid());
        postJson(1001L, "/template/addSonTemplate", children(id, uid()));
        JSONObject before = get("/template/getTemplateInfo?templateId=" + id);
        String name = "tpl-" + uid();
        // Sent as a POST with query parameters, like every call through get.
        JSONObject edit = get("/template/editBaseTemplate?id=" + id + "&templateName=" + name
                + "&templateCode=tc2&templateType=mail&highestPriority=5&noDisturbStartTime=12:00&noDisturbEndTime=13:00");
        assertEquals("修改主模板成功", edit.getString("message"));

        JSONObject info = get("/template/getTemplateInfo?templateId=" + id);
        assertEquals(name, info.getString("templateName"));
        assertEquals("mail", info.getString("templateType"));
        assertEquals(5, info.getIntValue("highestPriority"));
        assertEquals("12:00", info.getString("noDisturbStartTime"));
        // The edit resets applyState to 0 and keeps the original createTime.
        assertEquals(0, info.getIntValue("applyState"));
        assertEquals("Y", info.getString("status"));
        assertEquals(before.get("createTime"), info.get("createTime"));
        JSONObject son = get("/template/getSonTemplate?templateId=" + id);
        // One field per channel is enough to show that each channel's child was removed.
        for (String k : List.of("aliyunTemplateCode", "tencentSmsSign", "wechatTemplateCode", "gaoxinTemplateFormat", "mailTemplateFormat")) {
            assertNull(son.get(k), k);
        }
    }

    @Test
    void repeatedTemplateNameIsRefusedOnAddAndEdit() {
        String a = "tpl-" + uid(), b = "tpl-" + uid();
        long idA = newBase(a);
        long idB = newBase(b);
        JSONObject again = addBase(a, "tc-" + uid());
        assertEquals("1", again.getString("code"));
        assertEquals("相同的模板已经存在，无法新增", again.getString("message"));

        // Renaming b to a's name is refused and b keeps its name, while saving a under its own
        // name is not a clash.
        JSONObject clash = get("/template/editBaseTemplate?id=" + idB + "&templateName=" + a);
        assertEquals("1", clash.getString("code"));
        assertEquals("相同的模板已经存在，无法编辑", clash.getString("message"));
        assertEquals(b, get("/template/getTemplateInfo?templateId=" + idB).getString("templateName"));
        assertEquals("0", get("/template/editBaseTemplate?id=" + idA + "&templateName=" + a).getString("code"));
    }

    @Test
    void existingChildCodeMarksBaseNotPassedAndRepeatedMailFormatIsRefused() {
        long first = newBase("tpl-" + uid());
        String s = uid();
        postJson(1001L, "/template/addSonTemplate", Map.of("id", first, "aliyunTemplateCode", "SMS_" + s,
                "aliyunTemplateFormat", "f" + s, "mailTemplateFormat", "m" + s));

        long second = newBase("tpl-" + uid());
        JSONObject dup = JSON.parseObject(postJson(1001L, "/template/addSonTemplate",
                Map.of("id", second, "aliyunTemplateCode", "SMS_" + s, "aliyunTemplateFormat", "g" + s)).getBody());
        assertEquals("1", dup.getString("code"));
        assertEquals("短信子模板已存在", dup.getString("message"));
        // The refused add still marks the second base with applyState 2.
        assertEquals(2, get("/template/getTemplateInfo?templateId=" + second).getIntValue("applyState"));

        long third = newBase("tpl-" + uid());
        // The mail format m + s is already on the first base's child, so this add is refused;
        // unlike the SMS case, applyState stays 0 and no mail child is written.
        JSONObject mail = JSON.parseObject(postJson(1001L, "/template/addSonTemplate",
                Map.of("id", third, "mailTemplateFormat", "m" + s)).getBody());
        assertEquals("邮件通道子模板已经存在", mail.getString("message"));
        JSONObject thirdInfo = get("/template/getTemplateInfo?templateId=" + third);
        assertEquals(0, thirdInfo.getIntValue("applyState"));
        assertNull(get("/template/getSonTemplate?templateId=" + third).get("mailTemplateFormat"));
    }

    @Test
    void failedBaseTemplateUpdateAnswersFailureAndKeepsTheChildren() {
        long id = newBase("tpl-" + uid());
        postJson(1001L, "/template/addSonTemplate", children(id, uid()));
        // A 65-character templateCode makes the update fail, and the child must survive, so
        // children are dropped only when the base update succeeds.
        JSONObject edit = get("/template/editBaseTemplate?id=" + id + "&templateName=tpl-" + uid() + "&templateCode=" + "c".repeat(65));
        assertEquals("1", edit.getString("code"));
        assertNotNull(get("/template/getSonTemplate?templateId=" + id).get("aliyunTemplateCode"));
    }

    @Test
    void laterDuplicateChannelLeavesNoEarlierChildAndARetrySucceeds() {
        String s = uid();
        int tencent = code();
        // A first base takes this tencent code, so the later add below collides on tencent even
        // though its aliyun part is new.
        postJson(1001L, "/template/addSonTemplate", Map.of("id", newBase("tpl-" + uid()), "tencentSmsSign", "t" + s, "tencentTemplateCode", tencent));
        long id = newBase("tpl-" + uid());
        Map<String, Object> son = new HashMap<>(Map.of("id", id, "aliyunTemplateCode", "SMS_" + s, "aliyunTemplateFormat", "f" + s,
                "tencentSmsSign", "t" + s, "tencentTemplateCode", tencent));
        assertEquals("腾讯云子模板已存在", JSON.parseObject(postJson(1001L, "/template/addSonTemplate", son).getBody()).getString("message"));
        // The aliyun part of the refused add is not left behind, and the base is marked 2.
        assertNull(get("/template/getSonTemplate?templateId=" + id).get("aliyunTemplateCode"));
        assertEquals(2, get("/template/getTemplateInfo?templateId=" + id).getIntValue("applyState"));
        // With a fresh tencent code the same request succeeds, which shows the refused attempt
        // left nothing that now clashes, such as its aliyun code.
        son.put("tencentTemplateCode", code());
        assertEquals("0", JSON.parseObject(postJson(1001L, "/template/addSonTemplate", son).getBody()).getString("code"));
    }
}
