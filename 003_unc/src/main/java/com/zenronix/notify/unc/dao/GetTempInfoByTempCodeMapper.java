/*
 * Fetches one TemplateBasicBO by template code; the statement sees the argument as templateCode.
 */
package com.zenronix.notify.unc.dao;

import com.zenronix.notify.unc.ability.bo.TemplateBasicBO;

import org.apache.ibatis.annotations.Param;

public interface GetTempInfoByTempCodeMapper {

    /**
     * 根据模板编码(templateCode)获取模板信息
     */
    TemplateBasicBO getTempInfoByTempCode(@Param("templateCode")String templateCode);
}
