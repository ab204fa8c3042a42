/*
 * MyBatis mapper for GaoxinBO rows: create, read, update and delete by Long key, plus single-row
 * lookups by format string, by template id and for the latest row.
 */
package com.zenronix.notify.unc.dao;

import com.zenronix.notify.unc.ability.bo.GaoxinBO;

import org.apache.ibatis.annotations.Param;

public interface GaoxinMessageMapper {
    int deleteByPrimaryKey(Long id);

    int insert(GaoxinBO gaoxin);

    int insertSelective(GaoxinBO gaoxin);

    GaoxinBO selectByPrimaryKey(Long id);

    GaoxinBO selectByFormat(String format);

    int updateByPrimaryKeySelective(GaoxinBO gaoxin);

    int updateByPrimaryKey(GaoxinBO gaoxin);

    GaoxinBO selectLatest();

    GaoxinBO selectByTemplateId(@Param("templateId")Long templateId);
}
