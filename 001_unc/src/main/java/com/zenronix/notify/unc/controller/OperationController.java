/*
 * Exposes a single /operation/send endpoint that binds an OperationMessageBO from request
 * parameters and passes it to SendOperationService.
 */
package com.zenronix.notify.unc.controller;

import com.ohaotian.plugin.base.annotation.BusiResponseBody;
import com.zenronix.notify.unc.ability.SendOperationService;
import com.zenronix.notify.unc.ability.bo.OperationMessageBO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * Desc: 运营模块的接口
 */
@Controller
@RequestMapping(value = "/operation", method = {RequestMethod.GET, RequestMethod.POST})
public class OperationController {
	private static final Logger log = LoggerFactory.getLogger(OperationController.class);
	@Autowired
	private SendOperationService sendOperationService;

	/**
	 * 发送消息给运营
	 */
	@RequestMapping("/send")
	@BusiResponseBody
	public Object sendToOperation(OperationMessageBO messageBO){
		// The result is declared as Object, so whatever the service returns goes back to the
		// caller without any shaping here.
		return sendOperationService.sendOperation(messageBO);
	}

}
