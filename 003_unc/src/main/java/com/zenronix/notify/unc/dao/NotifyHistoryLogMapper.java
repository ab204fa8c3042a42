/*
 * MyBatis mapper for NotifyHistoryLogBO rows: CRUD by Long key, a paged query with criteria, a
 * total count, and counts and id bounds that depend on a month argument.
 */
package com.zenronix.notify.unc.dao;

import com.ohaotian.plugin.db.Page;
import com.zenronix.notify.unc.ability.bo.NotifyHistoryLogBO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface NotifyHistoryLogMapper {

    int deleteByPrimaryKey(@Param("id") Long id);

    int insert(NotifyHistoryLogBO notifyHistoryLogBO);

    int insertSelective(NotifyHistoryLogBO notifyHistoryLogBO);

    NotifyHistoryLogBO selectByPrimaryKey(@Param("id") Long id);

    NotifyHistoryLogBO selectAll(@Param("id") Long id);

    int updateByPrimaryKeySelective(NotifyHistoryLogBO notifyHistoryLogBO);

    int updateByPrimaryKey(NotifyHistoryLogBO notifyHistoryLogBO);

    /**
     * The BO serves as the filter criteria, and the Page argument is passed beside it.
     */
    List<NotifyHistoryLogBO> selectNotifyHistoryPage(NotifyHistoryLogBO notifyHistoryLogBO, Page page);

    Long selectTotalCount();

    Long selectOutOfMonthTotalCount(@Param("month") int month);

    /**
     * selectStartId and selectEndId return boxed Longs, so when no row fits the month a null can
     * come back and must be checked before unboxing.
     */
    Long selectStartId(@Param("month") int month);

    Long selectEndId(@Param("month") int month);
}
