/*
 * MyBatis mapper for GaoxinTemplateRelationship rows, whose primary key is an Integer, while the
 * template lookup takes a Long template id.
 */
package com.zenronix.notify.unc.dao;

import com.zenronix.notify.unc.ability.bo.GaoxinTemplateRelationship;

import org.apache.ibatis.annotations.Param;

public interface GaoxinTemplateRelationshipMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(GaoxinTemplateRelationship gaoxinTemplateRelationship);

    int insertSelective(GaoxinTemplateRelationship gaoxinTemplateRelationship);

    GaoxinTemplateRelationship selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(GaoxinTemplateRelationship gaoxinTemplateRelationship);

    int updateByPrimaryKey(GaoxinTemplateRelationship gaoxinTemplateRelationship);

    /**
     * Returns one object, so no match gives null and more than one matching row makes MyBatis
     * throw TooManyResultsException.
     */
    GaoxinTemplateRelationship selectInfoByTemplateId(@Param("templateId") Long templateId);
}
