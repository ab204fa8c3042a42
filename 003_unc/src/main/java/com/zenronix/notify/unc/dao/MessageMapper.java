/*
 * MyBatis mapper for messages and their text. Each recycle-bin, delete, read, unread and sign
 * change has two forms taking a recId, often with a list of message ids: one returns an int count
 * of changed rows, and a NoSys form returns void, so it reports no count. Whole-mailbox changes
 * such as marking all read or unread take recId and appId instead of ids. Reads cover paging,
 * counting, unread totals and per-app unread grouping.
 */
package com.zenronix.notify.unc.dao;

import com.ohaotian.plugin.db.Page;
import com.zenronix.notify.unc.busi.bo.SelectAllMessageNumberReqBO;
import com.zenronix.notify.unc.busi.bo.SelectMessagePageReqBO;
import com.zenronix.notify.unc.busi.bo.SelectMessagePageRspBO;
import com.zenronix.notify.unc.busi.bo.SelectNoReadMessageRspBO;
import com.zenronix.notify.unc.busi.bo.SendMessageRepBO;
import com.zenronix.notify.unc.busi.bo.SendSysMessageRepBO;
import com.zenronix.notify.unc.dao.po.Message;
import com.zenronix.notify.unc.dao.po.MessageText;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface MessageMapper {

    //根据用户id 查询 系统消息内容
    List<Message> selectSysMessageByUserId(@Param("userId") Long userId);

    //插入消息
    int insertSysMessage(Message message);

    List<SelectMessagePageRspBO> selectMessage(@Param("ReqBO") SelectMessagePageReqBO reqBO,  Page page);

    /**
     * Returns a count for the criteria, not the rows.
     */
    int getCheckBy(SelectAllMessageNumberReqBO selectAllMessageNumberReqBO);

    int deleteByPrimaryKey(Long id);

    int insert(Message record);

    int insertSelective(Message record);

    Message selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(Message record);

    int updateByPrimaryKey(Message record);


    /**
     * Has no message-id list, so the statement can only select by recId.
     */
    int clearRecycleBin(@Param("recId") Long recId);

    /**
     * The id list is bound under the singular name messageId, and the statement must use that
     * name.
     */
    int deleteByMessageIds(@Param("messageId") List<Long> messageIds, @Param("recId") Long recId);

    int recoverInRecycleBin(@Param("messageId") List<Long> messageIds, @Param("recId") Long recId);

    int haveRead(@Param("messageId") List<Long> messageIds,@Param("recId") Long recId);

    /**
     * Selects by recId and appId instead of message ids; the int result is the number of rows
     * changed.
     */
    int allHaveRead(@Param("recId") Long recId, @Param("appId") Long appId);

    int signByRecId(@Param("messageId") List<Long> messageIds, @Param("recId") Long recId);

    int cancelSignByRecId(@Param("messageId")List<Long> messageIds, @Param("recId") Long recId);

    int unReadByRecId(@Param("messageId")List<Long> messageIds, @Param("recId") Long recId);

    int allUnRead(@Param("recId")Long recId, @Param("appId")Long appId);

    int deleteInRecycleBin(@Param("messageId") List<Long> messageIds, @Param("recId") Long recId);

    /**
     * Primitive long: if the statement yields null, MyBatis throws a BindingException instead of
     * returning, unlike the Long-returning selectSysNoReadMessage.
     */
    long selectNoReadMessage(@Param("recId") Long recId, @Param("appId") Long appId);

    int insertMessageText(MessageText messageText);

    /**
     * Inserts the whole list in one call and returns no count.
     */
    void insertSysMessageBatch(List<Message> messages);

    void deleteNoSysByMessageIds(@Param("messageId") List<Long> messageIds, @Param("recId") Long recId);

    void signNoSysByRecId(@Param("messageId") List<Long> messageIds, @Param("recId") Long recId);

    void havaNoSysRead(@Param("messageId") List<Long> messageIds,@Param("recId") Long recId);

    void recoverNoSysInRecycleBin(@Param("messageId") List<Long> messageIds, @Param("recId") Long recId);

    void cancelNoSysSignByRecId(@Param("messageId")List<Long> messageIds, @Param("recId") Long recId);

    void allNoSysHaveRead(@Param("recId") Long recId,@Param("appId") Long appId);

    void unReadNosSysByRecId(@Param("messageId")List<Long> messageIds,@Param("recId") Long recId);

    void allNoSysUnRead(@Param("recId")Long recId,@Param("appId")Long appId);

    void clearNoSysRecycleBin(@Param("recId") Long recId);

    void deleteNoSysInRecycleBin(@Param("messageId") List<Long> messageIds,@Param("recId") Long recId);

    /**
     * Boxed Long, so a null result reaches the caller and must be checked before unboxing.
     */
    Long selectSysNoReadMessage(@Param("recId")Long recId,@Param("appId")Long appId);

    /**
     * Takes only recId; grouping by app happens in the statement, with one result object per
     * group.
     */
    List<SelectNoReadMessageRspBO> selectNoReadMessageGroupByAppId(@Param("recId") Long recId);

    /**
     * Returns one SendMessageRepBO for a messageId and recId pair, or null when nothing matches.
     */
    SendMessageRepBO getMessageText(@Param("messageId") Long messageId, @Param("recId") Long recId);

    /**
     * Looks up a SendSysMessageRepBO by a plain id; null when no row matches.
     */
    SendSysMessageRepBO getInnerTemplate(@Param("id") Long id);
}
