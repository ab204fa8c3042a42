/*
 * Message body for a Unicom SMS send. Fastjson serializes each field under an upper snake case
 * name, such as SMS_TEMPLET_ID or PHONE_NUM, rather than its Java name, and Lombok supplies the
 * accessors. PARA is a raw ArrayList, so the type of its template parameters is not checked at
 * compile time.
 */
package com.zenronix.notify.unc.ability.bo;

import com.alibaba.fastjson.annotation.JSONField;
import lombok.Data;

import java.io.Serializable;
import java.util.ArrayList;

@Data
public class UnicomMessageBO implements Serializable {
    /**
     * 短信模板ID
     */
    @JSONField(name = "SMS_TEMPLET_ID")
    private String smsTempletId;
    /**
     * 通道类型
     */
    @JSONField(name = "CHANNEL_TYPE")
    private String channelType;
    /**
     * 电话号码
     */
    @JSONField(name = "PHONE_NUM")
    private String phoneNum;
    /**
     * 工作人员工号
     */
    @JSONField(name = "OPERATOR_ID")
    private String operatorId;
    /**
     * 渠道ID
     */
    @JSONField(name = "CHANNEL_ID")
    private String channelId;
    /**
     * 交易流水号
     */
    @JSONField(name = "TRANS_ID")
    private String transId;
    /**
     * 系统编码
     */
    @JSONField(name = "SYS_CODE")
    private String sysCode;
    /**
     * 省分编码
     */
    @JSONField(name = "PROVINCE_CODE")
    private String provinceCode;
    /**
     * 地市编码
     */
    @JSONField(name = "EPARCHY_CODE")
    private String eparchyCode;
    /**
     * 模板参数列表
     */
    @JSONField(name = "PARA")
    private ArrayList para;

}
