// Stand-in for the com.ohaotian framework's request base BO: no registry serves it; only the members this project calls.
package com.ohaotian.plugin.base.bo;

import java.io.Serializable;

/**
 * Base class of request BOs.
 */
public class ReqInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
