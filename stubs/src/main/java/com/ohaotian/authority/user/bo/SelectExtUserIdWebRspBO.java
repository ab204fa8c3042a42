// Stand-in for the authority centre client's outside-id answer: no registry serves it; only the members this project calls.
package com.ohaotian.authority.user.bo;

import lombok.Data;

import java.io.Serializable;

/**
 * A user's id in an outside system.
 */
@Data
public class SelectExtUserIdWebRspBO implements Serializable {
    private static final long serialVersionUID = 1L;
    private String extUserId;
}
