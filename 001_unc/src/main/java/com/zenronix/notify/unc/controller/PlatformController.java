/*
 * Serves /platform/getAll, which fetches every platform-centre record from GetPlatformService. It
 * wraps them in an RspListInfoBO whose status code and description depend on whether any records
 * came back.
 */
package com.zenronix.notify.unc.controller;

import com.zenronix.notify.unc.ability.GetPlatformService;
import com.zenronix.notify.unc.ability.bo.PlatformCodeBO;
import com.zenronix.notify.unc.ability.bo.RspListInfoBO;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 平台中心相关接口
 *
 */
@Controller
@RequestMapping(value = "/platform", method = {RequestMethod.POST, RequestMethod.GET})
public class PlatformController {
	private static final Logger log = LoggerFactory.getLogger(PlatformController.class);
	@Autowired
	private GetPlatformService getPlatformService;

	/**
	 * 获取所有平台中心信息
	 */
	@RequestMapping("/getAll")
	@ResponseBody
	public RspListInfoBO getAll() {
		List<PlatformCodeBO> list = getPlatformService.getAll();
		RspListInfoBO<PlatformCodeBO> rspListInfoBO = new RspListInfoBO<>();
		// isNotEmpty is false for both null and empty lists, so either case takes the failure
		// branch. The list and respCode "0" are set only when there is at least one record;
		// otherwise respCode keeps whatever RspListInfoBO starts with.
		if (CollectionUtils.isNotEmpty(list)) {
			rspListInfoBO.setList(list);
			rspListInfoBO.setRespCode("0");
			rspListInfoBO.setRespDesc("获取平台中心信息列表成功");
		} else {
			rspListInfoBO.setRespDesc("获取平台中心信息列表失败");
		}
		return rspListInfoBO;
	}

}
