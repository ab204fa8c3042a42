/*
 * Extends ReqInfo, so it carries the inherited request fields plus these four fields.
 */
package com.zenronix.notify.unc.ability.bo;

import com.ohaotian.plugin.base.bo.ReqInfo;
import lombok.Data;

import java.io.Serializable;

/**
 * Lombok's generated equals and hashCode skip the inherited ReqInfo fields by default.
 */
@Data
public class GaoxinBO extends ReqInfo implements Serializable {

    private Long id;  //主键
    private String templateFormat;  //模板格式
    private Integer authId;  //授权Id
    private Integer sendMaxNum;  //最大发送号码数量
}
