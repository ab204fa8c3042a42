/*
 * A serializable Lombok bean carrying a message body, with its id, its title in the field titel,
 * and its text.
 */
package com.zenronix.notify.unc.dao.po;

import java.io.Serializable;

import lombok.Data;

/**
 * 站内信正文：标题（titel，与请求 BO 同名以便属性拷贝）与内容
 */
@Data
public class MessageText implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long textid;
    private String titel;
    private String text;
}
