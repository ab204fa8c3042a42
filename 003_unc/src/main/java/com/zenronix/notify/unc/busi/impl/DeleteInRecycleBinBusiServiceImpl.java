/*
 * Runs MessageMapper's deleteInRecycleBin and deleteNoSysInRecycleBin with the same list of
 * message ids and recId, then reports code "0".
 */
package com.zenronix.notify.unc.busi.impl;

import com.zenronix.notify.unc.ability.bo.BaseBo;
import com.zenronix.notify.unc.busi.DeleteInRecycleBinBusiService;
import com.zenronix.notify.unc.busi.bo.DeleteInRecycleBinReqBO;
import com.zenronix.notify.unc.dao.MessageMapper;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class DeleteInRecycleBinBusiServiceImpl implements DeleteInRecycleBinBusiService {

    @Autowired
    private MessageMapper messageMapper;

    /**
     * One transaction covers both calls, so a runtime exception in the second rolls back the
     * first. The id list is passed unchecked, so null or empty input is handled by the mapper SQL
     * alone.
     */
    @Transactional
    public BaseBo deleteInRecycleBin(DeleteInRecycleBinReqBO reqBO) {
        BaseBo rspBo = new BaseBo();
        List<Long> messageId = reqBO.getMessageId();
        messageMapper.deleteInRecycleBin(messageId, reqBO.getRecId());
        messageMapper.deleteNoSysInRecycleBin(messageId, reqBO.getRecId());
        rspBo.setCode("0");
        rspBo.setMessage("成功");
        return rspBo;
    }
}
