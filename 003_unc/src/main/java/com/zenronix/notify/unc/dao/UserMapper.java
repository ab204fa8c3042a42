/*
 * MyBatis mapper for user rows: save, edit, fetch by Long id, and a list query filtered by user
 * name with paging.
 */
package com.zenronix.notify.unc.dao;

import com.ohaotian.plugin.db.Page;
import com.zenronix.notify.unc.dao.po.UserPO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface UserMapper {

    Integer save(UserPO user);

    List<UserPO> queryUserPageList(@Param("userName") String userName, Page page);

    Integer edit(UserPO user);

    UserPO getUserById(@Param("userId") Long userId);


}
