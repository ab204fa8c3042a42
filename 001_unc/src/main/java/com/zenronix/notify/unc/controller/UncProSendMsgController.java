/*
 * Spring MVC controller under /notifyApi, reachable by GET or POST. It takes JSON request bodies
 * and forwards each one to a sending service: in-site messages, space messages, SMS, several email
 * routes, WeChat and enterprise WeChat. The two message handlers catch any exception and answer
 * with a BaseBo carrying code "1". All other handlers let exceptions propagate. sendSpaceMessage
 * and sendWeChat first fill the client IP from the servlet request through IpUtils.
 */
package com.zenronix.notify.unc.controller;

import com.ohaotian.plugin.base.bo.RspBaseBO;
import com.zenronix.notify.unc.ability.MailService;
import com.zenronix.notify.unc.ability.SendEnterpriseWeChatService;
import com.zenronix.notify.unc.ability.SendMessageSevice;
import com.zenronix.notify.unc.ability.SendOnlyMessageService;
import com.zenronix.notify.unc.ability.SendSpaceMessageService;
import com.zenronix.notify.unc.ability.UncProSendWechatService;
import com.zenronix.notify.unc.ability.bo.AliMessageReqBo;
import com.zenronix.notify.unc.ability.bo.BaseBo;
import com.zenronix.notify.unc.ability.bo.EmailBO;
import com.zenronix.notify.unc.ability.bo.MailContainsAnnexBO;
import com.zenronix.notify.unc.ability.bo.MessageBO;
import com.zenronix.notify.unc.ability.bo.MessageOnlyBO;
import com.zenronix.notify.unc.ability.bo.SpaceEnterpriseWeChatReqBO;
import com.zenronix.notify.unc.ability.bo.SpaceEnterpriseWeChatRspBO;
import com.zenronix.notify.unc.ability.bo.SpaceMsgReqBO;
import com.zenronix.notify.unc.ability.bo.WechatBO;
import com.zenronix.notify.unc.utils.IpUtils;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * @description: 发送信息接口
 **/
@Controller
@RequestMapping(value = "/notifyApi", method = {RequestMethod.GET, RequestMethod.POST})
public class UncProSendMsgController {
    /**
     * 发送信息接口
     */
    @Autowired
    private SendMessageSevice sendMessageSevice;

    // Used only by sendOnlyMessage, the single-recipient path.
    @Autowired
    private SendOnlyMessageService sendOnlyMessageService;
    /**
     * 邮件
     */
    @Autowired
    private MailService mailService;

    // Used only by sendSpaceMessage, which also records the caller's IP.
    @Autowired
    private SendSpaceMessageService sendSpaceMessageService;

    /**
     * 微信
     */
    @Autowired
    private UncProSendWechatService uncProSendWechatService;

    /**
     * 企业微信
     */
    @Autowired
    private SendEnterpriseWeChatService sendEnterpriseWeChatService;


    

    /**
     * 发送多个用户多条消息
     * @param bo
     * @return
     */
    @RequestMapping("/sendMessage")
    @ResponseBody
    public BaseBo sendMessage(@RequestBody MessageBO bo){

        // Starts as null and is replaced by the service result or by the failure object. A null
        // service result is returned as is.
        BaseBo baseBo = null;
        try{
        baseBo= sendMessageSevice.sendMessage(bo);

        }catch (Exception e){
        // The stack trace goes to standard error; this class has no logger.
        e.printStackTrace();
        baseBo = new BaseBo();
        // Fixed failure response: code "1" and message "发送消息失败". Callers cannot see the
        // exception's own message.
        baseBo.setCode("1");
        baseBo.setMessage("发送消息失败");
        }
        return baseBo;
    }


    /**
     * 只发送一个用户
     * @param bo
     * @return
     */
    @RequestMapping("/sendOnlyMessage")
    @ResponseBody
    public BaseBo sendOnlyMessage(@RequestBody MessageOnlyBO bo){
        // Same catch-all pattern as sendMessage, applied to the single-recipient service.
        BaseBo baseBo = null;
        try{
            baseBo= sendOnlyMessageService.sendOnlyMessage(bo);

        }catch (Exception e){
            e.printStackTrace();
            baseBo = new BaseBo();
            baseBo.setCode("1");
            baseBo.setMessage("发送消息失败");
        }
        return baseBo;
    }


    // Sends a space message after stamping it with the caller's IP.
    @RequestMapping("/sendSpaceMessage")
    @ResponseBody
    public BaseBo sendSpaceMessage(@RequestBody SpaceMsgReqBO reqBO, HttpServletRequest request){
        // The IP read from the servlet request replaces any userIp sent in the JSON body.
        reqBO.setUserIp(IpUtils.getIpAddr(request));
        return sendSpaceMessageService.sendSpaceMessage(reqBO);
    }


    /*
        阿里云短信
     */
    @RequestMapping("/sendALiMessage")
    @ResponseBody
    public BaseBo sendAliMessage(@RequestBody AliMessageReqBo reqBo, HttpServletRequest request){
        // The request parameter is not used here. SMS sending goes through
        // mailService.sendAliYunMessage.
        return mailService.sendAliYunMessage(reqBo);
    }





    // /sendEmail and /sendMail both call mailService.sendEmail, so they behave the same.
    @RequestMapping("/sendEmail")
    @ResponseBody
    public Object sendEmail(@RequestBody EmailBO emailBO){
        return mailService.sendEmail(emailBO);
    }


    // /sendSpaceEmail and /sendTencentEmail both call mailService.sendTencentEmail with the same
    // body.
    @RequestMapping("/sendSpaceEmail")
    @ResponseBody
    public Object sendSpaceEmail(@RequestBody EmailBO emailBO){
        return mailService.sendTencentEmail(emailBO);
    }


    // Identical in effect to sendSpaceEmail.
    @RequestMapping("/sendTencentEmail")
    @ResponseBody
    public Object sendTencentEmail(@RequestBody EmailBO emailBO){
        return mailService.sendTencentEmail(emailBO);
    }


    // Same service call as sendEmail, under a different path.
    @RequestMapping(value = "/sendMail")
    @ResponseBody
    public Object sendMail(@RequestBody EmailBO emailBO){
        return mailService.sendEmail(emailBO);

    }


    // Declares throws Exception, so any failure from the attachment mailer reaches Spring's error
    // handling.
    @RequestMapping(value = "/sendMailContainsAnnex")
    @ResponseBody
    public RspBaseBO sendMailContainsAnnex(@RequestBody MailContainsAnnexBO mailContainsAnnexBO) throws Exception {
        return mailService.sendMailContainsAnnex(mailContainsAnnexBO);
    }

    // Sends a WeChat message after stamping it with the caller's IP.
    @RequestMapping("/sendWeChat")
    @ResponseBody
    public Object sendWeChat(@RequestBody WechatBO wechatBO, HttpServletRequest request){
        // Overwrites userIp with the address IpUtils derives from the servlet request.
        wechatBO.setUserIp(IpUtils.getIpAddr(request));
        return uncProSendWechatService.sendWeChat(wechatBO);
    }


    /**
     * 企业微信
     */
    @RequestMapping("/sendEnterpriseWechat")
    @ResponseBody
    public SpaceEnterpriseWeChatRspBO sendEnterpriseWechat(@RequestBody SpaceEnterpriseWeChatReqBO reqBO){
        // The typed enterprise WeChat response from the service is returned unchanged.
        return sendEnterpriseWeChatService.sendEnterpriseWeChat(reqBO);
    }


}
