/*
 * Returns all third-party platform code rows by handing the call to GetPlatformMapper, with no
 * filtering or reshaping.
 */
package com.zenronix.notify.unc.ability.impl;

import com.zenronix.notify.unc.ability.GetPlatformService;
import com.zenronix.notify.unc.ability.bo.PlatformCodeBO;
import com.zenronix.notify.unc.dao.GetPlatformMapper;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @description: 第三方平台信息获取Service
 */
@Service
public class GetPlatformServiceImpl implements GetPlatformService {

    @Autowired
    private GetPlatformMapper getPlatformMapper;

    @Override
    public List<PlatformCodeBO> getAll() {
        //第三方平台信息
        return this.getPlatformMapper.getAll();
    }
}
