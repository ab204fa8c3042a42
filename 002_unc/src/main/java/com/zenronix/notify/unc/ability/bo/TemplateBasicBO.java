package com.zenronix.notify.unc.ability.bo;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * Main template: templateType holds its channels comma-separated; quiet hours are "HH:mm" text;
 * pageNo and pageSize only carry a page request (0 means unpaged).
 */
@Data
public class TemplateBasicBO implements Serializable {

    private Long id;

    private String templateName;

    private String templateCode;

    /**
     * 模板渠道，逗号分隔，如 aliyun,mail
     */
    private String templateType;

    /**
     * 最高优先级渠道编号
     */
    private Integer highestPriority;

    /**
     * 启停状态 Y/N
     */
    private String status;

    /**
     * 申请状态
     */
    private Integer applyState;

    private Integer dr;

    /**
     * 免打扰开始、结束时间
     */
    private String noDisturbStartTime;

    private String noDisturbEndTime;

    private Date createTime;

    private int pageNo;

    private int pageSize;
}
