/*
 * Maps /template endpoints for base templates and their son templates onto AddTemplateService. The
 * two add endpoints read a JSON body, while the get and edit endpoints bind plain request
 * parameters, so a client must send each call in the matching form. Every endpoint passes its
 * input straight to one service method, and all but the son-template edit return that method's
 * result.
 */
package com.zenronix.notify.unc.controller;

import com.ohaotian.plugin.base.annotation.BusiResponseBody;
import com.zenronix.notify.unc.ability.AddTemplateService;
import com.zenronix.notify.unc.ability.bo.BaseBo;
import com.zenronix.notify.unc.ability.bo.SonTemplateBO;
import com.zenronix.notify.unc.ability.bo.TemplateBasicBO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/template", method = {RequestMethod.GET, RequestMethod.POST})
public class TemplateController {
	private static final Logger log = LoggerFactory.getLogger(TemplateController.class);
	@Autowired
	private AddTemplateService addTemplateService;

	/**
	 * 新增基础模板
	 */
	@RequestMapping("/addBaseTemplate")
	@ResponseBody
	public Object addBaseTemplate(@RequestBody TemplateBasicBO templateBasicBO) {
		return addTemplateService.addTemplateBasicInfo(templateBasicBO);
	}

	/**
	 * 获取模板列表
	 */
	@RequestMapping("/getBaseTemplate")
	@BusiResponseBody
	public Object getBaseTemplate(TemplateBasicBO templateBasicBO) {
		return addTemplateService.getBaseTemplate(templateBasicBO);
	}

	/**
	 * 新增子模板
	 */
	@RequestMapping("/addSonTemplate")
	@ResponseBody
	public BaseBo addSonTemplate(@RequestBody SonTemplateBO sonTemplateBO) {
		return addTemplateService.addSonTemplate(sonTemplateBO);
	}

	/**
	 * 获取子模板信息
	 */
	@RequestMapping("/getSonTemplate")
	@BusiResponseBody
	public Object getSonTemplate(Long templateId) {
		// templateId is bound from a request parameter of the same name. When it is missing, null
		// is passed to the service.
		return addTemplateService.getSonTemplate(templateId);
	}

	/**
	 * 通过主键id获取基础模板详细信息
	 */
	@RequestMapping("/getTemplateInfo")
	@BusiResponseBody
	public Object getTemplateInfo(Long templateId) {
		return addTemplateService.getBaseTemplateById(templateId);
	}

	/**
	 * 修改基础模板信息
	 */
	@RequestMapping("/editBaseTemplate")
	@BusiResponseBody
	public Object editBaseTemplate(TemplateBasicBO templateBasicBO) {
		// Unlike addBaseTemplate, this TemplateBasicBO is filled from request parameters, not a
		// JSON body.
		return addTemplateService.editBaseTemplate(templateBasicBO);
	}

	/**
	 * 子模板修改
	 */
	@RequestMapping("/editSonTemplate")
	@BusiResponseBody
	public Object editSonTemplate(SonTemplateBO sonTemplateBO) {
		addTemplateService.editSonTemplate(sonTemplateBO);
		// The edit's outcome is not passed on, and this endpoint always answers with a null body.
		return null;
	}

}
