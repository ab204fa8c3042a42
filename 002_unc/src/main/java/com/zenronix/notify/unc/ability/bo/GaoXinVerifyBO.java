/*
 * Serializable holder of a phone number, a template id, a template parameter string and a list of
 * template types, with Lombok accessors.
 */
package com.zenronix.notify.unc.ability.bo;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class GaoXinVerifyBO implements Serializable {
    private String phoneNum;
    private Long templateId;
    private String templateParams;
    private List<String> templateTypes;

}
