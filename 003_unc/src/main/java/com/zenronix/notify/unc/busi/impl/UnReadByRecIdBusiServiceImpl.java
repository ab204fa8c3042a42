/*
 * Runs two mapper updates for a list of message ids and one recipient id in one transaction, and
 * reports code "0" or "1".
 */
package com.zenronix.notify.unc.busi.impl;

import com.zenronix.notify.unc.ability.bo.BaseBo;
import com.zenronix.notify.unc.busi.UnReadByRecIdBusiService;
import com.zenronix.notify.unc.busi.bo.UnReadByRecIdReqBO;
import com.zenronix.notify.unc.dao.MessageMapper;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class UnReadByRecIdBusiServiceImpl implements UnReadByRecIdBusiService {

    @Autowired
    private MessageMapper messageMapper;

    @Transactional
    public BaseBo unReadByRecId(UnReadByRecIdReqBO unReadByRecIdReqBO) {
        BaseBo rspBo = new BaseBo();
        List<Long> messageId = unReadByRecIdReqBO.getMessageId();
        // If the first update fails, the method returns code "1" and skips the second. The
        // exception is swallowed, so no rollback is requested.
        try {
            messageMapper.unReadByRecId(messageId, unReadByRecIdReqBO.getRecId());
        } catch (Exception e) {
            e.printStackTrace();
            rspBo.setCode("1");
            rspBo.setMessage("失败");
            return rspBo;
        }
        // This second update is not caught, so a runtime exception from it leaves the method and
        // rolls back the first update too.
        messageMapper.unReadNosSysByRecId(messageId, unReadByRecIdReqBO.getRecId());
        rspBo.setCode("0");
        rspBo.setMessage("成功");
        return rspBo;
    }
}
