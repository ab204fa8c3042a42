package com.zenronix.notify.unc.ability;

import com.zenronix.notify.unc.ability.bo.BaseBo;
import com.zenronix.notify.unc.ability.bo.SendWeChatBO;
import com.zenronix.notify.unc.ability.bo.TemplateDatas;

/**
 * The caller supplies the access token, channel id, level and record id for every send.
 */
public interface SendWeChatService {
    /**
     * 发送公众号消息
     *
     * @return
     */
    BaseBo sendWeChat(SendWeChatBO sendWeChatBO, TemplateDatas templateDatas, String accessToken, Long channelId, Integer level, Long id);
}
