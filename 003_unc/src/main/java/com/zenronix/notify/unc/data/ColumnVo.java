/*
 * A serializable Lombok bean naming one column; primaryKey is a primitive boolean, so it defaults
 * to false.
 */
package com.zenronix.notify.unc.data;

import java.io.Serializable;

import lombok.Data;

/**
 * 数据行中的一列：列名与是否主键
 */
@Data
public class ColumnVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private boolean primaryKey;
}
