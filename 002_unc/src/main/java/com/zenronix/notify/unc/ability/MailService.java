/*
 * Gathers send contracts for many message routes, with each route as a separate method. Every
 * method but testQuartz takes a request BO. Most return RspBaseBO, while sendUnicomMessage returns
 * a fastjson JSONObject, sendAliYunMessage a BaseBo and testQuartz a plain String. Only the two
 * HaiLiang methods declare a checked exception, IOException.
 */
package com.zenronix.notify.unc.ability;

import com.alibaba.fastjson.JSONObject;
import com.ohaotian.plugin.base.bo.RspBaseBO;
import com.zenronix.notify.unc.ability.bo.AliMessageReqBo;
import com.zenronix.notify.unc.ability.bo.BaseBo;
import com.zenronix.notify.unc.ability.bo.EmailBO;
import com.zenronix.notify.unc.ability.bo.HaiLiangBO;
import com.zenronix.notify.unc.ability.bo.MailBO;
import com.zenronix.notify.unc.ability.bo.MailContainsAnnexBO;
import com.zenronix.notify.unc.ability.bo.UnicomIntegratedBO;
import com.zenronix.notify.unc.ability.bo.UnicomMessageBO;
import com.zenronix.notify.unc.ability.bo.WechatBO;
import com.zenronix.notify.unc.ability.bo.ZHMessageBO;

import java.io.IOException;

/**
 * Title: 邮件发送接口
 */
public interface MailService {

    /**
     * 发送邮件
     *
     * @return
     */
    RspBaseBO sendMail(MailBO mailBO, String recipient, String content);

    /**
     * Shares MailBO with sendMail but takes the sender address and name instead of a recipient and
     * content.
     */
    RspBaseBO sendThirdMail(MailBO mailBO, String fromAddress, String fromName);

    RspBaseBO sendHaiLiangMail(HaiLiangBO haiLiangBO) throws IOException;

    RspBaseBO sendHaiLiangMailBatch(HaiLiangBO haiLiangBO) throws IOException;

    JSONObject sendUnicomMessage(UnicomMessageBO unicomMessageBO);

    BaseBo sendAliYunMessage(AliMessageReqBo messageReqBo);

    RspBaseBO sendEmail(EmailBO emailBO);

    RspBaseBO sendTencentEmail(EmailBO emailBO);

    RspBaseBO sendUnicomIntegrated(UnicomIntegratedBO unicomIntegratedBO);

    String testQuartz();

    RspBaseBO sendZhMessage(ZHMessageBO zhMessageBO);

    RspBaseBO sendWeChat(WechatBO wechatBO);

    RspBaseBO sendMailContainsAnnex(MailContainsAnnexBO mailContainsAnnexBO);
}
