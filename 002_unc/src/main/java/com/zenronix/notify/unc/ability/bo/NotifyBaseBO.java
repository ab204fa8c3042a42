/*
 * Serializable base holding a message id, an interval flag kept as a string, and the user's IP.
 */
package com.zenronix.notify.unc.ability.bo;

import java.io.Serializable;

import lombok.Data;

@Data
public class NotifyBaseBO implements Serializable{

    private static final long serialVersionUID = -8926274929245309539L;

    private String messageId;

    private String needInterval;

    private String userIp;

}
