/*
 * Exercises the notifyApi mail and SMS endpoints over HTTP, and MailService in process, then reads
 * what StandInServer recorded. Every check finds its delivery through a UUID in the subject or
 * title, or a time-based phone number, so lines from other tests in the shared RECEIVED log do not
 * interfere. The scheduled integrated send is checked in steps. Nothing is recorded right after
 * the call; then a poll waits for the mail, and each listed user's message box is read for the row
 * the send adds.
 */
package com.zenronix.notify.unc.mail;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenronix.notify.unc.ServiceTestBase;
import com.zenronix.notify.unc.ability.MailService;
import com.zenronix.notify.unc.ability.bo.UnicomIntegratedBO;
import com.zenronix.notify.unc.ability.bo.UnicomMessageBO;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import stubs.server.StandInServer;

/**
 * The /notifyApi mail sends reach the SMTP stand-in; the Unicom SMS send;
 * the scheduled integrated send; /notifyApi/sendALiMessage.
 */
class MailSendTest extends ServiceTestBase {

    @Autowired
    private MailService mailService;

    /** The stand-in's lines that mention the text. */
    static List<String> received(String text) {
        // Copies the matching lines into a new list, so deliveries recorded later do not change
        // what a caller holds; an empty list means nothing matched yet.
        List<String> lines = new ArrayList<>();
        StandInServer.RECEIVED.stream().filter(line -> line.contains(text)).forEach(lines::add);
        return lines;
    }

    private String send(String path, Object body) {
        // Posts without a token and returns only the answer's code field; these tests expect "0"
        // for success and "1" for failure.
        return JSON.parseObject(postJson(null, path, body).getBody()).getString("code");
    }

    @Test
    void sendEmailAndSendMailDeliverThroughTheSpringMailAccount() {
        for (String path : Arrays.asList("/notifyApi/sendEmail", "/notifyApi/sendMail")) {
            // A fresh UUID for each path makes the subject unique, so received(subject) finds
            // exactly this send and size() can be asserted as 1.
            String subject = "通知-" + UUID.randomUUID();
            assertEquals("0", send(path, Map.of("to", "a@example.com,b@example.org", "subject", subject, "content", "正文一")));
            List<String> mails = received(subject);
            assertEquals(1, mails.size(), path);
            // The two comma-separated addresses in to arrive as two separate recipients, with the
            // sender address of the account these two paths share.
            assertTrue(mails.get(0).contains("from=[noreply@example.com] to=[a@example.com, b@example.org]"), mails.get(0));
            assertTrue(mails.get(0).endsWith("body=正文一 attachments=[]"), mails.get(0));
        }
    }

    @Test
    void tencentAndSpaceEmailGoThroughTheTencentAccount() {
        for (String path : Arrays.asList("/notifyApi/sendTencentEmail", "/notifyApi/sendSpaceEmail")) {
            String subject = "腾讯-" + UUID.randomUUID();
            assertEquals("0", send(path, Map.of("to", "c@example.com", "subject", subject, "content", "x")));
            assertTrue(received(subject).get(0).contains("from=[tencent@example.com] to=[c@example.com]"), path);
        }
    }

    @Test
    void mailWithTwoAttachments() {
        String subject = "附件-" + UUID.randomUUID();
        // Both attachments carry the Base64 of the same five bytes; only their names are checked,
        // and they must come out in the order given.
        String a = Base64.getEncoder().encodeToString("hello".getBytes(StandardCharsets.UTF_8));
        Map<String, Object> body = Map.of("to", "d@example.com", "subject", subject, "content", "见附件",
                "annexList", List.of(Map.of("fileName", "a.txt", "content", a), Map.of("fileName", "报表.csv", "content", a)));
        assertEquals("0", send("/notifyApi/sendMailContainsAnnex", body));
        assertTrue(received(subject).get(0).endsWith("body=见附件 attachments=[a.txt, 报表.csv]"), received(subject).get(0));
    }

    @Test
    void invalidRecipientGivesTheFailureAnswer() {
        String subject = "无效-" + UUID.randomUUID();
        // A malformed single address and a doubled @ both answer code 1, and nothing at all is
        // recorded under the subject.
        assertEquals("1", send("/notifyApi/sendEmail", Map.of("to", "not an address@", "subject", subject, "content", "x")));
        assertEquals("1", send("/notifyApi/sendMailContainsAnnex", Map.of("to", "a@@b", "subject", subject, "content", "x")));
        assertTrue(received(subject).isEmpty());
    }

    @Test
    void unicomMessageIsSignedAndItsAnswerReturned() {
        UnicomMessageBO bo = new UnicomMessageBO();
        // The remainder of nanoTime by 100000000 has at most eight digits, e.g. 12345678 gives
        // 18612345678; it only needs to be distinct enough for the received lookup.
        String phone = "186" + (System.nanoTime() % 100000000L);
        bo.setPhoneNum(phone);
        bo.setSmsTempletId("T1");
        bo.setPara(new ArrayList<>(List.of("1234")));
        JSONObject answer = mailService.sendUnicomMessage(bo);
        // The head and the body of the answer each carry their own code, and both are checked.
        assertEquals("00000", answer.getJSONObject("UNI_BSS_HEAD").getString("RESP_CODE"));
        assertEquals("0000", answer.getJSONObject("UNI_BSS_BODY").getString("RSP_CODE"));
        assertEquals(1, received("unicom sms to=" + phone + " template=T1").size());
    }

    /**
     * Builds a send type 3 request to two mail addresses, with sendId 7 and appid 9 so the box
     * rows can be matched later. The send time is now plus secondsAhead in yyyy-MM-dd HH:mm:ss;
     * e.g. -5 gives a time five seconds in the past.
     */
    private static UnicomIntegratedBO integrated(String titel, long secondsAhead, List<Long> users) {
        UnicomIntegratedBO bo = new UnicomIntegratedBO();
        bo.setSendType(3);
        bo.setMaiList(List.of("e@example.com", "f@example.com"));
        bo.setTitel(titel);
        bo.setText("定时正文");
        bo.setSendId(7L);
        bo.setAppid(9L);
        bo.setUserIdList(users);
        bo.setSendTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + secondsAhead * 1000)));
        return bo;
    }

    @Test
    void integratedSendFiresWithMailAndMessageBox() throws Exception {
        String titel = "定时-" + UUID.randomUUID();
        // Random ids from 10,000,000 up to 999,999,999 keep these boxes free of other tests' rows;
        // user2 is just the next id.
        long user1 = ThreadLocalRandom.current().nextLong(10_000_000L, 1_000_000_000L), user2 = user1 + 1;
        assertEquals("0", mailService.sendUnicomIntegrated(integrated(titel, 3, List.of(user1, user2))).getCode());
        // Right after the call nothing has been delivered, because the send time lies three
        // seconds ahead.
        assertTrue(received(titel).isEmpty());
        // Polls every 200 ms for up to 15 seconds; if the mail never comes, get(0) below fails on
        // the empty list.
        long end = System.currentTimeMillis() + 15_000;
        while (received(titel).isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(200);
        }
        assertTrue(received(titel).get(0).contains("to=[e@example.com, f@example.com] subject=" + titel + " body=定时正文"));
        Thread.sleep(500);
        for (long user : List.of(user1, user2)) {
            String rows = post(user, "/message/selectMessage?pageNo=1&pageSize=10").getBody();
            // Each user's first page must hold the title, together with sendid 7 and appid 9 from
            // integrated().
            assertTrue(rows.contains(titel) && rows.contains("\"sendid\":7") && rows.contains("\"appid\":9"), rows);
        }
    }

    @Test
    void integratedSendForAPastTimeIsRefused() {
        // A send time five seconds in the past is refused with code 1.
        assertEquals("1", mailService.sendUnicomIntegrated(integrated("过去", -5, List.of(1L))).getCode());
    }

    @Test
    void aliMessageReachesAliyun() {
        String phone = "139" + (System.nanoTime() % 100000000L);
        Map<String, Object> body = Map.of("phoneNum", phone, "templateCode", "SMS_1", "templateParam", "{\"code\":\"4321\"}");
        assertEquals("0", JSON.parseObject(postJson(null, "/notifyApi/sendALiMessage", body).getBody()).getString("code"));
        // The template code and the JSON params appear unchanged at the end of the recorded line.
        assertTrue(received("aliyun sms phone=" + phone).get(0).endsWith("template=SMS_1 params={\"code\":\"4321\"}"));
        // A phone number containing letters answers code 1.
        body = Map.of("phoneNum", "12ab", "templateCode", "SMS_1", "templateParam", "{\"code\":\"4321\"}");
        assertEquals("1", JSON.parseObject(postJson(null, "/notifyApi/sendALiMessage", body).getBody()).getString("code"));
    }
}
