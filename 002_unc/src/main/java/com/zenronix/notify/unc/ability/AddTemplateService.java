package com.zenronix.notify.unc.ability;

import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.notify.unc.ability.bo.BaseBo;
import com.zenronix.notify.unc.ability.bo.SonTemplateBO;
import com.zenronix.notify.unc.ability.bo.TemplateBasicBO;

/**
 * editSonTemplate returns void, unlike the other writes here that return BaseBo, so it reports no
 * result to the caller.
 */
public interface AddTemplateService {

    /**
     * 模板的添加
     *
     * @return
     */
    BaseBo addTemplateBasicInfo(TemplateBasicBO templateBasicBO);

    /**
     * 查询模板
     *
     * @param templateBasicBO
     * @return
     */
    RspPage<TemplateBasicBO> getBaseTemplate(TemplateBasicBO templateBasicBO);

    /**
     * 添加子模板
     *
     * @return
     */
    BaseBo addSonTemplate(SonTemplateBO sonTemplateBO);

    /**
     * 更新模板
     *
     * @param templateBasicBO
     * @return
     */
    BaseBo editBaseTemplate(TemplateBasicBO templateBasicBO);

    /**
     * 根据ID获取模板
     *
     * @param id
     * @return
     */
    TemplateBasicBO getBaseTemplateById(Long id);

    /**
     * 获取子模板
     *
     * @param id
     * @return
     */
    SonTemplateBO getSonTemplate(Long id);

    /**
     * 编辑子模板
     *
     * @param sonTemplateBO
     */
    void editSonTemplate(SonTemplateBO sonTemplateBO);
}
