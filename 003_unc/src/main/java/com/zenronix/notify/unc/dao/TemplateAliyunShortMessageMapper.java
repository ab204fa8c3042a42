/*
 * MyBatis mapper for ShortMessageBO template rows: CRUD by Long key, lookup and count by a
 * provider template code, and lookup by template id.
 */
package com.zenronix.notify.unc.dao;

import com.zenronix.notify.unc.ability.bo.ShortMessageBO;

import org.apache.ibatis.annotations.Param;

public interface TemplateAliyunShortMessageMapper {
    int deleteByPrimaryKey(@Param("id") Long id);

    int insert(ShortMessageBO shortMessageBO);

    int insertSelective(ShortMessageBO shortMessageBO);

    ShortMessageBO selectByPrimaryKey(@Param("id") Long id);

    int updateByPrimaryKeySelective(ShortMessageBO shortMessageBO);

    int updateByPrimaryKey(ShortMessageBO shortMessageBO);

    ShortMessageBO selectByTemplateCode(@Param("templateCode") String aliyunTempCode);

    /**
     * Returns a count, so 0 means no row has the code, which lets callers check for a duplicate
     * without loading the row.
     */
    int selectCountByTemplateCode(@Param("templateCode") String aliyunTempCode);

    ShortMessageBO selectByTemplateId(@Param("templateId") Long templateId);
}
