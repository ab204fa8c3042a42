// Stand-in for the authority centre client's outside-id request: no registry serves it; only the members this project calls.
package com.ohaotian.authority.user.bo;

import lombok.Data;

import java.io.Serializable;

/**
 * Asks for a user's id in an outside system (e.g. "wechat").
 */
@Data
public class SelectExtUserIdWebReqBO implements Serializable {
    private static final long serialVersionUID = 1L;
    private Long userId;
    private String extSystemType;
}
