/*
 * A serializable Lombok wrapper holding an ordered list of template parameter values in its list
 * property.
 */
package com.zenronix.notify.unc.data;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 腾讯云模板参数：按位置排列的参数值
 */
@Data
public class TencentParams implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<String> list;
}
