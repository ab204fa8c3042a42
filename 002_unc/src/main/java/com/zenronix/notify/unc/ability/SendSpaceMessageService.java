/*
 * Contract that sends a SpaceMsgReqBO and returns a BaseBo result.
 */
package com.zenronix.notify.unc.ability;

import com.zenronix.notify.unc.ability.bo.BaseBo;
import com.zenronix.notify.unc.ability.bo.SpaceMsgReqBO;

public interface SendSpaceMessageService {
	BaseBo sendSpaceMessage(SpaceMsgReqBO spaceMsgReqBO);
}
