package com.zenronix.notify.unc.ability.bo;

import lombok.Data;

import java.io.Serializable;

/**
 * One field of a WeChat template message, as the official-account API takes it.
 */
@Data
public class TemplateData implements Serializable {

    private String value;

    private String color;
}
