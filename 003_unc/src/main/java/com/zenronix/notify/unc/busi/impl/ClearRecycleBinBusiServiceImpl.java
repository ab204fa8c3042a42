/*
 * Runs MessageMapper's clearRecycleBin and clearNoSysRecycleBin for one recId, then reports code
 * "0".
 */
package com.zenronix.notify.unc.busi.impl;

import com.zenronix.notify.unc.ability.bo.BaseBo;
import com.zenronix.notify.unc.busi.ClearRecycleBinBusiService;
import com.zenronix.notify.unc.busi.bo.ClearRecycleBinReqBO;
import com.zenronix.notify.unc.dao.MessageMapper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ClearRecycleBinBusiServiceImpl implements ClearRecycleBinBusiService {

    @Autowired
    private MessageMapper messageMapper;

    /**
     * Both statements share one transaction, so a runtime exception in the second rolls back the
     * first. No appId is passed, so neither call is scoped by app.
     */
    @Transactional
    public BaseBo clearRecycleBin(ClearRecycleBinReqBO reqBO) {
        BaseBo rspBo = new BaseBo();
        messageMapper.clearRecycleBin(reqBO.getRecId());
        messageMapper.clearNoSysRecycleBin(reqBO.getRecId());
        rspBo.setCode("0");
        rspBo.setMessage("成功");
        return rspBo;
    }
}
