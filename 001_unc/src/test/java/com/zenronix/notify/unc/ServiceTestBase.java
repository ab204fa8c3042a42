package com.zenronix.notify.unc;

import com.alibaba.fastjson.JSON;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.web.client.RestTemplate;

import stubs.server.StandInServer;

/**
 * The started service on a random port with the stand-ins and the test database; every test class
 * shares this one context.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@ActiveProfiles({"stubs", "test"})
public abstract class ServiceTestBase {

    static {
        try {
            StandInServer.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Autowired
    protected TestRestTemplate rest;

    /** A token from the login-centre stand-in. */
    protected static String login(long userId, long ttlSeconds) {
        String answer = new RestTemplate().getForObject(
                "http://127.0.0.1:18000/common/umc/login/login?userId=" + userId + "&ttlSeconds=" + ttlSeconds, String.class);
        return JSON.parseObject(answer).getJSONObject("data").getString("token");
    }

    protected static HttpHeaders auth(long userId) {
        HttpHeaders headers = new HttpHeaders();
        headers.set("auth-token", login(userId, 1800));
        return headers;
    }

    /** POST with form/query parameters as the logged-in user. */
    protected ResponseEntity<String> post(long userId, String pathAndQuery) {
        return rest.postForEntity(pathAndQuery, new HttpEntity<>(auth(userId)), String.class);
    }

    /** POST a JSON body, with a token when userId is given. */
    protected ResponseEntity<String> postJson(Long userId, String path, Object body) {
        HttpHeaders headers = userId == null ? new HttpHeaders() : auth(userId);
        headers.setContentType(MediaType.APPLICATION_JSON);
        return rest.postForEntity(path, new HttpEntity<>(JSON.toJSONString(body), headers), String.class);
    }
}
