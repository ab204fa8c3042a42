/*
 * Contract that sends a MessageBO and returns BaseBo; it declares Exception, so callers must catch
 * or rethrow.
 */
package com.zenronix.notify.unc.ability;

import com.zenronix.notify.unc.ability.bo.BaseBo;
import com.zenronix.notify.unc.ability.bo.MessageBO;

public interface SendMessageSevice {

    /**
     * 多渠道发送
     * @param messageBO
     * @return
     * @throws Exception
     */
    BaseBo sendMessage(MessageBO messageBO) throws Exception;

}
