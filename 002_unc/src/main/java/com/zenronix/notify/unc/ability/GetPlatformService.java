/*
 * Contract returning a list of PlatformCodeBO entries; it takes no input.
 */
package com.zenronix.notify.unc.ability;

import com.zenronix.notify.unc.ability.bo.PlatformCodeBO;

import java.util.List;

/**
 * @Title: 获取平台类型的接口
 */
public interface GetPlatformService {

    List<PlatformCodeBO> getAll();

}
