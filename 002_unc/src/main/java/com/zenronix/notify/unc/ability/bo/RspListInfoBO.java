package com.zenronix.notify.unc.ability.bo;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * A list answer with its code ("0" for success) and description.
 */
@Data
public class RspListInfoBO<T> implements Serializable {

    private List<T> list;

    private String respCode;

    private String respDesc;
}
