/*
 * Drives the channel dictionary end to end. Channels and their auth records are added through the
 * /dic endpoints as user 1001, then read back from the list, paging and auth endpoints, and from
 * the database through JdbcTemplate. The database is shared with the other test classes, so every
 * name and code is made unique with uid() and code(), and rows are looked up by name rather than
 * assuming a table holds only this test's data. The last test calls AddDicService and
 * GetDicService in process and checks that they see the same channel.
 */
package com.zenronix.notify.unc.dic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenronix.notify.unc.ServiceTestBase;
import com.zenronix.notify.unc.ability.AddDicService;
import com.zenronix.notify.unc.ability.GetDicService;
import com.zenronix.notify.unc.ability.bo.DicBO;
import com.zenronix.notify.unc.ability.bo.DicFrontBO;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Channels, their auths and the platforms.
 */
class DicChannelTest extends ServiceTestBase {

    @Autowired
    private AddDicService addDicService;
    @Autowired
    private GetDicService getDicService;
    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Eight hex characters of a random UUID keep names apart from rows left by other tests;
     * DicHistoryTest and DicTemplateTest reuse it.
     */
    static String uid() {
        return UUID.randomUUID().toString().substring(0, 8);
    }

    static int code() {
        // Gives a value from 1000 up to Integer.MAX_VALUE - 1, since nextInt's upper bound is
        // exclusive; a clash with an existing code would trip the duplicate-code refusal.
        return ThreadLocalRandom.current().nextInt(1000, Integer.MAX_VALUE);
    }

    private JSONObject addChannel(int code, String name) {
        // The type is derived from the code, so code 4521 gives type t4521, and tests can check
        // the type without keeping it.
        return JSON.parseObject(postJson(1001L, "/dic/add", Map.of("code", code, "type", "t" + code, "name", name, "status", "Y")).getBody());
    }

    /** The whole channel list from /dic/front, in table order. */
    private JSONArray front() {
        return JSON.parseObject(post(1001, "/dic/front").getBody()).getJSONArray("rows");
    }

    private int indexOf(JSONArray rows, String name) {
        for (int i = 0; i < rows.size(); i++) {
            if (name.equals(rows.getJSONObject(i).getString("name"))) {
                return i;
            }
        }
        // Failing here instead of returning -1 stops a later getJSONObject call from failing with
        // an unclear index error.
        throw new AssertionError("no channel " + name);
    }

    @Test
    void addedChannelsAreListedAndPaged() {
        String a = "ch-" + uid(), b = "ch-" + uid();
        int codeA = code(), codeB = code();
        assertEquals("0", addChannel(codeA, a).getString("code"));
        assertEquals("新增通道成功", addChannel(codeB, b).getString("message"));

        JSONArray rows = front();
        JSONObject rowA = rows.getJSONObject(indexOf(rows, a));
        assertEquals(codeA, rowA.getIntValue("code"));
        assertEquals("t" + codeA, rowA.getString("type"));
        assertEquals("Y", rowA.getString("status"));

        // Converts the zero-based index to a one-based page number: with pageSize 1, page n holds
        // exactly the n-th row, so if b sits at index 4, page 5 must return codeB.
        int posB = indexOf(rows, b) + 1;
        JSONObject page = JSON.parseObject(post(1001, "/dic/getBaseDic?pageNo=" + posB + "&pageSize=1").getBody());
        // Both totals count every channel in the table, not just the one row on this page.
        assertEquals(rows.size(), page.getIntValue("recordsTotal"));
        assertEquals(rows.size(), page.getIntValue("total"));
        assertEquals(posB, page.getIntValue("pageNo"));
        assertEquals(1, page.getJSONArray("rows").size());
        assertEquals(codeB, page.getJSONArray("rows").getJSONObject(0).getIntValue("code"));
    }

    @Test
    void authIsReadBackWithItsChannel() {
        String name = "ch-" + uid();
        int code = code();
        addChannel(code, name);
        JSONArray rows = front();
        // The new channel's id is read back from the list by its unique name.
        int dicId = rows.getJSONObject(indexOf(rows, name)).getIntValue("id");
        String authName = "auth-" + uid();
        JSONObject added = JSON.parseObject(postJson(1001L, "/dic/addAuth",
                Map.of("authName", authName, "authInfo", "{\"ak\":\"k1\",\"sk\":\"s1\"}", "dicId", dicId)).getBody());
        assertEquals("新增通道认证信息成功", added.getString("message"));

        JSONArray list = JSON.parseObject(post(1001, "/dic/auth/" + dicId).getBody()).getJSONArray("list");
        assertEquals(1, list.size());
        JSONObject auth = list.getJSONObject(0);
        assertEquals(authName, auth.getString("authName"));
        assertEquals("{\"ak\":\"k1\",\"sk\":\"s1\"}", auth.getString("authInfo"));
        // mdId and dicId both carry the channel id, and code and type are the channel's own
        // values, read back with the auth.
        assertEquals(dicId, auth.getIntValue("mdId"));
        assertEquals(dicId, auth.getIntValue("dicId"));
        assertEquals(code, auth.getIntValue("code"));
        assertEquals("t" + code, auth.getString("type"));
    }

    @Test
    void repeatedCodeNameOrAuthNameIsRefused() {
        String name = "ch-" + uid();
        int code = code();
        addChannel(code, name);
        JSONObject sameCode = addChannel(code, "ch-" + uid());
        assertEquals("1", sameCode.getString("code"));
        assertEquals("相同的通道code码已经存在", sameCode.getString("message"));
        JSONObject sameName = addChannel(code(), name);
        assertEquals("1", sameName.getString("code"));
        assertEquals("相同的通道已经存在", sameName.getString("message"));
        // Only one row has this name, so neither refused add wrote anything.
        assertEquals(1, jdbc.queryForObject("select count(*) from message_dic where name = ?", Integer.class, name));

        // The same map is posted twice; only authName is unique, so the first add succeeds and the
        // identical repeat is refused.
        Map<String, Object> auth = Map.of("authName", "auth-" + uid(), "authInfo", "{}", "dicId", 1);
        assertEquals("0", JSON.parseObject(postJson(1001L, "/dic/addAuth", auth).getBody()).getString("code"));
        JSONObject again = JSON.parseObject(postJson(1001L, "/dic/addAuth", auth).getBody());
        assertEquals("1", again.getString("code"));
        assertEquals("相同的通道认证信息已经存在", again.getString("message"));
    }

    @Test
    void platformsAreThoseTheOperatorEntered() {
        String name = "pf-" + uid();
        int code = code();
        // The row is written with plain SQL, then must appear in /platform/getAll, whose success
        // flag is under respCode rather than code.
        jdbc.update("insert into platform_code (code, name) values (?, ?)", code, name);
        JSONObject answer = JSON.parseObject(post(1001, "/platform/getAll").getBody());
        assertEquals("0", answer.getString("respCode"));
        assertTrue(answer.getJSONArray("list").stream().map(o -> (JSONObject) o)
                .anyMatch(p -> name.equals(p.getString("name")) && p.getIntValue("code") == code));
    }

    @Test
    void addDicServiceAndGetDicServiceInProcess() {
        DicBO dic = new DicBO();
        dic.setCode(code());
        dic.setType("t-" + uid());
        dic.setName("ch-" + uid());
        dic.setStatus("Y");
        assertEquals("0", addDicService.addDic(dic).getCode());

        Map<Integer, String> all = getDicService.getAll();
        // getAll maps each channel code to its type.
        assertEquals(dic.getType(), all.get(dic.getCode()));
        DicFrontBO front = getDicService.getAllFront().stream()
                .filter(f -> dic.getType().equals(f.getDicType())).findFirst().orElseThrow();
        assertEquals(dic.getCode(), front.getDicCode());
        // None of the fields set on dic fills dicChinese, so it comes back null.
        assertNull(front.getDicChinese());
    }
}
