/*
 * MyBatis mapper for SmsSendRecordPO rows keyed by Long id, with plain, selective and WithBlobs
 * update variants that each return the number of rows changed.
 */
package com.zenronix.notify.unc.dao;

import com.zenronix.notify.unc.dao.po.SmsSendRecordPO;

public interface SmsSendRecordMapper {
    int deleteByPrimaryKey(Long id);

    int insert(SmsSendRecordPO record);

    int insertSelective(SmsSendRecordPO record);

    SmsSendRecordPO selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(SmsSendRecordPO smsSendRecordPO);

    int updateByPrimaryKeyWithBlobs(SmsSendRecordPO smsSendRecordPO);

    int updateByPrimaryKey(SmsSendRecordPO smsSendRecordPO);
}
