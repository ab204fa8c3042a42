package com.zenronix.notify.unc.dao;

import com.zenronix.notify.unc.ability.bo.DicBO;

/**
 * Handles DicBO by primary key only; GetDicMapper has the name, code and paged lookups.
 */
public interface MessageDicMapper {

    //删除
    int deleteByPrimaryKey(Integer id);

    //新增
    int insert(DicBO dicBO);

    //新增（选择性）
    int insertSelective(DicBO dicBO);

    //通过 id 查询
    DicBO selectByPrimaryKey(Integer id);

    //更新（选择性）
    int updateByPrimaryKeySelective(DicBO dicBO);

    //更新
    int updateByPrimaryKey(DicBO dicBO);
}
