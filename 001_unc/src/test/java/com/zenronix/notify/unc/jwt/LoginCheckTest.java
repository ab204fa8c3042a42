/*
 * Sends the same message-count request with different auth-token headers and compares the HTTP
 * status of each answer. login(user, seconds) and post(...) come from ServiceTestBase. One test
 * also asserts the count in the body, to show whose messages a valid token reaches. Another posts
 * to /operation/send with no token at all.
 */
package com.zenronix.notify.unc.jwt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.alibaba.fastjson.JSON;
import com.zenronix.notify.unc.ServiceTestBase;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

/**
 * TokenInterceptor lets through only tokens the login centre issued and knows.
 */
class LoginCheckTest extends ServiceTestBase {

    private static final String COUNT = "/message/selectMessageCount";

    /**
     * Posts an empty body to the count route; a null token leaves the auth-token header out
     * entirely, so the request arrives with no token rather than an empty one.
     */
    private ResponseEntity<String> withToken(String token) {
        HttpHeaders headers = new HttpHeaders();
        if (token != null) {
            headers.set("auth-token", token);
        }
        return rest.postForEntity(COUNT, new HttpEntity<>(headers), String.class);
    }

    @Test
    void issuedTokenPassesAndCarriesItsUser() {
        // Puts one message in user 1001's box first, so a nonzero count on the next call shows the
        // token's user reached the handler, not merely that the token was accepted.
        post(1001, "/message/sendInnerMessage?recid=1001&appid=7&titel=t&text=x&sendid=1");
        ResponseEntity<String> answer = withToken(login(1001, 1800));
        assertEquals(HttpStatus.OK, answer.getStatusCode());
        assertNotEquals(0, JSON.parseObject(answer.getBody()).getIntValue("count"));
        // A valid token for user 999999 counts 0, so the count follows the token's user and is not
        // a total over all boxes.
        ResponseEntity<String> other = withToken(login(999999, 1800));
        assertEquals(0, JSON.parseObject(other.getBody()).getIntValue("count"));
    }

    @Test
    void tokensTheLoginCentreDoesNotKnowAreRefused() {
        String token = login(1001, 1800);
        assertNotEquals(HttpStatus.OK, withToken(null).getStatusCode());
        // Flips the character at index 10: 'A' becomes 'B' and anything else becomes 'A', so the
        // result always differs from the issued token in exactly that one place.
        String changed = token.substring(0, 10) + (token.charAt(10) == 'A' ? 'B' : 'A') + token.substring(11);
        assertNotEquals(HttpStatus.OK, withToken(changed).getStatusCode());
        // A token from login with a lifetime of -1 seconds must also be refused.
        assertNotEquals(HttpStatus.OK, withToken(login(1001, -1)).getStatusCode());
    }

    @Test
    void tokenSignedWithAnotherSecretIsRefused() {
        // Fetches a token from the login endpoint directly, passing a secret of the test's own
        // choosing. The token is therefore well formed but signed with a key the service was not
        // given.
        String answer = rest.getRestTemplate().getForObject("http://127.0.0.1:18000/common/umc/login/login"
                + "?userId=1001&secret=another-secret-of-at-least-32-bytes", String.class);
        String token = JSON.parseObject(answer).getJSONObject("data").getString("token");
        assertNotEquals(HttpStatus.OK, withToken(token).getStatusCode());
    }

    @Test
    void whitelistedPathNeedsNoToken() {
        // No token and an empty JSON object still answer OK, which shows this path skips the token
        // check.
        ResponseEntity<String> answer = postJson(null, "/operation/send", "{}");
        assertEquals(HttpStatus.OK, answer.getStatusCode());
    }
}
