/*
 * Receives group SMS send calls and status-report queries under /notifyApi as JSON bodies and
 * hands them to two services injected through the constructor. Sending also records the caller's
 * IP on the request before it reaches the service.
 */
package com.zenronix.notify.unc.controller;

import com.zenronix.notify.unc.ability.CoalMessageQryService;
import com.zenronix.notify.unc.ability.SendCoalMessageService;
import com.zenronix.notify.unc.ability.bo.CoalMessageQryReportReqBO;
import com.zenronix.notify.unc.ability.bo.CoalMessageQryReportXmlRspBO;
import com.zenronix.notify.unc.ability.bo.CoalMessageReqBO;
import com.zenronix.notify.unc.ability.bo.CoalMessageXmlRspBO;
import com.zenronix.notify.unc.utils.IpUtils;

import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 集团短信发送
 *
 */
@Controller
@RequestMapping(value = "/notifyApi", method = {RequestMethod.GET, RequestMethod.POST})
public class UncCoalSendMsgController {

	private final SendCoalMessageService sendCoalMessageService;

	private final CoalMessageQryService coalMessageQryService;

	// Spring injects both services through this single constructor, which lets the fields be
	// final.
	public UncCoalSendMsgController(SendCoalMessageService sendCoalMessageService, CoalMessageQryService coalMessageQryService) {
		this.sendCoalMessageService = sendCoalMessageService;
		this.coalMessageQryService = coalMessageQryService;
	}

	/**
	 * 集团短信发送，记录请求方IP
	 */
	@RequestMapping("/sendCoalMessage")
	@ResponseBody
	public CoalMessageXmlRspBO sendCoalMessage(@RequestBody CoalMessageReqBO reqBO, HttpServletRequest request) {
		// The IP is taken from the servlet request via IpUtils and overwrites any userIp sent in
		// the JSON body, so the service sees the IP derived here.
		reqBO.setUserIp(IpUtils.getIpAddr(request));
		return sendCoalMessageService.sendCoalMessage(reqBO);
	}

	/**
	 * 集团短信发送状态查询
	 */
	@RequestMapping("/qryCoalMessageReport")
	@ResponseBody
	public CoalMessageQryReportXmlRspBO qryCoalMessageReport(@RequestBody CoalMessageQryReportReqBO reqBO) {
		return coalMessageQryService.qryCoalMessageReport(reqBO);
	}
}
