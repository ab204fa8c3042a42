package com.zenronix.notify.unc.busi.bo;

import com.ohaotian.plugin.base.bo.ReqInfo;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * Request for marking listed messages unread of one recId.
 */
@Data
public class UnReadByRecIdReqBO extends ReqInfo implements Serializable {

    /**
     * 消息ID列表
     */
    private List<Long> messageId;

    /**
     * 当前登陆用户
     */
    private Long recId;

}
