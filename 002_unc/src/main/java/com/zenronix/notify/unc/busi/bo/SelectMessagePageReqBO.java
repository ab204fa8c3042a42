package com.zenronix.notify.unc.busi.bo;

import com.ohaotian.plugin.base.bo.ReqInfo;
import lombok.Data;

import java.io.Serializable;

/**
 * Paged query of one user's messages; appId, status, flag, del and businessType filter when set.
 */
@Data
public class SelectMessagePageReqBO extends ReqInfo implements Serializable {

    //当前登陆用户
    private Long userId;
    private Long appId;
    private Integer status;
    private Integer flag;
    private Integer del;
    private String businessType;
    //排除的业务类型
    private String notBusinessType;
    private int pageNo = 1;
    private int pageSize = 10;

}
