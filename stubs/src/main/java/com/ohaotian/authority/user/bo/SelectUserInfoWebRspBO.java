// Stand-in for the authority centre client's user-info answer: no registry serves it; only the members this project calls.
package com.ohaotian.authority.user.bo;

import lombok.Data;

import java.io.Serializable;

/**
 * One user's contact details.
 */
@Data
public class SelectUserInfoWebRspBO implements Serializable {
    private static final long serialVersionUID = 1L;
    private String cellPhone;
    private String email;
}
