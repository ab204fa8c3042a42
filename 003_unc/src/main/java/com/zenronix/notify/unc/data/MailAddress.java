/*
 * Serializable pair of sender and recipient strings with Lombok accessors; the constructor sets
 * only the sender.
 */
package com.zenronix.notify.unc.data;

import java.io.Serializable;

import lombok.Data;

@Data
public class MailAddress implements Serializable {
    private String messageFrom;
    private String messageTo;

    public MailAddress(String messageFrom) {
        this.messageFrom = messageFrom;
    }
}
