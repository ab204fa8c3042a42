package com.zenronix.notify.unc.dao;

import com.zenronix.notify.unc.ability.bo.EvaluateAPMessageBO;

/**
 * Reads and writes evaluation info keyed by request number; a missing number reads as null.
 */
public interface EvaluateApMessageMapper {

    /**
     * 根据请求编号获取消息信息
     * @param reqNo 请求编号
     * @return 消息信息
     */
    EvaluateAPMessageBO getEvaluateMessageInfoByReqNo(String reqNo);

    /**
     * 插入评价信息
     * @param info 评价信息
     * @return 插入条数
     */
    int insertEvaluateMessageInfo(EvaluateAPMessageBO info);
}
