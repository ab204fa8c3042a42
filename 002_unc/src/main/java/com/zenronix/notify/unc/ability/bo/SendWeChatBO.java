/*
 * Adds an id, template code and format, and an integer authId to the fields inherited from
 * ReqInfo.
 */
package com.zenronix.notify.unc.ability.bo;

import com.ohaotian.plugin.base.bo.ReqInfo;

import java.io.Serializable;

import lombok.Data;

@Data
public class SendWeChatBO extends ReqInfo implements Serializable {
    private Long id;
    private String templateFormat;
    private Integer authId;
    private String templateCode;

}
