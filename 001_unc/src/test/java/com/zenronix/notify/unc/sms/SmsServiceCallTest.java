/*
 * Drives the SMS services directly, as in-process callers would, and checks the result against the
 * lines StandInServer recorded and the rows of notify_history_log. Each test makes a fresh uid s
 * and builds its templates, codes and parameters from it, so the markers it later searches for
 * belong to that test alone. Templates come from SmsTestBase.template or children, whose Aliyun
 * and Tencent children carry the signs 阿里签名 and 腾讯签名 that the expected lines quote.
 */
package com.zenronix.notify.unc.sms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.aliyuncs.exceptions.ClientException;
import com.tencentcloudapi.common.exception.TencentCloudSDKException;
import com.zenronix.notify.unc.ability.GetPriorityService;
import com.zenronix.notify.unc.ability.SendOnlyMessageService;
import com.zenronix.notify.unc.ability.ShortMessageService;
import com.zenronix.notify.unc.ability.TencentMessageService;
import com.zenronix.notify.unc.ability.bo.MessageBO;
import com.zenronix.notify.unc.ability.bo.OnlyMessageBatchBO;
import com.zenronix.notify.unc.ability.bo.TencentCloudMessageBO;
import com.zenronix.notify.unc.ability.bo.TencentVerificationCodeBO;
import com.zenronix.notify.unc.ability.bo.VerificationCodeBO;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * SMS sends other modules call in process.
 */
class SmsServiceCallTest extends SmsTestBase {

    @Autowired
    private SendOnlyMessageService sendOnlyMessageService;
    @Autowired
    private TencentMessageService tencentMessageService;
    @Autowired
    private ShortMessageService shortMessageService;
    @Autowired
    private GetPriorityService getPriorityService;

    @Test
    void batchSendsEachItem() throws Exception {
        String s = uid();
        // The template allows both providers, but the request below narrows the send to tencent,
        // so each phone should get exactly one Tencent line and no Aliyun one.
        long id = template("aliyun,tencent", 0, null, null, s);
        List<String> phones = List.of(phone(), phone(), phone());
        OnlyMessageBatchBO bo = new OnlyMessageBatchBO();
        bo.setPhoneNumList(phones);
        // Each code is the phone followed by s, so await(p + s, 1) in the loop below finds only
        // that phone's line.
        bo.setTemplateParamList(phones.stream().map(p -> "{\"code\":\"" + p + s + "\"}").collect(Collectors.toList()));
        bo.setTemplateId(id);
        bo.setSendPlatform(1);
        bo.setTemplateTypes(List.of("tencent"));
        sendOnlyMessageService.sendBatchOnlyMessage(bo);
        for (String p : phones) {
            assertEquals(List.of(tencentLine(p, s, p + s)), await(p + s, 1));
        }
    }

    @Test
    void priorityOfARequestTypeWithoutAChannelNameIsTheMatchedType() {
        // The requested type fax is listed on the template but has no SMS child behind it; the
        // priority list returned is just that matched type.
        long id = template("aliyun,fax", 0, null, null, uid());
        MessageBO bo = new MessageBO();
        bo.setTemplateId(id);
        bo.setTemplateTypes(List.of("fax"));
        assertEquals(List.of("fax"), getPriorityService.getPriority(bo).getList());
    }

    @Test
    void passwordHintMarksOnlyUsersWhoseSmsWasSent() throws Exception {
        // the hint goes out with template 19
        String s = uid();
        // Template 19 may be left over from earlier runs, so the upsert resets its type, priority,
        // status and quiet hours to known values instead of failing on the duplicate id.
        jdbc.update("INSERT INTO template_basic_info (id, template_name, template_type, highest_priority, status, dr)"
                + " VALUES (19, ?, 'aliyun', 0, 'Y', 0) ON DUPLICATE KEY UPDATE template_type = 'aliyun', highest_priority = 0,"
                + " status = 'Y', no_disturb_start_time = NULL, no_disturb_end_time = NULL", "sms-tpl-19-" + s);
        // Old child links are removed before children adds fresh ones, so the sign and template
        // code in the sent line are this run's.
        jdbc.update("DELETE FROM template_message_relationship WHERE template_relative_id = 19");
        children(19, s);
        // Clears hint users left by earlier runs, which could otherwise be sent and marked too.
        jdbc.update("DELETE FROM user_temporary_table WHERE login_name LIKE 'sms-hint-%'");
        String phone = phone();
        // Both users start at status 0; the second has a phone that is not a number ("bad" + s),
        // so its send is expected to fail.
        jdbc.update("INSERT INTO user_temporary_table (login_name, cell_phone, initial_password, status)"
                + " VALUES (?, ?, 'pw1', 0), (?, ?, 'pw2', 0)", "sms-hint-" + s, phone, "sms-hint-bad" + s, "bad" + s);
        String status = "SELECT status FROM user_temporary_table WHERE login_name = ?";

        sendOnlyMessageService.modifyingPasswordHints();
        // The marker is the good user's login name; "sms-hint-bad" + s does not contain it, so
        // only one line should match.
        List<String> sent = await("sms-hint-" + s, 1);
        assertEquals(1, sent.size());
        assertEquals(true, sent.get(0).startsWith("aliyun sms phone=" + phone + " sign=阿里签名 template=SMS_" + s), sent.get(0));
        // The status update can lag behind the send, so this polls up to 100 times, 100 ms apart,
        // before the check below.
        for (int i = 0; i < 100 && jdbc.queryForObject(status, Integer.class, "sms-hint-" + s) == 0; i++) {
            Thread.sleep(100);
        }
        assertEquals(1, jdbc.queryForObject(status, Integer.class, "sms-hint-" + s));
        String failed = "SELECT COUNT(*) FROM notify_history_log WHERE temp_id = 19 AND state = 1 AND phone = ?";
        // Waits for the failed history row (state 1) of the bad phone, then sleeps 300 ms more so
        // that any late status change for that user would have landed before asserting that it is
        // still 0.
        for (int i = 0; i < 100 && jdbc.queryForObject(failed, Integer.class, "bad" + s) == 0; i++) {
            Thread.sleep(100);
        }
        Thread.sleep(300);
        assertEquals(0, jdbc.queryForObject(status, Integer.class, "sms-hint-bad" + s));
    }

    @Test
    void tencentServiceSendsToEachPhoneAndTheVerificationCode() throws Exception {
        String s = uid();
        // tencentAuth is read below, so the auth rows must exist before the BO is built.
        auths();
        TencentCloudMessageBO bo = new TencentCloudMessageBO();
        bo.setAuthId(tencentAuth);
        bo.setSmsSign("腾讯签名");
        bo.setTemplateCode(tencentCode(s));
        String p1 = phone();
        String p2 = phone();
        // The same number is used as the template id under which the history rows are looked up.
        long tempId = tencentCode(s);
        tencentMessageService.sendMutiMessage(bo, new String[]{p1, p2}, new String[]{"p" + s}, 1, 1001L, tempId);
        assertEquals(List.of(tencentLine(p1, s, "p" + s), tencentLine(p2, s, "p" + s)), sms("p" + s));
        // Each phone gets one row, oldest first, with temp_type 3, state 0 and the receiver 1001
        // passed to sendMutiMessage.
        assertEquals(List.of("3 0 1001 " + p1, "3 0 1001 " + p2), history(tempId));

        TencentVerificationCodeBO code = new TencentVerificationCodeBO();
        code.setPhoneNum(p1);
        code.setParams(new String[]{"q" + s});
        // No sign is set on this BO; the expected line shows that the service supplies
        // YOUR_SIGN_NAME itself, with template 7 as given.
        code.setTemplateCode(7);
        tencentMessageService.sendVerificationCode(code);
        assertEquals(List.of("tencent sms phone=" + p1 + " sign=YOUR_SIGN_NAME template=7 params=[\"q" + s + "\"]"), sms("q" + s));
        code.setPhoneNum("12ab");
        // A phone that is not a number makes the Tencent SDK throw instead of returning an error
        // status.
        assertThrows(TencentCloudSDKException.class, () -> tencentMessageService.sendVerificationCode(code));
    }

    @Test
    void aliyunVerificationCodeIsSentAndAMissingPhoneGetsTheProvidersError() throws Exception {
        String s = uid();
        String phone = phone();
        VerificationCodeBO bo = new VerificationCodeBO();
        bo.setPhoneNum(phone);
        // No template row is involved; the sign 天 in the expected line comes from the service, not
        // from this BO.
        bo.setTemplateCode("SMS_" + s);
        bo.setTemplateParam("{\"code\":\"p" + s + "\"}");
        shortMessageService.sendVerificationCode(bo);
        assertEquals(List.of("aliyun sms phone=" + phone + " sign=天 template=SMS_" + s + " params={\"code\":\"p" + s + "\"}"), sms("p" + s));
        bo.setPhoneNum(null);
        // A null phone reaches the Aliyun SDK, whose ClientException carries the error code
        // MissingPhoneNumbers.
        assertEquals("MissingPhoneNumbers", assertThrows(ClientException.class, () -> shortMessageService.sendVerificationCode(bo)).getErrCode());
    }
}
