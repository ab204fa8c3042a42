/*
 * Provides three read-only queries on messages: a paged list, a count, and the text of one
 * message. Each is wrapped with code "0". Only the paged query hands a Page to the mapper, and its
 * totals are read back from that Page.
 */
package com.zenronix.notify.unc.busi.impl;

import com.ohaotian.plugin.db.Page;
import com.zenronix.notify.unc.ability.bo.NotifyPageRspBO;
import com.zenronix.notify.unc.ability.bo.NotifyRspBaseBO;
import com.zenronix.notify.unc.busi.SelectMessagePageService;
import com.zenronix.notify.unc.busi.bo.SelectAllMessageNumberReqBO;
import com.zenronix.notify.unc.busi.bo.SelectAllMessageNumberRspBO;
import com.zenronix.notify.unc.busi.bo.SelectMessagePageReqBO;
import com.zenronix.notify.unc.busi.bo.SelectMessagePageRspBO;
import com.zenronix.notify.unc.busi.bo.SelectNoReadMessageReqBO;
import com.zenronix.notify.unc.busi.bo.SendMessageRepBO;
import com.zenronix.notify.unc.dao.MessageMapper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SelectMessagePageServiceImpl implements SelectMessagePageService {

    @Autowired
    private MessageMapper messageMapper;

    public NotifyPageRspBO<SelectMessagePageRspBO> selectMessagePage(SelectMessagePageReqBO reqBO) {
        // The totals are read from the Page only after selectMessage has been given it. Keep that
        // order if the query changes, or the totals may not reflect the rows.
        Page<SelectMessagePageRspBO> page = new Page<>(reqBO.getPageNo(), reqBO.getPageSize());
        NotifyPageRspBO<SelectMessagePageRspBO> rspBo = new NotifyPageRspBO<>();
        rspBo.setRows(messageMapper.selectMessage(reqBO, page));
        rspBo.setTotal(page.getTotalPages());
        rspBo.setRecordsTotal(page.getTotalCount());
        // pageNo is echoed from the request rather than read back from the Page.
        rspBo.setPageNo(reqBO.getPageNo());
        rspBo.setCode("0");
        rspBo.setMessage("成功");
        return rspBo;
    }

    public SelectAllMessageNumberRspBO getMessageTotal(SelectAllMessageNumberReqBO req) {
        SelectAllMessageNumberRspBO rspBo = new SelectAllMessageNumberRspBO();
        // getCheckBy receives the whole request object, so its filters come from whichever fields
        // the mapper statement reads.
        rspBo.setCount(messageMapper.getCheckBy(req));
        rspBo.setCode("0");
        rspBo.setMessage("成功");
        return rspBo;
    }

    public NotifyRspBaseBO<SendMessageRepBO> getMessageText(SelectNoReadMessageReqBO req) {
        NotifyRspBaseBO<SendMessageRepBO> rspBo = new NotifyRspBaseBO<>();
        // messageId and recId together pick the message. The data is whatever the mapper returns,
        // null included.
        rspBo.setData(messageMapper.getMessageText(req.getMessageId(), req.getRecId()));
        rspBo.setCode("0");
        rspBo.setMessage("成功");
        return rspBo;
    }
}
