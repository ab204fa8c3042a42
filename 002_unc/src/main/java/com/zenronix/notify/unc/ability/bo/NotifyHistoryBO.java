package com.zenronix.notify.unc.ability.bo;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * One row of /history/find, with the channel given by name.
 */
@Data
public class NotifyHistoryBO implements Serializable {

    private Long tempId;

    private String templateName;

    private String templateType;

    private Long recieveId;

    private Integer sendPlatform;

    private Integer state;

    private Date sendTime;
}
