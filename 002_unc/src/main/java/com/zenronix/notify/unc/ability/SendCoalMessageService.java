package com.zenronix.notify.unc.ability;

import com.zenronix.notify.unc.ability.bo.CoalMessageReqBO;
import com.zenronix.notify.unc.ability.bo.CoalMessageXmlRspBO;

/**
 * 发送短信接口
 */
public interface SendCoalMessageService {

	/**
	 * 发送短信
	 *
	 * @param coalMessageReqBO
	 * @return CoalMessageXmlRspBO
	 */
    public CoalMessageXmlRspBO sendCoalMessage(CoalMessageReqBO coalMessageReqBO);

}
