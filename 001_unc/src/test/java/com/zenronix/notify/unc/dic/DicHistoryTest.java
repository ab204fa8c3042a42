/*
 * Checks that send-history rows added through /history/add are found page by page through
 * /history/find, together with the name of the template they point to. A base template is created
 * first so the rows carry a real tempId, and a random receiver id limits the search to this test's
 * two rows.
 */
package com.zenronix.notify.unc.dic;

import static com.zenronix.notify.unc.dic.DicChannelTest.code;
import static com.zenronix.notify.unc.dic.DicChannelTest.uid;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenronix.notify.unc.ServiceTestBase;

import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The send history written and found over HTTP.
 */
class DicHistoryTest extends ServiceTestBase {

    @Test
    void addedRowsAreFoundPageByPageWithTheirTemplateName() {
        String name = "tpl-" + uid();
        postJson(1001L, "/template/addBaseTemplate", Map.of("templateName", name, "templateCode", "tc-" + uid()));
        // The unique name filter makes the new template the only row on page 1.
        long tempId = JSON.parseObject(post(1001, "/template/getBaseTemplate?pageNo=1&pageSize=1&templateName=" + name).getBody())
                .getJSONArray("rows").getJSONObject(0).getLongValue("id");
        long receiver = code();
        String base = "/history/add?tempId=" + tempId + "&recieveId=" + receiver + "&sendPlatform=7&dr=0";
        // Each add answers the bare body 1.
        assertEquals("1", post(1001, base + "&tempType=0&state=0&phone=13800001001&sendTime=2024-05-01 10:00:00").getBody());
        assertEquals("1", post(1001, base + "&tempType=3&state=1&mail=a@example.com&sendTime=2024-05-02 11:30:00").getBody());

        // pageSize 1 puts one row on each of the two pages, newest sendTime first, so page 1 holds
        // the tempType 3 row with state 1 and page 2 the tempType 0 row with state 0.
        for (int pageNo = 1; pageNo <= 2; pageNo++) {
            JSONObject page = JSON.parseObject(post(1001, "/history/find?pageSize=1&pageNo=" + pageNo + "&recieveId=" + receiver).getBody());
            assertEquals(2, page.getIntValue("total"));
            assertEquals(2, page.getIntValue("recordsTotal"));
            assertEquals(pageNo, page.getIntValue("pageNo"));
            JSONObject row = page.getJSONArray("rows").getJSONObject(0);
            // newest first: the tencent row, then the aliyun row
            assertEquals(pageNo == 1 ? "tencent" : "aliyun", row.getString("templateType"));
            assertEquals(pageNo == 1 ? 1 : 0, row.getIntValue("state"));
            assertEquals(pageNo == 1 ? "2024-05-02 11:30:00" : "2024-05-01 10:00:00",
                    new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(row.getDate("sendTime")));
            assertEquals(tempId, row.getLongValue("tempId"));
            assertEquals(name, row.getString("templateName"));
            assertEquals(receiver, row.getLongValue("recieveId"));
            assertEquals(7, row.getIntValue("sendPlatform"));
        }
    }
}
