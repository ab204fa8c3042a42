/*
 * Serializable row that pairs a template id with a gaoxin id, keyed by its own Integer id.
 */
package com.zenronix.notify.unc.ability.bo;

import lombok.Data;

import java.io.Serializable;

@Data
public class GaoxinTemplateRelationship implements Serializable {

    private Integer id;

    private Long templateRelativeId;
    private Long gaoxinRelativeId;
}
