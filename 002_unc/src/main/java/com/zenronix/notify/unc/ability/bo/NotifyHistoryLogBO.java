package com.zenronix.notify.unc.ability.bo;

import lombok.Data;
import org.springframework.format.annotation.DateTimeFormat;

import java.io.Serializable;
import java.util.Date;

/**
 * One send-history row, also the query of /history/find; templateName is read back by the page
 * query, pageNo and pageSize only carry a page request (0 means unpaged).
 */
@Data
public class NotifyHistoryLogBO implements Serializable {

    private Long id;

    private Long tempId;

    /**
     * 渠道：0 aliyun, 1 wechat, 2 dingding, 3 tencent ...
     */
    private Integer tempType;

    private Long recieveId;

    private String phone;

    private String mail;

    private Integer sendPlatform;

    private Integer state;

    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date sendTime;

    private Integer dr;

    private String templateName;

    private int pageNo;

    private int pageSize;
}
