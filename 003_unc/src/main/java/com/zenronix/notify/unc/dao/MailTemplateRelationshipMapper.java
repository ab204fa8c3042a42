/*
 * MyBatis mapper for MailTemplateRelationshipBO rows; their primary key is an Integer, but the
 * template lookup takes a Long template id.
 */
package com.zenronix.notify.unc.dao;

import com.zenronix.notify.unc.ability.bo.MailTemplateRelationshipBO;

import org.apache.ibatis.annotations.Param;

public interface MailTemplateRelationshipMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(MailTemplateRelationshipBO mailTemplateRelationshipBO);

    int insertSelective(MailTemplateRelationshipBO mailTemplateRelationshipBO);

    MailTemplateRelationshipBO selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(MailTemplateRelationshipBO mailTemplateRelationshipBO);

    int updateByPrimaryKey(MailTemplateRelationshipBO mailTemplateRelationshipBO);

    /**
     * Single-result lookup: no match gives null, and several matching rows make MyBatis throw
     * TooManyResultsException.
     */
    MailTemplateRelationshipBO selectInfoByTemplateId(@Param("templateId") Long templateId);
}
