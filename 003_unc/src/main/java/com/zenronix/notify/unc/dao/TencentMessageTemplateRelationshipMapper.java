/*
 * MyBatis mapper interface for template relationship records, giving insert, update, delete and
 * fetch by Integer primary key, plus a single-record lookup by a Long template id.
 */
package com.zenronix.notify.unc.dao;

import com.zenronix.notify.unc.ability.bo.TencentMessageTemplateRelationshipBO;

import org.apache.ibatis.annotations.Param;

public interface TencentMessageTemplateRelationshipMapper {

    int deleteByPrimaryKey(Integer id);

    int insert(TencentMessageTemplateRelationshipBO record);

    int insertSelective(TencentMessageTemplateRelationshipBO record);

    TencentMessageTemplateRelationshipBO selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(TencentMessageTemplateRelationshipBO record);

    int updateByPrimaryKey(TencentMessageTemplateRelationshipBO record);

    /**
     * Returns one object, so MyBatis fails if more than one row matches the template id.
     */
    TencentMessageTemplateRelationshipBO selectInfoByTemplateId(@Param("templateId") Long templateId);
}
