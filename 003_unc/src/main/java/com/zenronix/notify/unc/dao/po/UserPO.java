/*
 * A serializable Lombok bean with no fields except its serialVersionUID.
 */
package com.zenronix.notify.unc.dao.po;

import java.io.Serializable;

import lombok.Data;

/**
 * 用户
 */
@Data
public class UserPO implements Serializable {

    private static final long serialVersionUID = 1L;
}
