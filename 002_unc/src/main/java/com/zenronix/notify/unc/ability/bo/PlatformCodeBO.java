package com.zenronix.notify.unc.ability.bo;

import lombok.Data;

import java.io.Serializable;

/**
 * One calling platform; code is the number callers pass as sendPlatform.
 */
@Data
public class PlatformCodeBO implements Serializable {

    private Integer id;

    private Integer code;

    private String name;
}
