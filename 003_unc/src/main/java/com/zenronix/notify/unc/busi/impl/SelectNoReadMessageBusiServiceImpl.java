/*
 * Counts a receiver's unread messages for one app, or lists unread counts by app. The single-app
 * count adds two mapper counts, a plain one and a system one, into one SelectNoReadMessageRspBO
 * tagged with the request's appId. The grouped version returns the mapper's list unchanged.
 */
package com.zenronix.notify.unc.busi.impl;

import com.zenronix.notify.unc.ability.bo.NotifyRspBaseBO;
import com.zenronix.notify.unc.busi.SelectNoReadMessageBusiService;
import com.zenronix.notify.unc.busi.bo.SelectNoReadMessageReqBO;
import com.zenronix.notify.unc.busi.bo.SelectNoReadMessageRspBO;
import com.zenronix.notify.unc.dao.MessageMapper;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SelectNoReadMessageBusiServiceImpl implements SelectNoReadMessageBusiService {

    @Autowired
    private MessageMapper messageMapper;

    public NotifyRspBaseBO<SelectNoReadMessageRspBO> selectNoReadMessage(SelectNoReadMessageReqBO reqBO) {
        // The first count unboxes into a primitive long, while the system count stays boxed
        // because it may be null. A null system count is read as 0, so counts of 3 and null give
        // 3.
        long count = messageMapper.selectNoReadMessage(reqBO.getRecId(), reqBO.getAppId());
        Long sysCount = messageMapper.selectSysNoReadMessage(reqBO.getRecId(), reqBO.getAppId());
        SelectNoReadMessageRspBO data = new SelectNoReadMessageRspBO();
        data.setAppId(reqBO.getAppId());
        data.setCount(count + (sysCount == null ? 0L : sysCount));
        NotifyRspBaseBO<SelectNoReadMessageRspBO> rspBo = new NotifyRspBaseBO<>();
        rspBo.setData(data);
        rspBo.setCode("0");
        rspBo.setMessage("成功");
        return rspBo;
    }

    public List<SelectNoReadMessageRspBO> selectNoReadMessageGroupByAppId(SelectNoReadMessageReqBO reqBO) {
        // No wrapper or code is added here; callers get the mapper's list as it is.
        return messageMapper.selectNoReadMessageGroupByAppId(reqBO.getRecId());
    }
}
