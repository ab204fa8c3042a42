/*
 * Routes history-record requests under /history to NotifyHistoryLogService. One endpoint stores a
 * record and one searches for records. Both bind NotifyHistoryLogBO from request parameters rather
 * than a JSON body.
 */
package com.zenronix.notify.unc.controller;

import com.ohaotian.plugin.base.annotation.BusiResponseBody;
import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.notify.unc.ability.NotifyHistoryLogService;
import com.zenronix.notify.unc.ability.bo.NotifyHistoryBO;
import com.zenronix.notify.unc.ability.bo.NotifyHistoryLogBO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * 历史记录控制器
 *
 */
@Controller
@RequestMapping(value = "/history", method = {RequestMethod.GET, RequestMethod.POST})
public class NotifyHistoryLogController {

	private static final Logger log = LoggerFactory.getLogger(NotifyHistoryLogController.class);

	@Autowired
	private NotifyHistoryLogService notifyHistoryLogService;

	/**
	 * 添加历史记录
	 */
	@RequestMapping("/add")
	@BusiResponseBody
	public Integer addNotifyHistoryLog(NotifyHistoryLogBO notifyHistoryLogBO) {
		// Returns the Integer produced by the service unchanged, with no checks on the record in
		// this controller.
		return notifyHistoryLogService.addNotifyHistoryLog(notifyHistoryLogBO);
	}
	/**
	 *  查询 历史记录  service
	 */
	@RequestMapping("/find")
	@BusiResponseBody
	public RspPage<NotifyHistoryBO> findNotifyHistoryLog(NotifyHistoryLogBO notifyHistoryLogBO) {


		// The same BO type used for adding serves here as the search criteria, and the paged
		// result comes back as the service built it.
		return notifyHistoryLogService.findNotifyHistoryLog(notifyHistoryLogBO);
	}
}
