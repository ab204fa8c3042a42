/*
 * A serializable Lombok wrapper that keeps a single template string in its format property.
 */
package com.zenronix.notify.unc.data;

import java.io.Serializable;

import lombok.Data;

/**
 * 腾讯云模板格式，占位符为按位置编号的 {n}
 */
@Data
public class TencentTemplateFormat implements Serializable {

    private static final long serialVersionUID = 1L;

    private String format;
}
