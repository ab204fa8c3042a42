/*
 * Groups three query operations: a paged message listing wrapped in NotifyPageRspBO, a
 * message-count query with its own request and response types, and a single-message lookup wrapped
 * in NotifyRspBaseBO.
 */
package com.zenronix.notify.unc.busi;

import com.zenronix.notify.unc.ability.bo.NotifyPageRspBO;
import com.zenronix.notify.unc.ability.bo.NotifyRspBaseBO;
import com.zenronix.notify.unc.busi.bo.SelectAllMessageNumberReqBO;
import com.zenronix.notify.unc.busi.bo.SelectAllMessageNumberRspBO;
import com.zenronix.notify.unc.busi.bo.SelectMessagePageReqBO;
import com.zenronix.notify.unc.busi.bo.SelectMessagePageRspBO;
import com.zenronix.notify.unc.busi.bo.SelectNoReadMessageReqBO;
import com.zenronix.notify.unc.busi.bo.SendMessageRepBO;

public interface SelectMessagePageService {

	NotifyPageRspBO<SelectMessagePageRspBO> selectMessagePage(SelectMessagePageReqBO reqBO);

	SelectAllMessageNumberRspBO getMessageTotal(SelectAllMessageNumberReqBO req);

	/**
	 * Takes SelectNoReadMessageReqBO, the same request type the unread-message service uses.
	 */
	NotifyRspBaseBO<SendMessageRepBO> getMessageText(SelectNoReadMessageReqBO req);

}
