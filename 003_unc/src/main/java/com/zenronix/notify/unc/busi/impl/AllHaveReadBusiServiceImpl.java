/*
 * Runs MessageMapper's allHaveRead and allNoSysHaveRead with the same recId and appId, then
 * reports code "0".
 */
package com.zenronix.notify.unc.busi.impl;

import com.zenronix.notify.unc.ability.bo.BaseBo;
import com.zenronix.notify.unc.busi.AllHaveReadBusiService;
import com.zenronix.notify.unc.busi.bo.AllHaveReadReqBO;
import com.zenronix.notify.unc.dao.MessageMapper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AllHaveReadBusiServiceImpl implements AllHaveReadBusiService {

    @Autowired
    private MessageMapper messageMapper;

    /**
     * Both updates share one Spring transaction, so a runtime exception in the second rolls back
     * the first instead of leaving the two sets out of step.
     */
    @Transactional
    public BaseBo allHaveRead(AllHaveReadReqBO reqBO) {
        BaseBo rspBo = new BaseBo();
        messageMapper.allHaveRead(reqBO.getRecId(), reqBO.getAppId());
        messageMapper.allNoSysHaveRead(reqBO.getRecId(), reqBO.getAppId());
        rspBo.setCode("0");
        rspBo.setMessage("成功");
        return rspBo;
    }
}
