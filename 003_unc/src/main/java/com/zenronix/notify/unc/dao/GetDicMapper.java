/*
 * MyBatis mapper for DicBO dictionary entries: CRUD by Integer key, lookups by name or numeric
 * code, lists of all or stopped entries, auth lists, switching an entry open or closed, and
 * paging.
 */
package com.zenronix.notify.unc.dao;

import com.ohaotian.plugin.db.Page;
import com.zenronix.notify.unc.ability.bo.DicAuthBO;
import com.zenronix.notify.unc.ability.bo.DicBO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface GetDicMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(DicBO record);

    int insertSelective(DicBO record);

    DicBO selectByPrimaryKey(Integer id);

    DicBO selectByName(@Param("name") String name);

    DicBO selectByCode(@Param("code") Integer code);

    List<DicBO> selectStopped();

    List<DicBO> getAll();

    int updateByPrimaryKeySelective(DicBO record);

    int updateByPrimaryKey(DicBO record);

    /**
     * Auth entries for one dictionary id; getAllAuthByType does the same for a type string.
     */
    List<DicAuthBO> getAllAuthById(@Param("id")Integer id);

    List<DicAuthBO> getAllAuthByType(@Param("type")String type);

    /**
     * open and close return the number of rows changed; 0 means no entry had that id.
     */
    int open(@Param("id") Integer id);

    int close(@Param("id") Integer id);

    List<DicBO> selectBaseDicPage(Page page);
}
