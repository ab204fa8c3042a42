/*
 * Stores in-site messages as a text row plus message rows that point to that text by textid.
 * sendMessageBusi writes one text row and one message row. sendSysMessage first fills the text
 * from a stored template. sendInnerMessageBatch calls sendMessageBusi once per recipient, so each
 * recipient gets its own text row. sendMessageBusiBatch writes one shared text row and then one
 * message row per recipient.
 */
package com.zenronix.notify.unc.busi.impl;

import com.zenronix.notify.unc.ability.bo.BaseBo;
import com.zenronix.notify.unc.busi.SendMessageBusiService;
import com.zenronix.notify.unc.busi.bo.SendMessageBatchRepBO;
import com.zenronix.notify.unc.busi.bo.SendMessageRepBO;
import com.zenronix.notify.unc.busi.bo.SendSysMessageRepBO;
import com.zenronix.notify.unc.constant.Constant;
import com.zenronix.notify.unc.dao.MessageMapper;
import com.zenronix.notify.unc.dao.po.Message;
import com.zenronix.notify.unc.dao.po.MessageText;
import com.zenronix.notify.unc.utils.FormatParamUtil;

import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.springframework.transaction.support.TransactionSynchronizationManager;

@Service
public class SendMessageBusiServiceImpl implements SendMessageBusiService {

    @Autowired
    private MessageMapper messageMapper;

    /**
     * The same request fields are copied into both the text and the message. A null request leaves
     * both empty, and they are still inserted.
     */
    @Transactional
    public BaseBo sendMessageBusi(SendMessageRepBO sendMessageRepBO) {
        BaseBo resultBO = new BaseBo();
        MessageText messageText = new MessageText();
        Message message = new Message();
        if (sendMessageRepBO != null){
            BeanUtils.copyProperties(sendMessageRepBO,messageText);
            BeanUtils.copyProperties(sendMessageRepBO,message);
            message.setBusinessType(sendMessageRepBO.getBusinessType());
        }
        // If the text insert fails, the method returns code "1" at once. Nothing has been written
        // yet, so no rollback is requested.
        try {
            //添加站内信正文
            messageMapper.insertMessageText(messageText);
        } catch (Exception e) {
            e.printStackTrace();
            resultBO.setCode("1");
            resultBO.setMessage("站内信发送失败");
            return resultBO;
        }
        //设置正文ID
        message.setTextid(messageText.getTextid());
        // By now the message holds the textid read from messageText after its insert. New messages
        // start not deleted, not flagged and unread.
        message.setDel(Constant.innerMessageDel.NODEL.getValue());
        message.setFlag(Constant.innerMessageFlag.NOFLAG.getValue());
        message.setStatus(Constant.innerMessageStatus.NOREAD.getValue());
        try {
            //添加站内信记录
            messageMapper.insert(message);
        } catch (Exception e) {
            e.printStackTrace();
            // The exception is swallowed, so the transaction is marked rollback-only to undo the
            // text row inserted above. The active check is needed because currentTransactionStatus
            // throws when no transaction is running.
            if (TransactionSynchronizationManager.isActualTransactionActive()) {
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            }
            resultBO.setCode("1");
            resultBO.setMessage("站内信发送失败");
            return resultBO;
        }
        resultBO.setCode("0");
        resultBO.setMessage("站内信发送成功");
        // The messageid is read from the message after its insert.
        resultBO.setResult(message.getMessageid().toString());
        return resultBO;
    }

    /**
     * 使用模板进行站内信发送
     * @param sendMessageRepBO
     * @return
     */
    public BaseBo sendSysMessage(SendMessageRepBO sendMessageRepBO) {
        // The template is looked up by templateId, and formatGx fills its placeholders from
        // templateParam before the normal single send.
        SendSysMessageRepBO ssmr = messageMapper.getInnerTemplate(sendMessageRepBO.getTemplateId());
        //进行参数化替换
        String text = FormatParamUtil.formatGx(sendMessageRepBO.getTemplateParam(),ssmr.getTemplateFormat());
        sendMessageRepBO.setText(text);
        return sendMessageBusi(sendMessageRepBO);
    }

    public BaseBo sendInnerMessageBatch(SendMessageBatchRepBO sendMessageBatchRepBO) {
        List<Long> recidList = sendMessageBatchRepBO.getRecidList();
        SendMessageRepBO sendMessageRepBO = new SendMessageRepBO();
        BeanUtils.copyProperties(sendMessageBatchRepBO,sendMessageRepBO);
        BaseBo baseBo = new BaseBo();
        baseBo.setCode("0");
        baseBo.setMessage("站内信发送成功");
        // One request object is reused and only its recid changes on each pass. A failure does not
        // stop the loop, and the result keeps the last failure's message. With three recipients
        // where the second fails, the third is still sent and the result is code "1" with the
        // second's message.
        recidList.stream().forEach(recid->{
            sendMessageRepBO.setRecid(recid);
            BaseBo result = sendMessageBusi(sendMessageRepBO);
            if ("1".equals(result.getCode())) {
                baseBo.setCode(result.getCode());
                baseBo.setMessage(result.getMessage());
            }
        });
        return baseBo;
    }

    @Transactional
    @Override
    public BaseBo sendMessageBusiBatch(SendMessageBatchRepBO sendMessageBatchRepBO) {
        BaseBo baseBo = new BaseBo();
        MessageText messageText = new MessageText();
        Message message = new Message();
        if (sendMessageBatchRepBO != null){
            BeanUtils.copyProperties(sendMessageBatchRepBO,messageText);
            BeanUtils.copyProperties(sendMessageBatchRepBO,message);
        }
        try {
            //添加站内信正文
            messageMapper.insertMessageText(messageText);
        } catch (Exception e) {
            e.printStackTrace();
            baseBo.setCode("1");
            baseBo.setMessage("站内信发送失败");
            return baseBo;
        }
        //设置正文ID
        message.setTextid(messageText.getTextid());
        message.setDel(Constant.innerMessageDel.NODEL.getValue());
        message.setFlag(Constant.innerMessageFlag.NOFLAG.getValue());
        message.setStatus(Constant.innerMessageStatus.NOREAD.getValue());
        // The same Message object is inserted once for each recid. Insert errors are not caught
        // here, so a runtime exception leaves the method and the transaction rolls back the text
        // row as well. An empty list writes only the text row and still reports success.
        sendMessageBatchRepBO.getRecidList().forEach(recid->{
            message.setRecid(recid);
            messageMapper.insert(message);
        });
        baseBo.setCode("0");
        baseBo.setMessage("站内信发送成功");
        return baseBo;
    }
}
