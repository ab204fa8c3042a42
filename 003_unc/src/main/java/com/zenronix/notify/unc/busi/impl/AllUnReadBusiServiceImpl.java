/*
 * Runs MessageMapper's allUnRead and allNoSysUnRead with the same recId and appId, then reports
 * code "0".
 */
package com.zenronix.notify.unc.busi.impl;

import com.zenronix.notify.unc.ability.bo.BaseBo;
import com.zenronix.notify.unc.busi.AllUnReadBusiService;
import com.zenronix.notify.unc.busi.bo.AllUnReadReqBO;
import com.zenronix.notify.unc.dao.MessageMapper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AllUnReadBusiServiceImpl implements AllUnReadBusiService {

    @Autowired
    private MessageMapper messageMapper;

    /**
     * Both updates run in one Spring transaction, so a runtime exception in the second rolls back
     * the first and the two sets stay in step.
     */
    @Transactional
    public BaseBo allUnRead(AllUnReadReqBO reqBO) {
        BaseBo rspBo = new BaseBo();
        messageMapper.allUnRead(reqBO.getRecId(), reqBO.getAppId());
        messageMapper.allNoSysUnRead(reqBO.getRecId(), reqBO.getAppId());
        rspBo.setCode("0");
        rspBo.setMessage("成功");
        return rspBo;
    }
}
