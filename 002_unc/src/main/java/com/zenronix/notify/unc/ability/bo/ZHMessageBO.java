package com.zenronix.notify.unc.ability.bo;

import lombok.Data;

import java.io.Serializable;

/**
 * Declared by MailService; nothing uses a field of it.
 */
@Data
public class ZHMessageBO implements Serializable {
}
