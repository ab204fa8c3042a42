/*
 * Serializable holder of five code, type, text and id fields; Lombok @Data supplies accessors,
 * equals, hashCode and toString.
 */
package com.zenronix.notify.unc.ability.bo;

import lombok.Data;

import java.io.Serializable;

@Data
public class DicFrontBO implements Serializable {

    private Integer dicCode;
    private String dicType;
    private String dicChinese;
    private String allAuth;
    private Integer id;
}
