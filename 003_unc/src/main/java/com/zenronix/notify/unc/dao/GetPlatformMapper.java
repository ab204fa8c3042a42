/*
 * MyBatis mapper for PlatformCodeBO rows keyed by Integer id: create, read, update, delete, and a
 * list call that takes no criteria.
 */
package com.zenronix.notify.unc.dao;

import com.zenronix.notify.unc.ability.bo.PlatformCodeBO;

import java.util.List;

public interface GetPlatformMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(PlatformCodeBO record);

    int insertSelective(PlatformCodeBO record);

    PlatformCodeBO selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(PlatformCodeBO record);

    int updateByPrimaryKey(PlatformCodeBO record);

    List<PlatformCodeBO> getAll();
}
