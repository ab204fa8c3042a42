// Stand-in for the authority centre client's outside-id service: no registry serves it; only the members this project calls.
package com.ohaotian.authority.user.service;

import com.ohaotian.authority.user.bo.SelectExtUserIdWebReqBO;
import com.ohaotian.authority.user.bo.SelectExtUserIdWebRspBO;

/**
 * A user's id in an outside system by userId and extSystemType.
 */
public interface SelectExtUserIdWebService {
    SelectExtUserIdWebRspBO selectExtUserId(SelectExtUserIdWebReqBO reqBO);
}
