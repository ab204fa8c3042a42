/*
 * MyBatis mapper for MessageAuthBO rows keyed by Integer id, with single-row lookups by auth name
 * and by dictionary id.
 */
package com.zenronix.notify.unc.dao;

import com.zenronix.notify.unc.ability.bo.MessageAuthBO;

import org.apache.ibatis.annotations.Param;

public interface MessageAuthTableMapper {

    //删除
    int deleteByPrimaryKey(Integer id);

    //新增
    int insert(MessageAuthBO messageAuthBO);

    //新增（选择性）
    int insertSelective(MessageAuthBO messageAuthBO);

    //通过 id 查询
    MessageAuthBO selectByPrimaryKey(Integer id);

    //通过 name 查询
    MessageAuthBO selectByName(@Param("authName") String name);

    MessageAuthBO selectByDicId(Integer dicId);

    //更新（选择性）
    int updateByPrimaryKeySelective(MessageAuthBO messageAuthBO);

    //更新
    int updateByPrimaryKey(MessageAuthBO messageAuthBO);
}
