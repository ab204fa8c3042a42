/*
 * Drives the /message endpoints as form posts carrying ServiceTestBase's auth header for the
 * acting user, and reads results back through the same endpoints. The helpers build on each other.
 * call builds the form and returns the raw body, obj parses it, and send posts sendInnerMessage
 * and returns the new message id. rows, row and unread read the list and the counts. Random user
 * and app ids keep each box free of other tests' rows, so exact counts hold. Two tests write
 * sys_message and inner_template rows with JdbcTemplate, and the batch test calls
 * SendMessageBusiService directly.
 */
package com.zenronix.notify.unc.message;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenronix.notify.unc.ServiceTestBase;
import com.zenronix.notify.unc.busi.SendMessageBusiService;
import com.zenronix.notify.unc.busi.bo.SendMessageBatchRepBO;

import java.util.Arrays;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.util.LinkedMultiValueMap;

/**
 * The message box over HTTP as logged-in users; each test uses fresh user and app ids.
 */
class MessageBoxTest extends ServiceTestBase {

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private SendMessageBusiService sendMessageBusiService;

    /**
     * Draws from 10,000,000 inclusive to 1,000,000,000 exclusive.
     */
    private static long newId() {
        return ThreadLocalRandom.current().nextLong(10_000_000L, 1_000_000_000L);
    }

    /** Form POST to /message/... as user; key, value, key, value ... */
    private String call(long user, String path, Object... kv) {
        LinkedMultiValueMap<String, String> form = new LinkedMultiValueMap<>();
        // kv alternates keys and values, so an odd length makes kv[i + 1] throw. Each value goes
        // through String.valueOf, e.g. the long 1001 becomes "1001".
        for (int i = 0; i < kv.length; i += 2) {
            form.add((String) kv[i], String.valueOf(kv[i + 1]));
        }
        // The content type is set on the auth headers, so the map is sent as URL-encoded form
        // fields.
        HttpHeaders headers = auth(user);
        headers.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
        return rest.postForEntity("/message/" + path, new HttpEntity<>(form, headers), String.class).getBody();
    }

    private JSONObject obj(long user, String path, Object... kv) {
        return JSON.parseObject(call(user, path, kv));
    }

    private long send(long rec, long app, String titel, Object... more) {
        // Copies the four fixed pairs into an array with room for the extras, then appends them;
        // e.g. one extra pair gives ten slots, the last two filled by arraycopy.
        Object[] kv = Arrays.copyOf(new Object[]{"recid", rec, "appid", app, "titel", titel, "text", titel + "正文"}, 8 + more.length);
        System.arraycopy(more, 0, kv, 8, more.length);
        JSONObject answer = obj(rec, "sendInnerMessage", kv);
        assertEquals("0", answer.getString("code"));
        // The answer's result field holds the new message id.
        return answer.getLongValue("result");
    }

    private JSONArray rows(long user, Object... kv) {
        return obj(user, "selectMessage", kv).getJSONArray("rows");
    }

    /** The one listed row of that message in the box (del unset) or the asked place. */
    private JSONObject row(long user, long messageId, Object... kv) {
        // Returns null when the message is not among the rows selectMessage returns for these
        // filters.
        return rows(user, kv).stream().map(JSONObject.class::cast)
                .filter(r -> r.getLongValue("messageid") == messageId).findFirst().orElse(null);
    }

    private long unread(long user, Long app) {
        // Without appId the count covers every app; this endpoint nests the count under data,
        // while selectMessageCount answers with a top-level count.
        JSONObject answer = app == null ? obj(user, "selectNoReadMessage") : obj(user, "selectNoReadMessage", "appId", app);
        return answer.getJSONObject("data").getLongValue("count");
    }

    private static String ids(long... ids) {
        // Serialises the ids as a JSON array, e.g. ids(5, 6) gives [5,6], which is the form the
        // mark endpoints take for messageId.
        return JSON.toJSONString(ids);
    }

    @Test
    void sentMessageIsListedUnreadWithItsText() {
        long user = newId();
        long app = newId();
        long id = send(user, app, "标题A", "businessType", "1", "routerName", "orderDetail");
        JSONObject r = row(user, id);
        assertEquals("标题A", r.getString("titel"));
        assertEquals("标题A正文", r.getString("text"));
        assertEquals(app, r.getLongValue("appid"));
        // Checks status, flag and del in one assertion; the test treats a zero sum as all three
        // marks unset on a new message.
        assertEquals(0, r.getIntValue("status") + r.getIntValue("flag") + r.getIntValue("del"));
        // getMessageText answers with the text and the routerName given at send time.
        JSONObject text = obj(user, "getMessageText", "messageId", id).getJSONObject("data");
        assertEquals("标题A正文", text.getString("text"));
        assertEquals("orderDetail", text.getString("routerName"));
    }

    @Test
    void sysMessageFillsTheInnerTemplate() {
        long user = newId();
        jdbc.update("INSERT INTO inner_template (template_format) VALUES (?)", "您好{name}，订单{no}已发货");
        // MAX(id) picks the row just inserted, provided no other insert into inner_template runs
        // at the same moment.
        Long templateId = jdbc.queryForObject("SELECT MAX(id) FROM inner_template", Long.class);
        JSONObject answer = obj(user, "sendInnerSysMessage", "recid", user, "appid", 1, "titel", "发货",
                "templateId", templateId, "templateParam", "{\"name\":\"张三\",\"no\":\"A01\"}");
        assertEquals("0", answer.getString("code"));
        // Each {key} in the format is replaced by that key's value from templateParam.
        assertEquals("您好张三，订单A01已发货",
                obj(user, "getMessageText", "messageId", answer.getLong("result")).getJSONObject("data").getString("text"));
    }

    @Test
    void listPagesNewestFirst() {
        long user = newId();
        long first = send(user, 1, "m1");
        long second = send(user, 1, "m2");
        long third = send(user, 1, "m3");
        JSONObject page1 = obj(user, "selectMessage", "pageNo", 1, "pageSize", 2);
        assertEquals(3, page1.getIntValue("recordsTotal"));
        assertEquals(2, page1.getIntValue("total"));
        // Newest first: the first page of two holds m3 then m2, and page 2 holds only m1.
        assertEquals(Arrays.asList(third, second), page1.getJSONArray("rows").stream()
                .map(r -> ((JSONObject) r).getLong("messageid")).collect(java.util.stream.Collectors.toList()));
        JSONArray page2 = rows(user, "pageNo", 2, "pageSize", 2);
        assertEquals(1, page2.size());
        assertEquals(first, page2.getJSONObject(0).getLongValue("messageid"));
    }

    @Test
    void listAndCountLeaveOutBusinessType3UnlessAsked() {
        long user = newId();
        send(user, 1, "普通");
        send(user, 1, "业务1", "businessType", "1");
        long hidden = send(user, 1, "业务3", "businessType", "3");
        // Without businessType, both the count and the list leave out the type-3 message, giving 2
        // of 3; asking for type 3 returns only that one.
        assertEquals(2, obj(user, "selectMessageCount").getIntValue("count"));
        assertEquals(2, rows(user).size());
        assertEquals(1, obj(user, "selectMessageCount", "businessType", "3").getIntValue("count"));
        assertEquals(hidden, rows(user, "businessType", "3").getJSONObject(0).getLongValue("messageid"));
    }

    @Test
    void readUnreadAndAllPerAppChangeUnreadCounts() {
        long user = newId();
        long appA = newId();
        long appB = appA + 1;
        long a1 = send(user, appA, "a1");
        send(user, appA, "a2");
        send(user, appB, "b1");
        // All three are unread: two in appA and one in appB.
        assertEquals(3, unread(user, null));
        assertEquals("0", obj(user, "haveRead", "messageId", ids(a1)).getString("code"));
        // haveRead sets status 1 on that row, which leaves appA with one unread.
        assertEquals(1, row(user, a1).getIntValue("status"));
        assertEquals(1, unread(user, appA));
        // The grouped answer is a bare JSON array with one entry for each app that has unread
        // messages; appA comes first, and each app has one left.
        JSONArray perApp = JSON.parseArray(call(user, "selectNoReadMessageGroupByAppId"));
        assertEquals(2, perApp.size());
        assertEquals(appA, perApp.getJSONObject(0).getLongValue("appId"));
        assertEquals(1, perApp.getJSONObject(0).getLongValue("count"));
        assertEquals(1, perApp.getJSONObject(1).getLongValue("count"));
        // unRead puts status back to 0. allHaveRead for appA then clears only that app, while appB
        // keeps its one unread.
        obj(user, "unRead", "messageId", ids(a1));
        assertEquals(0, row(user, a1).getIntValue("status"));
        assertEquals("0", obj(user, "allHaveRead", "appId", appA).getString("code"));
        assertEquals(0, unread(user, appA));
        assertEquals(1, unread(user, appB));
        // allHaveRead with no appId covers every app, so the grouped answer becomes the text [].
        obj(user, "allHaveRead");
        assertEquals(0, unread(user, null));
        assertEquals("[]", call(user, "selectNoReadMessageGroupByAppId"));
        // allUnRead for appB restores only b1. Without appId it marks all three unread again,
        // including the ones read per app.
        obj(user, "allUnRead", "appId", appB);
        assertEquals(1, unread(user, null));
        obj(user, "allUnRead");
        assertEquals(3, unread(user, null));
    }

    @Test
    void signAndCancelSign() {
        long user = newId();
        long id = send(user, 1, "标记");
        // sign sets flag 1, and listing with flag=1 shows only flagged messages; cancelSign puts
        // the flag back to 0.
        assertEquals("0", obj(user, "sign", "messageId", ids(id)).getString("code"));
        assertEquals(id, rows(user, "flag", 1).getJSONObject(0).getLongValue("messageid"));
        assertEquals("0", obj(user, "cancelSign", "messageId", ids(id)).getString("code"));
        assertEquals(0, rows(user, "flag", 1).size());
        assertEquals(0, row(user, id).getIntValue("flag"));
    }

    @Test
    void recycleBinRoundTrip() {
        long user = newId();
        long a = send(user, 1, "a");
        long b = send(user, 1, "b");
        long c = send(user, 1, "c");
        // Deleting moves all three to the bin (del=1). They leave the default list and the unread
        // count, and counting with del=1 finds 3.
        assertEquals("0", obj(user, "deleteByMessageId", "messageId", ids(a, b, c)).getString("code"));
        assertEquals(0, rows(user).size());
        assertEquals(3, obj(user, "selectMessageCount", "del", 1).getIntValue("count"));
        assertEquals(0, unread(user, null));
        // Recovering a puts it back in the box, and it counts as unread again.
        obj(user, "recoverInRecycleBin", "messageId", ids(a));
        assertEquals(a, rows(user).getJSONObject(0).getLongValue("messageid"));
        assertEquals(1, unread(user, null));
        // only what is in the bin is deleted from it; a message in the box stays
        obj(user, "deleteInRecycleBin", "messageId", ids(a, b));
        assertEquals(1, rows(user).size());
        // Only c was never named, so it is the one message left in the bin.
        assertEquals(c, rows(user, "del", 1).getJSONObject(0).getLongValue("messageid"));
        // clearRecycleBin empties the bin and leaves the message that is in the box.
        assertEquals("0", obj(user, "clearRecycleBin").getString("code"));
        assertEquals(0, rows(user, "del", 1).size());
        assertEquals(1, rows(user).size());
    }

    @Test
    void aUserSeesAndChangesOnlyTheirOwnMessages() {
        long owner = newId();
        long other = newId();
        long id = send(owner, 7, "私信");
        // The other user tries read, sign and delete on the owner's id, then reads all and clears
        // their own bin; none of this may touch the owner's row.
        for (String path : new String[]{"haveRead", "sign", "deleteByMessageId"}) {
            obj(other, path, "messageId", ids(id));
        }
        obj(other, "allHaveRead");
        obj(other, "clearRecycleBin");
        assertEquals(0, rows(other).size());
        assertEquals(0, unread(other, null));
        // Asking for another user's message text gives an answer with no data field.
        assertNull(obj(other, "getMessageText", "messageId", id).get("data"));
        JSONObject r = row(owner, id);
        assertEquals(0, r.getIntValue("status") + r.getIntValue("flag") + r.getIntValue("del"));
        assertEquals(1, unread(owner, 7L));
    }

    @Test
    void systemMessagesShareEveryMarkAndTheUnreadCount() {
        long user = newId();
        long app = newId();
        // Writes a sys_message row straight to the table with all marks 0. Its generated messageid
        // is found by recid, which is unique because the user id is fresh.
        jdbc.update("INSERT INTO sys_message (recid, appid, status, flag, del) VALUES (?, ?, 0, 0, 0)", user, app);
        Long sysId = jdbc.queryForObject("SELECT messageid FROM sys_message WHERE recid = ?", Long.class, user);
        send(user, app, "站内");
        // The unread counts add the sys_message row to the inner message, giving 2 for the app,
        // and the grouped answer shows the same 2.
        assertEquals(2, unread(user, app));
        assertEquals(2, JSON.parseArray(call(user, "selectNoReadMessageGroupByAppId")).getJSONObject(0).getLongValue("count"));
        obj(user, "sign", "messageId", ids(sysId));
        obj(user, "haveRead", "messageId", ids(sysId));
        obj(user, "deleteByMessageId", "messageId", ids(sysId));
        // CONCAT returns the three marks as one string, status then flag then del; e.g. 111 after
        // sign, read and delete.
        String marks = "SELECT CONCAT(status, flag, del) FROM sys_message WHERE messageid = ?";
        assertEquals("111", jdbc.queryForObject(marks, String.class, sysId));
        obj(user, "clearRecycleBin");
        // Clearing the bin sets del to 2 and keeps the row in the table. The remaining unread 1 is
        // the inner message.
        assertEquals("112", jdbc.queryForObject(marks, String.class, sysId));
        assertEquals(1, unread(user, app));
    }

    @Test
    void batchSendGivesEachRecipientOwnMessage() {
        long a = newId();
        long b = newId();
        SendMessageBatchRepBO bo = new SendMessageBatchRepBO();
        bo.setSendid(1L);
        bo.setRecidList(Arrays.asList(a, b));
        bo.setAppid(9L);
        bo.setTitel("群发");
        bo.setText("群发正文");
        // The batch call gives each id in recidList its own message, and each box then lists
        // exactly one row.
        assertEquals("0", sendMessageBusiService.sendInnerMessageBatch(bo).getCode());
        for (long user : new long[]{a, b}) {
            JSONArray list = rows(user);
            assertEquals(1, list.size());
            assertEquals("群发正文", list.getJSONObject(0).getString("text"));
        }
        // A title of 300 characters makes the batch send answer code 1.
        bo.setTitel("群".repeat(300));
        assertEquals("1", sendMessageBusiService.sendInnerMessageBatch(bo).getCode());
    }
}
