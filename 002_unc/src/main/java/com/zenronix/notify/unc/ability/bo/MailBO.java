/*
 * Shaped like GaoxinBO: it extends ReqInfo and adds an id, a template format and an auth id, but
 * has no send limit.
 */
package com.zenronix.notify.unc.ability.bo;

import com.ohaotian.plugin.base.bo.ReqInfo;
import lombok.Data;

import java.io.Serializable;

@Data
public class MailBO extends ReqInfo implements Serializable {

    private Long id;
    private String templateFormat;
    private Integer authId;

}
