package com.zenronix.notify.unc.ability.bo;

import lombok.Data;

import java.io.Serializable;

/**
 * A mail to send; to holds one or more comma-separated addresses.
 */
@Data
public class EmailBO implements Serializable {

    private String to;
    private String subject;
    private String content;

}
