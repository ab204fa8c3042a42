/*
 * MyBatis mapper for SendWeChatBO template rows: CRUD by Long key, lookups by template code or
 * template id, and a count of rows per template code.
 */
package com.zenronix.notify.unc.dao;

import com.zenronix.notify.unc.ability.bo.SendWeChatBO;

import org.apache.ibatis.annotations.Param;

public interface TemplateWechatMapper {
    int deleteByPrimaryKey(@Param("id") Long id);

    int insert(SendWeChatBO sendWeChatBO);

    int insertSelective(SendWeChatBO record);

    SendWeChatBO selectByPrimaryKey(@Param("id") Long id);

    SendWeChatBO selectByTemplateCode(@Param("templateCode") String templateCode);

    int updateByPrimaryKeySelective(SendWeChatBO sendWeChatBO);

    int updateByPrimaryKey(SendWeChatBO sendWeChatBO);

    /**
     * The int count lets callers find an existing code without fetching the row; 0 means the code
     * is unused.
     */
    int selectCountByTemplateCode(@Param("templateCode") String wechatTempCode);

    SendWeChatBO selectByTemplateId(@Param("templateId") Long templateId);
}
