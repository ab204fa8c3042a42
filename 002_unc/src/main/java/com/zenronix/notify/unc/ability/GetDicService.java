/*
 * Read and write contract over channel records. The lookups return an Integer-to-String map, a
 * DicFrontBO list, full and stopped DicBO lists, the DicAuthBO entries for one Integer id, and an
 * RspPage of DicBO filtered by a DicBO. The two writes, addDic and addAuthTable, return BaseBo,
 * and addDic has the same signature as AddDicService.addDic.
 */
package com.zenronix.notify.unc.ability;

import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.notify.unc.ability.bo.BaseBo;
import com.zenronix.notify.unc.ability.bo.DicAuthBO;
import com.zenronix.notify.unc.ability.bo.DicBO;
import com.zenronix.notify.unc.ability.bo.DicFrontBO;
import com.zenronix.notify.unc.ability.bo.MessageAuthBO;

import java.util.List;
import java.util.Map;

public interface GetDicService {

    /**
     * 查询全部渠道信息
     *
     * @return
     */
    Map<Integer, String> getAll();

    /**
     * 查询需要给前端展示的渠道信息
     *
     * @return
     */
    List<DicFrontBO> getAllFront();

    /**
     * 查询全部渠道
     *
     * @return
     */
    List<DicBO> getAllDic();

    /**
     * 渠道授权
     *
     * @return
     */
    List<DicAuthBO> getAllAuth(Integer id);

    /**
     * 查询暂停的渠道
     *
     * @return
     */
    List<DicBO> getStoppedChannel();

    /**
     * 添加渠道管理
     */

    BaseBo addDic(DicBO dicBO);

    /**
     * 渠道授权
     */

    BaseBo addAuthTable(MessageAuthBO messageAuthBO);

    /**
     * 查询渠道列表
     */
    RspPage<DicBO> getBasePage(DicBO dicBO);
}
