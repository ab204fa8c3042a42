package com.zenronix.notify.unc.ability.bo;

import lombok.Data;

import java.io.Serializable;

/**
 * Aliyun SMS settings of one template; authId points at the auth row holding ak and sk.
 */
@Data
public class ShortMessageBO implements Serializable {

    private Long id;

    private String signName;

    private String templateCode;

    private String templateFormat;

    private Integer authId;
}
