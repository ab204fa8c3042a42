/*
 * A serializable Lombok wrapper that holds one template string in its format property.
 */
package com.zenronix.notify.unc.data;

import java.io.Serializable;

import lombok.Data;

/**
 * 阿里云模板格式，占位符为 ${name}
 */
@Data
public class AliyunTemplateFormat implements Serializable {

    private static final long serialVersionUID = 1L;

    private String format;
}
