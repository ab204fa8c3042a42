/*
 * Serializable mail envelope holding sender and recipient addresses, subject, body, an HTML flag
 * and a priority string, with Lombok-generated accessors, equality and hashing.
 */
package com.zenronix.notify.unc.data;

import java.io.Serializable;

import lombok.Data;

@Data
public class MailMessage implements Serializable{
    /**
     * 发件人
     */
    private MailAddress from;
    /**
     * 收件人
     */
    private MailAddress to;
    /**
     * 邮件主题
     */
    private String messageSubject;
    /**
     * 邮件内容
     */
    private String messageBody;
    /**
     * 是否是html 文本
     */
    private boolean isBodyHtml;
    private String mailPriority;

}
