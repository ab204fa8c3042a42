/*
 * Calls SendDingTalkService for work notices and calendar events, and checks the answer codes and
 * the lines StandInServer recorded. Before each test every auth row of dictionary id 3 is moved to
 * -3 and one row with corp ding-corp and a chosen secret is inserted. After each test the inserted
 * rows are deleted and the moved rows put back, so the service sees only the test's row.
 * corpSecret can be called inside a test to swap that row's secret.
 */
package com.zenronix.notify.unc.wechat;

import static com.zenronix.notify.unc.wechat.WeComTest.received;
import static com.zenronix.notify.unc.wechat.WeComTest.uid;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dingtalk.api.request.OapiCalendarCreateRequest;
import com.zenronix.notify.unc.ServiceTestBase;
import com.zenronix.notify.unc.ability.SendDingTalkService;
import com.zenronix.notify.unc.ability.bo.BaseBo;
import com.zenronix.notify.unc.ability.bo.DingBO;
import com.zenronix.notify.unc.ability.bo.DingTalkBO;
import com.zenronix.notify.unc.utils.DingTalkUtil;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * DingTalk work notices and calendar events for in-process callers. The service reads
 * its corp from the one auth row of dictionary id 3: other such rows are parked meanwhile.
 */
class DingTalkTest extends ServiceTestBase {

    @Autowired
    private SendDingTalkService sendDingTalkService;

    @Autowired
    private JdbcTemplate jdbc;

    private void corpSecret(String secret) {
        // Deleting first keeps a single dictionary-3 row, so a second call replaces the secret
        // instead of adding another row.
        jdbc.update("delete from message_auth_table where dic_id = 3");
        jdbc.update("insert into message_auth_table (auth_info, auth_name, dic_id) values (?, ?, 3)",
                "{\"corp_id\":\"ding-corp\",\"secret\":\"" + secret + "\"}", "ding-" + uid());
    }

    @BeforeEach
    void parkOtherRows() {
        // Must run before corpSecret, whose delete would otherwise remove the existing rows
        // instead of parking them.
        jdbc.update("update message_auth_table set dic_id = -3 where dic_id = 3");
        corpSecret("ding-secret");
    }

    @AfterEach
    void restoreOtherRows() {
        // Deletes the test's own row first, so the parked rows come back without it beside them.
        jdbc.update("delete from message_auth_table where dic_id = 3");
        jdbc.update("update message_auth_table set dic_id = 3 where dic_id = -3");
    }

    private DingTalkBO notice(String user, String accessToken) {
        DingTalkBO bo = new DingTalkBO();
        // The user is added to the id list and also put in the content, so received can find this
        // notice by the user alone.
        bo.setUserId("ding-1001," + user);
        bo.setAgentId(4711L);
        bo.setMsg("{\"msgtype\":\"text\",\"text\":{\"content\":\"请审批 " + user + "\"}}");
        bo.setAccessToken(accessToken);
        return bo;
    }

    private DingBO event(String summary) {
        OapiCalendarCreateRequest.DatetimeVo start = new OapiCalendarCreateRequest.DatetimeVo();
        // Start and end are the same instant; only the timestamp and the 15-minute reminder are
        // checked in the recorded event.
        start.setUnixTimestamp(1893456000000L);
        start.setTimezone("Asia/Shanghai");
        DingBO bo = new DingBO();
        bo.setSummary(summary);
        bo.setCreatorUserid("ding-1001");
        bo.setReceiverUserids(List.of("ding-1002"));
        bo.setStartTime(start);
        bo.setEndTime(start);
        OapiCalendarCreateRequest.OpenCalendarReminderVo reminder = new OapiCalendarCreateRequest.OpenCalendarReminderVo();
        reminder.setMinutes(15L);
        bo.setReminder(reminder);
        return bo;
    }

    @Test
    void workNoticeWithACallersToken() throws Exception {
        String user = "ding-" + uid();
        // The token is fetched with the same corp and secret as the auth row, so the recording
        // server accepts it.
        String token = DingTalkUtil.getAccessToken("ding-corp", "ding-secret").getAccessToken();
        BaseBo answer = sendDingTalkService.sendDingTalk(notice(user, token));
        assertEquals("0", answer.getCode());
        String line = received("dingtalk work notice", user);
        assertTrue(line.startsWith("dingtalk work notice agent_id=4711 userid_list=ding-1001," + user + " msg="), line);
        // Both messages are compared as parsed JSON, so key order and spacing in the recorded line
        // do not matter.
        assertEquals(JSON.parseObject(notice(user, token).getMsg()), JSON.parseObject(line.substring(line.indexOf(" msg=") + 5)));

        // With a token the provider rejects, the answer is code "1" and the fixed failure text
        // followed by DingTalk's error message.
        answer = sendDingTalkService.sendDingTalk(notice("ding-" + uid(), "not-a-token"));
        assertEquals("1", answer.getCode());
        assertEquals("发送钉钉通知失败不合法的access_token", answer.getMessage());
    }

    @Test
    void calendarEventWithTheCorpsToken() throws Exception {
        String summary = "周会" + uid();
        // sendDing is given no token; it gets one for the corp in the auth row.
        BaseBo answer = sendDingTalkService.sendDing(event(summary));
        assertEquals("0", answer.getCode());
        assertEquals("发送Ding日程成功", answer.getMessage());
        String line = received("dingtalk calendar create", summary);
        // The offset 10 is the length of "create_vo=", so the JSON starts right after it.
        JSONObject vo = JSON.parseObject(line.substring(line.indexOf("create_vo=") + 10));
        assertEquals(summary, vo.getString("summary"));
        assertEquals("ding-1001", vo.getString("creator_userid"));
        assertEquals(List.of("ding-1002"), vo.getJSONArray("receiver_userids"));
        assertEquals(1893456000000L, vo.getJSONObject("start_time").getLongValue("unix_timestamp"));
        assertEquals(15L, vo.getJSONObject("reminder").getLongValue("minutes"));
    }

    @Test
    void unknownCorpSecretGivesDingTalksError() throws Exception {
        // Replaces the row set up before the test, so getting the corp token fails and no event is
        // created.
        corpSecret("not-the-secret");
        String summary = "周会" + uid();
        BaseBo answer = sendDingTalkService.sendDing(event(summary));
        assertEquals("1", answer.getCode());
        assertEquals("发送Ding日程失败", answer.getMessage());
        assertEquals(null, received("dingtalk calendar create", summary));
    }
}
