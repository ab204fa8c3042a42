/*
 * Serializable link row that pairs a template id with a mail id, keyed by its own Integer id.
 */
package com.zenronix.notify.unc.ability.bo;

import lombok.Data;

import java.io.Serializable;

@Data
public class MailTemplateRelationshipBO implements Serializable {

    private Integer id;
    private Long templateRelativeId;
    private Long mailRelativeId;
}
