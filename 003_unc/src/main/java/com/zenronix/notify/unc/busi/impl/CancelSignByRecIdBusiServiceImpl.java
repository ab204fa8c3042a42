/*
 * Runs MessageMapper's cancelSignByRecId and cancelNoSysSignByRecId with the same list of message
 * ids and recId, then reports code "0".
 */
package com.zenronix.notify.unc.busi.impl;

import com.zenronix.notify.unc.ability.bo.BaseBo;
import com.zenronix.notify.unc.busi.CancelSignByRecIdBusiService;
import com.zenronix.notify.unc.busi.bo.CancelSignByRecIdReqBO;
import com.zenronix.notify.unc.dao.MessageMapper;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CancelSignByRecIdBusiServiceImpl implements CancelSignByRecIdBusiService {

    @Autowired
    private MessageMapper messageMapper;

    /**
     * The transaction makes the two calls apply together or not at all. How a null or empty id
     * list behaves depends on the mapper statements, as nothing here checks it.
     */
    @Transactional
    public BaseBo cancelSignByRecId(CancelSignByRecIdReqBO reqBO) {
        BaseBo rspBo = new BaseBo();
        List<Long> messageId = reqBO.getMessageId();
        messageMapper.cancelSignByRecId(messageId, reqBO.getRecId());
        messageMapper.cancelNoSysSignByRecId(messageId, reqBO.getRecId());
        rspBo.setCode("0");
        rspBo.setMessage("成功");
        return rspBo;
    }
}
