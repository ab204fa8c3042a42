package com.zenronix.notify.unc.busi.bo;

import com.ohaotian.plugin.base.bo.RspBaseBO;
import lombok.Data;

/**
 * Answer of the message count.
 */
@Data
public class SelectAllMessageNumberRspBO extends RspBaseBO {

    private Integer count;

}
