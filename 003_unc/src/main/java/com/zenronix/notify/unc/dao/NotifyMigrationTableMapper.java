/*
 * MyBatis mapper for the migration table: inserts take NotifyMigrationBO, singly or as a list,
 * while the select and update methods use NotifyHistoryLogBO.
 */
package com.zenronix.notify.unc.dao;

import com.zenronix.notify.unc.ability.bo.NotifyHistoryLogBO;
import com.zenronix.notify.unc.ability.bo.NotifyMigrationBO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface NotifyMigrationTableMapper {
    int deleteByPrimaryKey(Long id);

    int insert(NotifyMigrationBO notifyMigrationBO);

    int insertSelective(NotifyHistoryLogBO record);

    NotifyHistoryLogBO selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(NotifyHistoryLogBO record);

    int updateByPrimaryKey(NotifyHistoryLogBO record);

    /**
     * The list is bound as list for the statement; being void, no inserted count comes back.
     */
    void batchInsert(@Param("list") List<NotifyMigrationBO> notifyMigrationBOS);
}
