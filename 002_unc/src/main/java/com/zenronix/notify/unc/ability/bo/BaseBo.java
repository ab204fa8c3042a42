package com.zenronix.notify.unc.ability.bo;

import lombok.Data;

import java.io.Serializable;

/**
 * Common answer of the send and write services: code "0" for success, "1" for failure.
 */
@Data
public class BaseBo implements Serializable {

    private String code;

    private String message;

    /**
     * 结果数据，如新站内信的 messageId
     */
    private String result;
}
