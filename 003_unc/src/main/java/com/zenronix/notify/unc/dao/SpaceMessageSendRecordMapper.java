package com.zenronix.notify.unc.dao;

import com.ohaotian.plugin.db.Page;
import com.zenronix.notify.unc.dao.po.SpaceMessageSendRecordPO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * Description：空间消息通知记录
 **/
@Mapper
@Repository
public interface SpaceMessageSendRecordMapper {


    /**
     * 描述：添加
     *
     * @return int
     * @Param [record]
     */
    int insert(SpaceMessageSendRecordPO record);

    /***
     * 描述：根据条件删除
     *
     * @return int
     * @Param [record]
     */
    int deleteBy(SpaceMessageSendRecordPO record);

    /**
     * 描述：通过id更新
     *
     * @return int
     * @Param [record]
     */
    int updateById(SpaceMessageSendRecordPO record);

    /**
     * 描述：通过一个条件更新另外一个条件
     *
     * @return int
     * @Param [set, where]
     */
    int updateBy(@Param(value = "set") SpaceMessageSendRecordPO set, @Param("where") SpaceMessageSendRecordPO where);

    /**
     * 描述：根据条件查询是否存在该实体
     *
     * @return int
     * @Param [record]
     */
    int getCheckBy(SpaceMessageSendRecordPO record);

    /**
     * 描述：根据条件查询单个对象
     *
     * @return com.zenronix.notify.unc.dao.po.SpaceMessageSendRecordPO
     * @Param [record]
     */
    SpaceMessageSendRecordPO getModelBy(SpaceMessageSendRecordPO record);

    /**
     * 描述：根据条件查询对象
     *
     * @return java.util.List<com.zenronix.notify.unc.dao.po.SpaceMessageSendRecordPO>
     * @Param [record]
     */
    List<SpaceMessageSendRecordPO> getList(SpaceMessageSendRecordPO record);

    /**
     * 描述：根据条件分页查询
     *
     * @param record
     * @param page
     * @return java.util.List<com.zenronix.notify.unc.dao.po.SpaceMessageSendRecordPO>
     */
    List<SpaceMessageSendRecordPO> getListPage(SpaceMessageSendRecordPO record, Page<SpaceMessageSendRecordPO> page);

    /**
     * 描述：根据条件批量添加
     *
     * @return void
     * @Param [records]
     */
    void insertBatch(List<SpaceMessageSendRecordPO> records);
}
