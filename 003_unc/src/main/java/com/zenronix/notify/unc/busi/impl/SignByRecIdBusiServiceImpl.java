/*
 * Applies two mapper updates for a list of message ids and one recipient id in a single
 * transaction, then reports success.
 */
package com.zenronix.notify.unc.busi.impl;

import com.zenronix.notify.unc.ability.bo.BaseBo;
import com.zenronix.notify.unc.busi.SignByRecIdBusiService;
import com.zenronix.notify.unc.busi.bo.SignByRecIdReqBO;
import com.zenronix.notify.unc.dao.MessageMapper;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SignByRecIdBusiServiceImpl implements SignByRecIdBusiService {

    @Autowired
    private MessageMapper messageMapper;

    @Transactional
    public BaseBo signByRecId(SignByRecIdReqBO signByRecIdReqBO) {
        BaseBo rspBo = new BaseBo();
        List<Long> messageId = signByRecIdReqBO.getMessageId();
        // Both calls get the same ids and recipient. Neither is caught, so a runtime exception
        // leaves the method and rolls back both, and code "0" is returned only after both
        // complete.
        messageMapper.signByRecId(messageId,signByRecIdReqBO.getRecId());
        messageMapper.signNoSysByRecId(messageId,signByRecIdReqBO.getRecId());
        rspBo.setCode("0");
        rspBo.setMessage("成功");
        return rspBo;
    }
}
