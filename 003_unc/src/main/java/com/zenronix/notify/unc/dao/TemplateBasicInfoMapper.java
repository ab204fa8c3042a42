/*
 * MyBatis mapper for TemplateBasicBO templates. Besides CRUD by Long key it returns the
 * ShortMessageBO, SendWeChatBO, TencentCloudMessageBO, GaoxinBO or MailBO for a template id, pages
 * templates by criteria, switches them open or closed, and counts templates by name.
 */
package com.zenronix.notify.unc.dao;

import com.ohaotian.plugin.db.Page;
import com.zenronix.notify.unc.ability.bo.GaoxinBO;
import com.zenronix.notify.unc.ability.bo.MailBO;
import com.zenronix.notify.unc.ability.bo.SendWeChatBO;
import com.zenronix.notify.unc.ability.bo.ShortMessageBO;
import com.zenronix.notify.unc.ability.bo.TemplateBasicBO;
import com.zenronix.notify.unc.ability.bo.TencentCloudMessageBO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TemplateBasicInfoMapper {

    int deleteByPrimaryKey(@Param("id")Long id);

    int insert(TemplateBasicBO templateBasicBO);

    int insertSelective(TemplateBasicBO templateBasicBO);

    TemplateBasicBO selectByPrimaryKey(@Param("id") Long id);

    TemplateBasicBO selectByTemplateId(@Param("id") Long id);

    TemplateBasicBO selectByPrimaryKeyOff(@Param("id") Long id);

    int updateByPrimaryKeySelective(TemplateBasicBO templateBasicBO);

    /**
     * Returns the number of rows updated for the id; 0 means no template matched.
     */
    int updateApplyStatePassedById(@Param("id") Long id);

    int updateByPrimaryKey(TemplateBasicBO templateBasicBO);

    ShortMessageBO selectShortMessageByTemplateId(@Param("id") Long id);

    SendWeChatBO selectWechatByTemplateId(@Param("id") Long id);

    TencentCloudMessageBO selectTencentByTemplateId(@Param("id") Long id);

    GaoxinBO selectGaoXinbyTemplateId(@Param("id")Long id);

    MailBO selectMailbyTemplateId(@Param("id")Long id);

    /**
     * Counts templates with the given name, so a result above 0 means that name already exists.
     */
    int selectCountByTemplateName(@Param("templateName")String templateName);

    List<TemplateBasicBO> selectBaseTemplatePage(TemplateBasicBO templateBO,  Page page);

    /**
     * open and close return the number of rows changed; 0 means no template had that id.
     */
    int open(@Param("id") Long id);

    int close(@Param("id") Long id);

    /**
     * Same name count as selectCountByTemplateName but also given a template id; the two arguments
     * bind as templateName and id.
     */
    int selectCountByTemplateNameId(@Param("templateName")String templateName,@Param("id")Long id) ;
}
