/*
 * Runs MessageMapper's haveRead and havaNoSysRead with the same list of message ids and recId,
 * then reports code "0".
 */
package com.zenronix.notify.unc.busi.impl;

import com.zenronix.notify.unc.ability.bo.BaseBo;
import com.zenronix.notify.unc.busi.HaveReadBusiService;
import com.zenronix.notify.unc.busi.bo.HaveReadReqBO;
import com.zenronix.notify.unc.dao.MessageMapper;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class HaveReadBusiServiceImpl implements HaveReadBusiService {

    @Autowired
    private MessageMapper messageMapper;

    /**
     * Both updates share one transaction, so a runtime exception in the second rolls back the
     * first. The id list reaches both calls unchecked, including when it is null or empty.
     */
    @Transactional
    public BaseBo haveRead(HaveReadReqBO reqBO) {
        BaseBo rspBo = new BaseBo();
        List<Long> messageId = reqBO.getMessageId();
        messageMapper.haveRead(messageId, reqBO.getRecId());
        messageMapper.havaNoSysRead(messageId, reqBO.getRecId());
        rspBo.setCode("0");
        rspBo.setMessage("成功");
        return rspBo;
    }
}
