package com.zenronix.notify.unc.ability.bo;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * Scheduled integrated send, read by SayHelloJobLogic from its job data.
 */
@Data
public class UnicomIntegratedBO implements Serializable {

    /**
     * 1 邮件，2 站内信，3 两者
     */
    private Integer sendType;
    private List<String> maiList;
    private String titel;
    private String text;
    private Long sendId;
    private List<Long> userIdList;
    private Long appid;
    /**
     * 发送时间 yyyy-MM-dd HH:mm:ss
     */
    private String sendTime;

}
