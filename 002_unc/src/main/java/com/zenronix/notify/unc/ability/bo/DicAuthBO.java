/*
 * Serializable holder of eight fields, mostly Integer ids and codes plus String type, status and
 * auth text, with accessors, equals, hashCode and toString from Lombok.
 */
package com.zenronix.notify.unc.ability.bo;

import lombok.Data;

import java.io.Serializable;

@Data
public class DicAuthBO implements Serializable {

    private Integer mdId;
    private Integer code;
    private String type;
    private String status;
    private Integer matId;
    private String authInfo;
    private String authName;
    private Integer dicId;
}
