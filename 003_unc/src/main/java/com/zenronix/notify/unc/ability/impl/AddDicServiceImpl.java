/*
 * Inserts a new channel dictionary row through MessageDicMapper and reports the result in a
 * BaseBo, with code "0" for success and "1" for failure.
 */
package com.zenronix.notify.unc.ability.impl;

import com.zenronix.notify.unc.ability.AddDicService;
import com.zenronix.notify.unc.ability.bo.BaseBo;
import com.zenronix.notify.unc.ability.bo.DicBO;
import com.zenronix.notify.unc.dao.MessageDicMapper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @description: 新增通道service接口实现类
 */
@Service
public class AddDicServiceImpl implements AddDicService {
    @Autowired
    private MessageDicMapper messageDicMapper;

    @Override
    public BaseBo addDic(DicBO dicBO) {
        BaseBo baseBo = new BaseBo();
        int insert = this.messageDicMapper.insert(dicBO);
        // The mapper returns the number of rows it changed, so any count other than exactly one,
        // zero included, is reported as a failure.
        if (insert != 1) {
            baseBo.setCode("1");
            baseBo.setMessage("新增通道失败");
            return baseBo;
        }
        baseBo.setCode("0");
        baseBo.setMessage("新增通道成功");
        return baseBo;
    }
}
