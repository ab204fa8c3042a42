package com.zenronix.notify.unc.ability.bo;

import lombok.Data;

import java.io.Serializable;

/**
 * Interval check answer; limit is true while the message may not be sent again yet.
 */
@Data
public class NotifyIntervalAbilityRspBO implements Serializable {

    private String code;

    private String message;

    private boolean limit;
}
