package com.zenronix.notify.unc.ability.bo;

import lombok.Data;

import java.io.Serializable;

/**
 * A user awaiting the initial-password SMS; status becomes 1 once it is sent.
 */
@Data
public class UserTemporaryTableBO implements Serializable {

    private Long id;

    private String loginName;

    private String cellPhone;

    private String initialPassword;

    private Integer status;
}
