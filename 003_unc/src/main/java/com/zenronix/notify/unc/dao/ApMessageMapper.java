/*
 * Returns a template's information as a single String, looked up by template id.
 */
package com.zenronix.notify.unc.dao;

public interface ApMessageMapper {

    /**
     * 描述 根据templateId 获取模板信息
     */
    String getTemplateById(Long templateId);
}
