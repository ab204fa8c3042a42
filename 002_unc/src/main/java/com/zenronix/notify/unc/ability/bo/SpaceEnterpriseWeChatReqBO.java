package com.zenronix.notify.unc.ability.bo;

import lombok.Data;

import java.io.Serializable;

/**
 * WeCom message request; title, url, phoneNo and loginName are needed for msgtype textcard.
 */
@Data
public class SpaceEnterpriseWeChatReqBO implements Serializable {

    private String touser;
    private String msgtype;
    private String description;
    private String title;
    private String url;
    private String phoneNo;
    private String loginName;

}
