/*
 * Spring MVC controller under /message, reachable by GET or POST, that runs the current user's
 * message-box actions: paged listing and counts, unread lookups, read and unread flags, marks,
 * deletes, the recycle bin and sending. Each handler binds request parameters into a request
 * object, or builds one itself. It then sets the user or receiver id from AbstractUserHolder,
 * hands the object to one injected business service and returns that service's result as the
 * response body. Handlers that take a messageId string parse it as a JSON array of longs first.
 * The injected services are the controller's only fields.
 */
package com.zenronix.notify.unc.controller;

import com.alibaba.fastjson.JSON;
import com.zenronix.notify.unc.ability.bo.NotifyRspBaseBO;
import com.zenronix.notify.unc.busi.AllHaveReadBusiService;
import com.zenronix.notify.unc.busi.AllUnReadBusiService;
import com.zenronix.notify.unc.busi.CancelSignByRecIdBusiService;
import com.zenronix.notify.unc.busi.ClearRecycleBinBusiService;
import com.zenronix.notify.unc.busi.DeleteByIdsBusiService;
import com.zenronix.notify.unc.busi.DeleteInRecycleBinBusiService;
import com.zenronix.notify.unc.busi.HaveReadBusiService;
import com.zenronix.notify.unc.busi.RecoverInRecycleBinBusiService;
import com.zenronix.notify.unc.busi.SelectMessagePageService;
import com.zenronix.notify.unc.busi.SelectNoReadMessageBusiService;
import com.zenronix.notify.unc.busi.SendMessageBusiService;
import com.zenronix.notify.unc.busi.SignByRecIdBusiService;
import com.zenronix.notify.unc.busi.UnReadByRecIdBusiService;
import com.zenronix.notify.unc.busi.bo.AllHaveReadReqBO;
import com.zenronix.notify.unc.busi.bo.AllUnReadReqBO;
import com.zenronix.notify.unc.busi.bo.CancelSignByRecIdReqBO;
import com.zenronix.notify.unc.busi.bo.ClearRecycleBinReqBO;
import com.zenronix.notify.unc.busi.bo.DeleteByIdsReqBO;
import com.zenronix.notify.unc.busi.bo.DeleteInRecycleBinReqBO;
import com.zenronix.notify.unc.busi.bo.HaveReadReqBO;
import com.zenronix.notify.unc.busi.bo.RecoverInRecycleBinReqBO;
import com.zenronix.notify.unc.busi.bo.SelectAllMessageNumberReqBO;
import com.zenronix.notify.unc.busi.bo.SelectAllMessageNumberRspBO;
import com.zenronix.notify.unc.busi.bo.SelectMessagePageReqBO;
import com.zenronix.notify.unc.busi.bo.SelectNoReadMessageReqBO;
import com.zenronix.notify.unc.busi.bo.SendMessageRepBO;
import com.zenronix.notify.unc.busi.bo.SignByRecIdReqBO;
import com.zenronix.notify.unc.busi.bo.UnReadByRecIdReqBO;
import com.zenronix.notify.unc.jwt.AbstractUserHolder;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * @description: 消息接口控制类
 **/
@Controller
@RequestMapping(value = "/message", method = {RequestMethod.GET, RequestMethod.POST})
public class UncProMessageController {

    /**
     * 日志记录对象
     */
    private static final Logger log = LoggerFactory.getLogger(UncProMessageController.class);

    // Shared by three handlers: the paged list, the total count and the single-message text
    // lookup.
    @Autowired
    SelectMessagePageService selectMessagePageService;
    /**
     * 根据id删除
     */
    @Autowired
    private DeleteByIdsBusiService deleteByIdsBusiService;
    /**
     * 清空回收站
     */
    @Autowired
    private ClearRecycleBinBusiService clearRecycleBinBusiService;
    /**
     * 恢复
     */
    @Autowired
    private RecoverInRecycleBinBusiService recoverInRecycleBinBusiService;
    /**
     * 已读看
     */
    @Autowired
    private HaveReadBusiService haveReadBusiService;

    /**
     * 全部已读
     */
    @Autowired
    private AllHaveReadBusiService allHaveReadBusiService;

    /**
     * 根据recId标记
     */
    @Autowired
    private SignByRecIdBusiService signByRecIdBusiService;

    /**
     * 取消标记
     */
    @Autowired
    private CancelSignByRecIdBusiService cancelSignByRecIdBusiService;

    /**
     * 根据recId取消已读
     */
    @Autowired
    private UnReadByRecIdBusiService unReadByRecIdBusiService;

    /**
     * 全部未读
     */
    @Autowired
    private AllUnReadBusiService allUnReadBusiService;

    /**
     * 回收站删除
     */
    @Autowired
    private DeleteInRecycleBinBusiService deleteInRecycleBinBusiService;


    /**
     * 查询未读消息
     */
    @Autowired
    private SelectNoReadMessageBusiService selectNoReadMessageBusiService;

    /**
     * 发送站内信消息
     */
    @Autowired
    private SendMessageBusiService sendMessageBusiService;

    /**
     * 发送系统消息
     * @param sendMessageRepBO
     * @return
     */
    @RequestMapping(value = "/sendInnerSysMessage")
    @ResponseBody()
    public Object sendInnerSysMessage(SendMessageRepBO sendMessageRepBO){

        // The bound request goes straight to sendSysMessage with no user id set from the holder
        // and no logging, unlike sendInnerMessage.
        return sendMessageBusiService.sendSysMessage(sendMessageRepBO);
    }




    /**
     * 发送站内信消息
     * @param sendMessageRepBO
     * @return
     */
    @RequestMapping(value = "/sendInnerMessage")
    @ResponseBody()
    public Object sendInnerMessage(SendMessageRepBO sendMessageRepBO){
        // Logs the bound request object through its string form before it is sent.
        log.info("站内信发送消息入参：{}",sendMessageRepBO);
        return sendMessageBusiService.sendMessageBusi(sendMessageRepBO);
    }


    /**
     * @description 查询消息
     * @param selectMessagePageReqBO
     */
    @RequestMapping("/selectMessage")
    @ResponseBody
    public Object selectMessagePage(SelectMessagePageReqBO selectMessagePageReqBO){
        // The caller's id from the holder replaces any userId bound from the request, so the query
        // runs for the current user.
        selectMessagePageReqBO.setUserId(Long.valueOf(AbstractUserHolder.getUserId()));
        // 未指定业务类型时排除业务类型为3的消息
        if(StringUtils.isEmpty(selectMessagePageReqBO.getBusinessType())){
            // StringUtils.isEmpty is true for both null and "". A request with no businessType is
            // therefore sent with notBusinessType "3" to exclude type-3 messages. A request with
            // businessType "3" gets no exclusion.
            selectMessagePageReqBO.setNotBusinessType("3");
        }
        // The returned page object is written out unchanged as the response body.
        return selectMessagePageService.selectMessagePage(selectMessagePageReqBO);
    }



    /**
     * @description 查询消息总数
     * @param selectAllMessageNumberReqBO
     */
    @RequestMapping("/selectMessageCount")
    @ResponseBody
    public SelectAllMessageNumberRspBO selectMessageCount(SelectAllMessageNumberReqBO selectAllMessageNumberReqBO){
        // Same scoping as selectMessagePage: any userId sent by the client is replaced by the
        // holder's id.
        selectAllMessageNumberReqBO.setUserId(Long.valueOf(AbstractUserHolder.getUserId()));
        // 未指定业务类型时排除业务类型为3的消息
        if(StringUtils.isEmpty(selectAllMessageNumberReqBO.getBusinessType())){
            // Applies the same type-3 exclusion as selectMessagePage, so both handlers pass the
            // same filter inputs to the service.
            selectAllMessageNumberReqBO.setNotBusinessType("3");
        }
        // The typed count response comes straight from getMessageTotal.
        return selectMessagePageService.getMessageTotal(selectAllMessageNumberReqBO);
    }

    /**
     * 根据消息id删除
     * @param messageId
     * @return
     */
    @RequestMapping("/deleteByMessageId")
    @ResponseBody
    public Object deleteByMessageIds(String messageId){
        // messageId must be JSON array text. For example "[101,102]" becomes [101, 102]. Malformed
        // text makes fastjson throw before any service is called.
        List<Long> longList = JSON.parseArray(messageId,Long.class);
        DeleteByIdsReqBO deleteByIdsReqBO = new DeleteByIdsReqBO();
        deleteByIdsReqBO.setMessageId(longList);
        // The receiver id comes only from the holder, so the delete request carries the caller's
        // id, not a client-supplied one.
        deleteByIdsReqBO.setRecId(Long.valueOf(AbstractUserHolder.getUserId()));
        return deleteByIdsBusiService.deleteByMessageIds(deleteByIdsReqBO);
    }


    /**
     * @description 清空回收站
     * @param clearRecycleBinReqBO
     * @return java.lang.Object
     */
    @RequestMapping("/clearRecycleBin")
    @ResponseBody
    public Object clearRecycleBin(ClearRecycleBinReqBO clearRecycleBinReqBO){
        // Only recId is set here; every other field keeps whatever was bound from the request.
        clearRecycleBinReqBO.setRecId(Long.valueOf(AbstractUserHolder.getUserId()));
        return clearRecycleBinBusiService.clearRecycleBin(clearRecycleBinReqBO);
    }

    /**
     * 回收站恢复
     * @param messageId
     * @return
     */
    @RequestMapping("/recoverInRecycleBin")
    @ResponseBody
    public Object recoverInRecycleBin(String messageId){
        // Same JSON-array parsing as deleteByMessageIds. For example "[7]" restores the single
        // message 7.
        List<Long> longList = JSON.parseArray(messageId,Long.class);
        RecoverInRecycleBinReqBO recoverInRecycleBinReqBO = new RecoverInRecycleBinReqBO();
        recoverInRecycleBinReqBO.setMessageId(longList);
        // The recovery request carries the current user's id as receiver.
        recoverInRecycleBinReqBO.setRecId(Long.valueOf(AbstractUserHolder.getUserId()));
        return recoverInRecycleBinBusiService.recoverInRecycleBin(recoverInRecycleBinReqBO);
    }


    /**
     * 已读
     * @param messageId
     * @return
     */
    @RequestMapping("/haveRead")
    @ResponseBody
    public Object haveRead(String messageId){
        // Parses the ids, for example "[3,4]" to [3, 4], and marks them read for the current
        // receiver.
        List<Long> longList = JSON.parseArray(messageId,Long.class);
        HaveReadReqBO haveReadReqBO = new HaveReadReqBO();
        haveReadReqBO.setMessageId(longList);
        haveReadReqBO.setRecId(Long.valueOf(AbstractUserHolder.getUserId()));
        // The service's return value is discarded.
        haveReadBusiService.haveRead(haveReadReqBO);
        // The response is always code "0" with message "成功" once haveRead returns. An exception
        // from the service propagates instead of producing this object.
        NotifyRspBaseBO retBO = new NotifyRspBaseBO();
        retBO.setMessage("成功");
        retBO.setCode("0");
        return retBO;

    }


    /**
     * 全部已读
     * @param allHaveReadReqBO
     * @return
     */
    @RequestMapping("/allHaveRead")
    @ResponseBody
    public Object allHaveRead(AllHaveReadReqBO allHaveReadReqBO){
        // Only the receiver id is set, so the service receives the whole-box request for the
        // current user.
        allHaveReadReqBO.setRecId(Long.valueOf(AbstractUserHolder.getUserId()));
        return allHaveReadBusiService.allHaveRead(allHaveReadReqBO);
    }



    /**
     * 标记
     * @param messageId
     * @return
     */
    @RequestMapping("/sign")
    @ResponseBody
    public Object signByRecId(String messageId){

        // Same array parsing as the other id-list handlers. The parsed ids are marked for the
        // current receiver.
        List<Long> longList = JSON.parseArray(messageId,Long.class);
        SignByRecIdReqBO signByRecIdReqBO = new SignByRecIdReqBO();
        signByRecIdReqBO.setMessageId(longList);
        signByRecIdReqBO.setRecId(Long.valueOf(AbstractUserHolder.getUserId()));
        return signByRecIdBusiService.signByRecId(signByRecIdReqBO);
    }

    /**
     * 取消标记
     * @param messageId
     * @return
     */
    @RequestMapping("/cancelSign")
    @ResponseBody
    public Object cancelSignByRecId(String messageId){

        // Parses the ids whose mark is removed. Malformed text throws before the service runs.
        List<Long> longList = JSON.parseArray(messageId,Long.class);
        CancelSignByRecIdReqBO cancelSignByRecIdReqBO = new CancelSignByRecIdReqBO();
        cancelSignByRecIdReqBO.setMessageId(longList);
        cancelSignByRecIdReqBO.setRecId(Long.valueOf(AbstractUserHolder.getUserId()));
        return cancelSignByRecIdBusiService.cancelSignByRecId(cancelSignByRecIdReqBO);
    }

    /**
     * 未读
     * @param messageId
     * @return
     */
    @RequestMapping("/unRead")
    @ResponseBody
    public Object unReadByRecId(String messageId){

        // Parses ids such as "[12]" that are set back to unread for the current receiver.
        List<Long> longList = JSON.parseArray(messageId,Long.class);
        UnReadByRecIdReqBO unReadByRecIdReqBO = new UnReadByRecIdReqBO();
        unReadByRecIdReqBO.setMessageId(longList);
        unReadByRecIdReqBO.setRecId(Long.valueOf(AbstractUserHolder.getUserId()));
        return unReadByRecIdBusiService.unReadByRecId(unReadByRecIdReqBO);
    }

    /**
     * 全部未读
     * @param allUnReadReqBO
     * @return
     */
    @RequestMapping("/allUnRead")
    @ResponseBody
    public Object allUnRead(AllUnReadReqBO allUnReadReqBO){

        // Receiver id from the holder replaces any bound value before every message is set back to
        // unread.
        allUnReadReqBO.setRecId(Long.valueOf(AbstractUserHolder.getUserId()));
        return allUnReadBusiService.allUnRead(allUnReadReqBO);
    }


    /**
     * 回收站删除
     * @param messageId
     * @return
     */
    @RequestMapping("/deleteInRecycleBin")
    @ResponseBody
    public Object deleteInRecycleBin(String messageId){
        // Parses the ids to delete from the recycle bin. The receiver id is again taken from the
        // holder, not the request.
        List<Long> longList = JSON.parseArray(messageId,Long.class);
        DeleteInRecycleBinReqBO deleteInRecycleBinReqBO = new DeleteInRecycleBinReqBO();
        deleteInRecycleBinReqBO.setMessageId(longList);
        deleteInRecycleBinReqBO.setRecId(Long.valueOf(AbstractUserHolder.getUserId()));
        return deleteInRecycleBinBusiService.deleteInRecycleBin(deleteInRecycleBinReqBO);
    }



    /**
     * 查询未读消息
     * @param selectNoReadMessageReqBO
     * @return
     */
    @RequestMapping("/selectNoReadMessage")
    @ResponseBody
    public Object selectNoReadMessage(SelectNoReadMessageReqBO selectNoReadMessageReqBO){
        // Scopes the unread query to the current receiver. Other bound filter fields pass through
        // untouched.
        selectNoReadMessageReqBO.setRecId(Long.valueOf(AbstractUserHolder.getUserId()));
        return selectNoReadMessageBusiService.selectNoReadMessage(selectNoReadMessageReqBO);
    }

    /**
     * 按应用站查询未读消息
     */
    @RequestMapping("/selectNoReadMessageGroupByAppId")
    @ResponseBody
    public Object selectNoReadMessageGroupByAppId(SelectNoReadMessageReqBO selectNoReadMessageReqBO){
        // Same request type and scoping as selectNoReadMessage. Only the service method differs,
        // so the grouping by app id happens there.
        selectNoReadMessageReqBO.setRecId(Long.valueOf(AbstractUserHolder.getUserId()));
        return selectNoReadMessageBusiService.selectNoReadMessageGroupByAppId(selectNoReadMessageReqBO);
    }


    /**
     * 查询消息内容
     * @param messageId
     * @return
     */
    @RequestMapping("/getMessageText")
    @ResponseBody
    public Object getMessageText( Long messageId){
        // Reuses SelectNoReadMessageReqBO as the carrier for one messageId and the receiver id.
        // Here messageId is a single Long, not a JSON array. If the parameter is absent, null is
        // passed through.
        SelectNoReadMessageReqBO selectNoReadMessageReqBO=new SelectNoReadMessageReqBO();
        selectNoReadMessageReqBO.setMessageId(messageId);
        selectNoReadMessageReqBO.setRecId(Long.valueOf(AbstractUserHolder.getUserId()));
        // Routed to selectMessagePageService, not the unread service, even though the request type
        // is the unread one.
        return selectMessagePageService.getMessageText(selectNoReadMessageReqBO);
    }

}
