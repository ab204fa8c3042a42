/*
 * Sends an operation SMS by handing the request to the SMS service and returning its reply. A
 * failure becomes a response with code "1" and a fixed failure message, so exceptions never reach
 * the caller.
 */
package com.zenronix.notify.unc.ability.impl;

import com.zenronix.notify.unc.ability.SendOperationService;
import com.zenronix.notify.unc.ability.ShortMessageService;
import com.zenronix.notify.unc.ability.bo.BaseBo;
import com.zenronix.notify.unc.ability.bo.OperationMessageBO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SendOperationServiceImpl implements SendOperationService {
	private static final Logger log = LoggerFactory.getLogger(SendOperationServiceImpl.class);
	@Autowired
	private ShortMessageService shortMessageService;// 短信
	
	@Override
	public BaseBo sendOperation(OperationMessageBO messageBO) {
		// Any exception from the SMS service is logged by its message and answered with code "1".
		BaseBo baseBo = null;
		try {
			// The SMS service's result is returned unchanged; only a thrown exception replaces it.
			baseBo = shortMessageService.sendOperation(messageBO);
		} catch (Exception e) {
			log.error(e.getMessage());
			baseBo = new BaseBo();
			baseBo.setCode("1");
			baseBo.setMessage("发送短信失败");
		}
		return baseBo;
	}
}
