/*
 * Runs MessageMapper's deleteByMessageIds and deleteNoSysByMessageIds with the same list of
 * message ids and recId, then reports code "0".
 */
package com.zenronix.notify.unc.busi.impl;

import com.zenronix.notify.unc.ability.bo.BaseBo;
import com.zenronix.notify.unc.busi.DeleteByIdsBusiService;
import com.zenronix.notify.unc.busi.bo.DeleteByIdsReqBO;
import com.zenronix.notify.unc.dao.MessageMapper;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class DeleteByIdsBusiServiceImpl implements DeleteByIdsBusiService {

    @Autowired
    private MessageMapper messageMapper;

    /**
     * One transaction covers both calls, so a runtime exception in the second undoes the first.
     * The id list goes to both unchecked, and a null or empty list is left to the SQL.
     */
    @Transactional
    public BaseBo deleteByMessageIds(DeleteByIdsReqBO reqBO) {
        BaseBo rspBo = new BaseBo();
        List<Long> messageId = reqBO.getMessageId();
        messageMapper.deleteByMessageIds(messageId, reqBO.getRecId());
        messageMapper.deleteNoSysByMessageIds(messageId, reqBO.getRecId());
        rspBo.setCode("0");
        rspBo.setMessage("成功");
        return rspBo;
    }
}
