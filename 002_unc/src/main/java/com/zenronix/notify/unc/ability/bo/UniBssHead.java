package com.zenronix.notify.unc.ability.bo;

import com.alibaba.fastjson.annotation.JSONField;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * UNI_BSS_HEAD of a China Unicom request, built by UniBssHeadBuilder; the JSON names and the
 * timestamp format are the ones the builder signs.
 */
@Data
public class UniBssHead implements Serializable {

    @JSONField(name = "APP_ID")
    private String appId;

    @JSONField(name = "TIMESTAMP", format = "yyyy-MM-dd HH:mm:ss SSS")
    private Date timestamp;

    @JSONField(name = "TRANS_ID")
    private String transId;

    @JSONField(name = "TOKEN")
    private String token;

    @JSONField(name = "RESERVED")
    private List<Object> reserved;
}
