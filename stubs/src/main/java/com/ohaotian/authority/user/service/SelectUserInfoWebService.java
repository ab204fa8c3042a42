// Stand-in for the authority centre client's user-info service: no registry serves it; only the members this project calls.
package com.ohaotian.authority.user.service;

import com.ohaotian.authority.user.bo.SelectUserInfoWebReqBO;
import com.ohaotian.authority.user.bo.SelectUserInfoWebRspBO;

/**
 * A user's contact details by userId.
 */
public interface SelectUserInfoWebService {
    SelectUserInfoWebRspBO selectUserInfo(SelectUserInfoWebReqBO reqBO);
}
