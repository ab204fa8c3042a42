/*
 * Quartz job that copies the job's merged data map into a UnicomIntegratedBO and uses its send
 * type to choose an action. It sends an email through MailService, a batch message through
 * SendMessageBusiService, or both. Both services are field-injected with @Autowired.
 * @DisallowConcurrentExecution keeps Quartz from running two instances of the same job definition
 * at once.
 */
package com.zenronix.notify.unc.quartz;

import com.zenronix.notify.unc.ability.MailService;
import com.zenronix.notify.unc.ability.bo.EmailBO;
import com.zenronix.notify.unc.ability.bo.UnicomIntegratedBO;
import com.zenronix.notify.unc.busi.SendMessageBusiService;
import com.zenronix.notify.unc.busi.bo.SendMessageBatchRepBO;

import java.lang.reflect.InvocationTargetException;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang3.StringUtils;
import org.quartz.DisallowConcurrentExecution;
import org.quartz.Job;
import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

@DisallowConcurrentExecution
public class SayHelloJobLogic implements Job {
    private static final Logger log = LoggerFactory.getLogger(SayHelloJobLogic.class);

    @Autowired
    private MailService mailService;

    @Autowired
    private SendMessageBusiService sendMessageBusiService;


    @Override
    public void execute(JobExecutionContext jobExecutionContext) throws JobExecutionException {
        // The merged map combines the JobDetail's data with the trigger's data, and the trigger's
        // value wins when both hold the same key.
        JobDataMap mergedJobDataMap = jobExecutionContext.getMergedJobDataMap();
        UnicomIntegratedBO unicomIntegratedBO = new UnicomIntegratedBO();
        EmailBO emailBO = new EmailBO();
        SendMessageBatchRepBO sendMessageBatchRepBO = new SendMessageBatchRepBO();
        try {
            // BeanUtils.populate matches map keys to bean property names. A failure here is only
            // printed, so execution goes on with a partly filled BO.
            BeanUtils.populate(unicomIntegratedBO, mergedJobDataMap);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        // 1: mail, 2: message, 3: both
        switch (unicomIntegratedBO.getSendType()) {
            // A send type outside 1 to 3 matches no case, so nothing is sent, but the trigger is
            // still logged.
            case 1: {
                // Mail recipients are joined into one comma-separated string, for example the list
                // [a, b] becomes "a,b". StringUtils.join returns null for a null list.
                emailBO.setTo(StringUtils.join(unicomIntegratedBO.getMaiList(), ","));
                emailBO.setContent(unicomIntegratedBO.getText());
                emailBO.setSubject(unicomIntegratedBO.getTitel());
                mailService.sendEmail(emailBO);
                break;
            }
            case 2: {
                // Message recipients stay a list of user ids instead of being joined into a string
                // as mail recipients are.
                sendMessageBatchRepBO.setSendid(unicomIntegratedBO.getSendId());
                sendMessageBatchRepBO.setRecidList(unicomIntegratedBO.getUserIdList());
                sendMessageBatchRepBO.setAppid(unicomIntegratedBO.getAppid());
                sendMessageBatchRepBO.setTitel(unicomIntegratedBO.getTitel());
                sendMessageBatchRepBO.setText(unicomIntegratedBO.getText());
                sendMessageBusiService.sendMessageBusiBatch(sendMessageBatchRepBO);
                break;
            }
            case 3: {
                emailBO.setTo(StringUtils.join(unicomIntegratedBO.getMaiList(), ","));
                emailBO.setContent(unicomIntegratedBO.getText());
                emailBO.setSubject(unicomIntegratedBO.getTitel());
                // The mail goes out first, so if sendEmail throws, the batch message below is not
                // sent.
                mailService.sendEmail(emailBO);
                sendMessageBatchRepBO.setSendid(unicomIntegratedBO.getSendId());
                sendMessageBatchRepBO.setRecidList(unicomIntegratedBO.getUserIdList());
                sendMessageBatchRepBO.setAppid(unicomIntegratedBO.getAppid());
                sendMessageBatchRepBO.setTitel(unicomIntegratedBO.getTitel());
                sendMessageBatchRepBO.setText(unicomIntegratedBO.getText());
                sendMessageBusiService.sendMessageBusiBatch(sendMessageBatchRepBO);
                break;
            }
        }
        // Reached after every run, whichever branch ran, unless a send call threw.
        log.info("********定时发送任务已经触发********");
    }

}
