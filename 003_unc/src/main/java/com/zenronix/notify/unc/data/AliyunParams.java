/*
 * A serializable Lombok wrapper around one map from parameter name to string value; the map stays
 * null until it is set.
 */
package com.zenronix.notify.unc.data;

import java.io.Serializable;
import java.util.Map;

import lombok.Data;

/**
 * 阿里云模板参数：参数名到值，template 中占位符已改为 ${name}
 */
@Data
public class AliyunParams implements Serializable {

    private static final long serialVersionUID = 1L;

    private Map<String, String> map;
}
