/*
 * A serializable Lombok wrapper around a map of parameter names to string values; in the tests it
 * also carries the template under the key template.
 */
package com.zenronix.notify.unc.data;

import java.io.Serializable;
import java.util.Map;

import lombok.Data;

/**
 * 通用模板参数：参数名到值
 */
@Data
public class UsualParams implements Serializable {

    private static final long serialVersionUID = 1L;

    private Map<String, String> map;
}
