// Stand-in for the authority centre client's user-info request: no registry serves it; only the members this project calls.
package com.ohaotian.authority.user.bo;

import lombok.Data;

import java.io.Serializable;

/**
 * Asks for one user's contact details.
 */
@Data
public class SelectUserInfoWebReqBO implements Serializable {
    private static final long serialVersionUID = 1L;
    private Long userId;
}
