/*
 * Exposes dictionary endpoints under /dic that accept GET or POST and pass each request straight
 * to the injected GetDicService. The list and auth endpoints wrap the service's list in a response
 * object built here. The add endpoints return the service's BaseBo unchanged.
 */
package com.zenronix.notify.unc.controller;

import com.ohaotian.plugin.base.annotation.BusiResponseBody;
import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.notify.unc.ability.GetDicService;
import com.zenronix.notify.unc.ability.bo.BaseBo;
import com.zenronix.notify.unc.ability.bo.DicAuthBO;
import com.zenronix.notify.unc.ability.bo.DicBO;
import com.zenronix.notify.unc.ability.bo.MessageAuthBO;
import com.zenronix.notify.unc.ability.bo.RspListInfoBO;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 字典相关接口
 *
 */
@Controller
@RequestMapping(value = "/dic", method = {RequestMethod.GET, RequestMethod.POST})
public class DicController {
	private static final Logger log = LoggerFactory.getLogger(DicController.class);
	@Autowired
	private GetDicService getDicService;

	/**
	 * 获取前台页面列表
	 */
	@RequestMapping("/front")
	@ResponseBody
	public RspPage<DicBO> getAllFrontDic() {
		// The whole dictionary list goes back in one page object with only its rows set, so no
		// paging totals are filled in here.
		List<DicBO> list = getDicService.getAllDic();
		RspPage<DicBO> dicBoRspPage = new RspPage<>();
		dicBoRspPage.setRows(list);
		return dicBoRspPage;
	}

	/**
	 * 分页获取基础字典列表
	 */
	@RequestMapping("/getBaseDic")
	@BusiResponseBody
	public RspPage getBaseDic(DicBO dicBO) {
		// DicBO is bound from request parameters rather than a JSON body, unlike /add.
		return getDicService.getBasePage(dicBO);
	}

	/**
	 * 获取消息通知权限列表
	 */
	@RequestMapping("/auth/{id}")
	@BusiResponseBody
	public RspListInfoBO getAllAuth(@PathVariable("id") Integer id) {
		// The id comes from the URL path, so /dic/auth/5 queries with id 5. A non-numeric segment
		// fails Integer conversion before the service is called.
		List<DicAuthBO> allAuthList = getDicService.getAllAuth(id);
		RspListInfoBO<DicAuthBO> bo = new RspListInfoBO<>();
		bo.setList(allAuthList);
		return bo;
	}


	/**
	 * 添加字典
	 */
	@RequestMapping("/add")
	@ResponseBody
	public BaseBo addDic(@RequestBody DicBO dicBO) {
		// Reads the DicBO from a JSON request body, not from request parameters.
		return getDicService.addDic(dicBO);
	}


	/**
	 * 添加权限对应表
	 */
	@RequestMapping("/addAuth")
	@ResponseBody
	public BaseBo addAuth(@RequestBody MessageAuthBO messageAuthBO) {
		// Also reads a JSON body, and the service's BaseBo is returned as is.
		return getDicService.addAuthTable(messageAuthBO);
	}


}
