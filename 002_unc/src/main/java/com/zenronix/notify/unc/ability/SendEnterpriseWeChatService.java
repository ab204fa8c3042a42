/*
 * Contract that maps a SpaceEnterpriseWeChatReqBO request to a SpaceEnterpriseWeChatRspBO response
 * and declares no checked exceptions.
 */
package com.zenronix.notify.unc.ability;

import com.zenronix.notify.unc.ability.bo.SpaceEnterpriseWeChatReqBO;
import com.zenronix.notify.unc.ability.bo.SpaceEnterpriseWeChatRspBO;

public interface SendEnterpriseWeChatService {
	SpaceEnterpriseWeChatRspBO sendEnterpriseWeChat(SpaceEnterpriseWeChatReqBO spaceEnterpriseWeChatReqBO);
}
