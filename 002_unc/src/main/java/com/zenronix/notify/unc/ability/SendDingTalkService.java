/*
 * Two send contracts, one taking a DingTalkBO and one a DingBO. Both return BaseBo and declare the
 * com.taobao.api ApiException, which callers must handle.
 */
package com.zenronix.notify.unc.ability;

import com.taobao.api.ApiException;
import com.zenronix.notify.unc.ability.bo.BaseBo;
import com.zenronix.notify.unc.ability.bo.DingBO;
import com.zenronix.notify.unc.ability.bo.DingTalkBO;

public interface SendDingTalkService {

    /**
     * 发送钉钉消息接口
     *
     * @return
     */
    BaseBo sendDingTalk(DingTalkBO dingTalkBO) throws ApiException;

    /**
     * 新闻钉钉发送功能实现
     * @param dingBO
     * @return
     */
    BaseBo sendDing(DingBO dingBO) throws ApiException;
}
