/*
 * Looks up a template's basic information by its template code through GetTempInfoByTempCodeMapper
 * and returns the mapper's result as it is, so when no template matches, the caller gets whatever
 * the mapper returns for that case.
 */
package com.zenronix.notify.unc.ability.impl;

import com.zenronix.notify.unc.ability.GetTempInfoByTempCodeService;
import com.zenronix.notify.unc.ability.bo.TemplateBasicBO;
import com.zenronix.notify.unc.dao.GetTempInfoByTempCodeMapper;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * @description: 获取模板信息 service实现类
 */
@Service
public class GetTempInfoByTempCodeServiceImpl implements GetTempInfoByTempCodeService {

    @Resource
    private GetTempInfoByTempCodeMapper getTempInfoByTempCodeMapper;

    @Override
    public TemplateBasicBO getTempIdByTempCode(String templateCode) {
        return this.getTempInfoByTempCodeMapper.getTempInfoByTempCode(templateCode);
    }
}
