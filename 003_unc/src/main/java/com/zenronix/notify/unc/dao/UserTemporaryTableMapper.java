/*
 * MyBatis mapper for the user temporary table, with create, read, update and delete by Long
 * primary key, and a getAll query that takes no filter and returns the rows as a list.
 */
package com.zenronix.notify.unc.dao;

import com.zenronix.notify.unc.ability.bo.UserTemporaryTableBO;

import java.util.List;

public interface UserTemporaryTableMapper {

    int deleteByPrimaryKey(Long id);

    int insert(UserTemporaryTableBO record);

    int insertSelective(UserTemporaryTableBO record);

    UserTemporaryTableBO selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(UserTemporaryTableBO record);

    int updateByPrimaryKey(UserTemporaryTableBO record);

    List<UserTemporaryTableBO> getAll();
}
