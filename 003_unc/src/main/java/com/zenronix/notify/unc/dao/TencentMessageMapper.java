/*
 * MyBatis mapper for TencentCloudMessageBO rows keyed by Long id, where the template code is a
 * number rather than a string.
 */
package com.zenronix.notify.unc.dao;

import com.zenronix.notify.unc.ability.bo.TencentCloudMessageBO;

import org.apache.ibatis.annotations.Param;

public interface TencentMessageMapper {
    int deleteByPrimaryKey(Long id);

    int insert(TencentCloudMessageBO tencentCloudMessageBO);

    int insertSelective(TencentCloudMessageBO tencentCloudMessageBO);

    TencentCloudMessageBO selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(TencentCloudMessageBO tencentCloudMessageBO);

    int updateByPrimaryKey(TencentCloudMessageBO tencentCloudMessageBO);

    int selectCountByTemplateCode(@Param("templateCode") Integer tencentTemplateCode);

    TencentCloudMessageBO selectByTemplateCode(int tencentTempCode);

    TencentCloudMessageBO selectByTemplateId(@Param("templateId") Long templateId);
}
