/*
 * Sends a WechatBO and returns RspBaseBO, with the same signature as MailService.sendWeChat.
 */
package com.zenronix.notify.unc.ability;

import com.ohaotian.plugin.base.bo.RspBaseBO;
import com.zenronix.notify.unc.ability.bo.WechatBO;

public interface UncProSendWechatService {

    RspBaseBO sendWeChat(WechatBO wechatBO);
}
