package com.zenronix.notify.unc.ability;

import com.zenronix.notify.unc.ability.bo.BaseBo;
import com.zenronix.notify.unc.ability.bo.SendWeChatBO;
import com.zenronix.notify.unc.ability.bo.TemplateDatas;

/**
 * The caller supplies the receiver's openId, the receiver id, the send platform and the template id
 * for every send.
 */
public interface SendWeChatService {
    /**
     * 发送公众号消息
     *
     * @return
     */
    BaseBo sendWeChat(SendWeChatBO sendWeChatBO, TemplateDatas templateDatas, String openId, Long recievedId, Integer sendPlatform, Long templateId);
}
