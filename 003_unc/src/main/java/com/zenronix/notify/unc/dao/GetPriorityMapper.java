/*
 * Reads priority data: a user's as UserPriorityBO by user id, and a template's as TemplateBasicBO
 * by template id.
 */
package com.zenronix.notify.unc.dao;

import com.zenronix.notify.unc.ability.bo.TemplateBasicBO;
import com.zenronix.notify.unc.ability.bo.UserPriorityBO;

import org.apache.ibatis.annotations.Param;

public interface GetPriorityMapper {

    /**
     * 描述 根据用户id获取用户优先级
     */
    UserPriorityBO getUserPriority(@Param("userId") Long userId);

    /**
     * 描述 根据templateId获取模板优先级
     */
    TemplateBasicBO getTemplatePriority(@Param("templateId") Long templateId);
}
