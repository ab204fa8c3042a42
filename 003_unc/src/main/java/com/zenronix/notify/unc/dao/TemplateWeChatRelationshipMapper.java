/*
 * MyBatis mapper for TemplateWeChatRelationshipBO rows, with an Integer primary key and a lookup
 * by Long template id.
 */
package com.zenronix.notify.unc.dao;

import com.zenronix.notify.unc.ability.bo.TemplateWeChatRelationshipBO;

import org.apache.ibatis.annotations.Param;

public interface TemplateWeChatRelationshipMapper {

    int deleteByPrimaryKey(@Param("id") Integer id);

    int insert(TemplateWeChatRelationshipBO templateWeChatRelationshipBO);

    int insertSelective(TemplateWeChatRelationshipBO templateWeChatRelationshipBO);

    TemplateWeChatRelationshipBO selectByPrimaryKey(@Param("id") Integer id);

    int updateByPrimaryKeySelective(TemplateWeChatRelationshipBO templateWeChatRelationshipBO);

    int updateByPrimaryKey(TemplateWeChatRelationshipBO templateWeChatRelationshipBO);

    /**
     * Single-row lookup: null when no row has the template id, TooManyResultsException when
     * several do.
     */
    TemplateWeChatRelationshipBO selectInfoByTemplateId(@Param("templateId") Long templateId);
}
