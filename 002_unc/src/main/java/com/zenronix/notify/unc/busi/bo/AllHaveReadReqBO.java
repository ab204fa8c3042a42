package com.zenronix.notify.unc.busi.bo;

import com.ohaotian.plugin.base.bo.ReqInfo;
import lombok.Data;

import java.io.Serializable;

/**
 * Request for the mark-all-read service.
 */
@Data
public class AllHaveReadReqBO extends ReqInfo implements Serializable {

    //当前登陆用户
    private Long recId;

    //租户
    private Long appId;

}
