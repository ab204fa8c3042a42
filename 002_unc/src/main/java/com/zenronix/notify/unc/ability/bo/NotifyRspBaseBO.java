package com.zenronix.notify.unc.ability.bo;

import lombok.Data;

import java.io.Serializable;

/**
 * Message-box answer: code, message and one result in data.
 */
@Data
public class NotifyRspBaseBO<T> implements Serializable {

    private String code;

    private String message;

    private T data;
}
