/*
 * MyBatis mapper for TemplateMessageRelationshipBO rows keyed by Integer id; unlike the other
 * relationship mappers, it has no select by primary key.
 */
package com.zenronix.notify.unc.dao;

import com.zenronix.notify.unc.ability.bo.TemplateMessageRelationshipBO;

import org.apache.ibatis.annotations.Param;

public interface TemplateMessageRelationshipMapper {

    int deleteByPrimaryKey(@Param("id") Integer id);

    int insert(TemplateMessageRelationshipBO templateMessageRelationshipBO);

    int insertSelective(TemplateMessageRelationshipBO templateMessageRelationshipBO);

    int updateByPrimaryKeySelective(TemplateMessageRelationshipBO templateMessageRelationshipBO);

    int updateByPrimaryKey(TemplateMessageRelationshipBO templateMessageRelationshipBO);

    /**
     * Returns a primitive int, not a relationship object, for the Long template id; a null result
     * would make MyBatis throw because the return type is primitive.
     */
    int selectByAliyunTemplateId(@Param("templateId")Long templateId);

    int selectByWechatTemplateId(@Param("templateId")Long templateId);

    /**
     * Single-row lookup: null when nothing matches, TooManyResultsException when several rows
     * share the template id.
     */
    TemplateMessageRelationshipBO selectInfoByTemplateId(@Param("templateId") Long templateId);
}
