// Stand-in for the com.ohaotian framework's response base BO: no registry serves it; only the members this project calls.
package com.ohaotian.plugin.base.bo;

import lombok.Data;

import java.io.Serializable;

/**
 * Base answer: a result code and its message.
 */
@Data
public class RspBaseBO implements Serializable {
    private static final long serialVersionUID = 1L;
    private String code;
    private String message;
}
