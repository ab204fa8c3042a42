// Stand-in for the authority centre (the sign-in service's user directory), which can't be had
// here: both of its user services answer from stubs/users.json and are exported by Dubbo in the
// same process (injvm, no registry), so the service's @Reference fields are filled by Dubbo itself.
package stubs.authority;

import com.alibaba.dubbo.config.annotation.Service;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ohaotian.authority.user.bo.SelectExtUserIdWebReqBO;
import com.ohaotian.authority.user.bo.SelectExtUserIdWebRspBO;
import com.ohaotian.authority.user.bo.SelectUserInfoWebReqBO;
import com.ohaotian.authority.user.bo.SelectUserInfoWebRspBO;
import com.ohaotian.authority.user.service.SelectExtUserIdWebService;
import com.ohaotian.authority.user.service.SelectUserInfoWebService;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

class AuthorityUserDirectory {

    /** The user of that id in stubs/users.json; an empty object for an unknown id. */
    static JSONObject user(Long userId) {
        try (InputStream in = AuthorityUserDirectory.class.getResourceAsStream("/stubs/users.json")) {
            return JSON.parseArray(new String(in.readAllBytes(), StandardCharsets.UTF_8)).stream()
                    .map(JSONObject.class::cast)
                    .filter(user -> user.getLong("userId").equals(userId))
                    .findFirst().orElseGet(JSONObject::new);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Service(version = "1.0.0", group = "authority")
    public static class UserInfo implements SelectUserInfoWebService {
        @Override
        public SelectUserInfoWebRspBO selectUserInfo(SelectUserInfoWebReqBO reqBO) {
            JSONObject user = user(reqBO.getUserId());
            SelectUserInfoWebRspBO rspBO = new SelectUserInfoWebRspBO();
            rspBO.setCellPhone(user.getString("cellPhone"));
            rspBO.setEmail(user.getString("email"));
            return rspBO;
        }
    }

    @Service(version = "1.0.0", group = "authority")
    public static class ExtUserId implements SelectExtUserIdWebService {
        @Override
        public SelectExtUserIdWebRspBO selectExtUserId(SelectExtUserIdWebReqBO reqBO) {
            JSONObject extUserIds = user(reqBO.getUserId()).getJSONObject("extUserIds");
            SelectExtUserIdWebRspBO rspBO = new SelectExtUserIdWebRspBO();
            rspBO.setExtUserId(extUserIds == null ? null : extUserIds.getString(reqBO.getExtSystemType()));
            return rspBO;
        }
    }
}
