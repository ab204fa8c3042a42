/*
 * Runs MessageMapper's recoverInRecycleBin and recoverNoSysInRecycleBin with the same list of
 * message ids and recId, then reports code "0".
 */
package com.zenronix.notify.unc.busi.impl;

import com.zenronix.notify.unc.ability.bo.BaseBo;
import com.zenronix.notify.unc.busi.RecoverInRecycleBinBusiService;
import com.zenronix.notify.unc.busi.bo.RecoverInRecycleBinReqBO;
import com.zenronix.notify.unc.dao.MessageMapper;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RecoverInRecycleBinBusiServiceImpl implements RecoverInRecycleBinBusiService {

    @Autowired
    private MessageMapper messageMapper;

    /**
     * One transaction wraps both calls, so a runtime exception in the second undoes the first and
     * the two sets stay in step. The id list is passed unchecked, leaving null or empty lists to
     * the mapper SQL.
     */
    @Transactional
    public BaseBo recoverInRecycleBin(RecoverInRecycleBinReqBO reqBO) {
        BaseBo rspBo = new BaseBo();
        List<Long> messageId = reqBO.getMessageId();
        messageMapper.recoverInRecycleBin(messageId, reqBO.getRecId());
        messageMapper.recoverNoSysInRecycleBin(messageId, reqBO.getRecId());
        rspBo.setCode("0");
        rspBo.setMessage("成功");
        return rspBo;
    }
}
