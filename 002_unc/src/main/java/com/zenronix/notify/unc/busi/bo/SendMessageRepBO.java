package com.zenronix.notify.unc.busi.bo;

import lombok.Data;

import java.io.Serializable;

/**
 * One in-site message: copied by name into the Message and MessageText POs, also the text lookup's answer.
 */
@Data
public class SendMessageRepBO implements Serializable {

    private Long sendid;
    private Long recid;
    private Long appid;
    private String titel;
    private String text;
    private String businessType;
    private String applicationCode;
    private String lv1MenuCode;
    private String lv2MenuCode;
    private String lv3MenuCode;
    private String routerName;
    private String type;
    //系统消息模板
    private Long templateId;
    //模板参数，JSON串
    private String templateParam;

}
