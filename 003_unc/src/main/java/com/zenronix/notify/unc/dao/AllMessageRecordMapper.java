package com.zenronix.notify.unc.dao;

import com.ohaotian.plugin.db.Page;
import com.zenronix.notify.unc.dao.po.AllMessageRecordPO;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * Description：u消息通知记录
 **/
@Mapper
@Repository
public interface AllMessageRecordMapper {


    /**
     * 描述：添加
     *
     * @return int
     * @Param [record]
     */
    int insert(AllMessageRecordPO record);

    /***
     * 描述：根据条件删除
     *
     * @return int
     * @Param [record]
     */
    int deleteBy(AllMessageRecordPO record);

    /**
     * 描述：通过id更新
     *
     * @return int
     * @Param [record]
     */
    @Deprecated
    int updateById(AllMessageRecordPO record);

    /**
     * 描述：通过一个条件更新另外一个条件
     *
     * @return int
     * @Param [set, where]
     */
    int updateBy(@Param(value = "set") AllMessageRecordPO set, @Param("where") AllMessageRecordPO where);

    /**
     * 描述：根据条件查询是否存在该实体
     *
     * @return int
     * @Param [record]
     */
    int getCheckBy(AllMessageRecordPO record);

    /**
     * 描述：根据条件查询单个对象
     *
     * @return com.zenronix.notify.unc.dao.po.AllMessageRecordPO
     * @Param [record]
     */
    AllMessageRecordPO getModelBy(AllMessageRecordPO record);

    /**
     * 描述：根据条件查询对象
     *
     * @return java.util.List<com.zenronix.notify.unc.dao.po.AllMessageRecordPO>
     * @Param [record]
     */
    List<AllMessageRecordPO> getList(AllMessageRecordPO record);

    /**
     * 描述：根据条件分页查询
     *
     * @param record
     * @param page
     * @return java.util.List<com.zenronix.notify.unc.dao.po.AllMessageRecordPO>
     */
    List<AllMessageRecordPO> getListPage(AllMessageRecordPO record, Page<AllMessageRecordPO> page);

    /**
     * 描述：根据条件批量添加
     *
     * @return void
     * @Param [records]
     */
    void insertBatch(List<AllMessageRecordPO> records);
    /**
     *
     * 获取时间
     * @return java.util.Date
     */
    Date getDdDate();


    /**
     * 查询有效记录
     * @param record 查询条件
     * @return 有效记录
     */
    AllMessageRecordPO getValidRecord(AllMessageRecordPO record);
}
