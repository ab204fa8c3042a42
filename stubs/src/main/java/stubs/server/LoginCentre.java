// Stand-in for the login centre (UMC), a sign-in service that can't be had here: it issues tokens
// the way the service's TokenInterceptor reads them (a JWS signed with jwt.secret, carrying userId,
// AES-encrypted with login.originalKey) and answers the expiry check for the tokens it issued.
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.JWSObject;
import com.nimbusds.jose.Payload;
import com.nimbusds.jose.crypto.MACSigner;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

class LoginCentre {

    static final int PORT = Integer.getInteger("umc.port", 18000);

    /** The same settings the service reads (application.yml). */
    static final String SECRET = System.getProperty("jwt.secret", "unc-notify-center-jwt-secret-key-2024");
    static final String ORIGINAL_KEY = System.getProperty("login.originalKey", "1234567890123456");

    /** Issued token to its expiry time in epoch ms. */
    private static final Map<String, Long> ISSUED = new ConcurrentHashMap<>();

    static void register() throws IOException {
        StandInServer.serve(PORT, "/common/umc/login/login", LoginCentre::login);
        StandInServer.serve(PORT, "/common/umc/login/getLoginExpTime", exchange -> expiry(exchange, false));
        StandInServer.serve(PORT, "/common/umc/login/updateLoginExpTime", exchange -> expiry(exchange, true));
    }

    /**
     * login?userId=1001[&ttlSeconds=1800][&secret=...]: answers {"code":"0","data":{"token":"..."}};
     * a secret other than jwt.secret stands for a login centre configured with another key.
     */
    private static void login(HttpExchange exchange) throws IOException {
        Map<String, String> params = StandInServer.params(exchange.getRequestURI().getRawQuery());
        params.putAll(StandInServer.params(StandInServer.body(exchange)));
        String userId = params.get("userId");
        if (userId == null || userId.isEmpty()) {
            StandInServer.print("umc login refused: no userId");
            StandInServer.json(exchange, "{\"code\":\"1\",\"message\":\"userId is required\"}");
            return;
        }
        long ttl = Long.parseLong(params.getOrDefault("ttlSeconds", "1800"));
        try {
            JSONObject claims = new JSONObject();
            claims.put("userId", userId);
            JWSObject jws = new JWSObject(new JWSHeader(JWSAlgorithm.HS256), new Payload(claims.toJSONString()));
            jws.sign(new MACSigner(params.getOrDefault("secret", SECRET).getBytes()));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(ORIGINAL_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            String token = Base64.getEncoder().encodeToString(cipher.doFinal(jws.serialize().getBytes(StandardCharsets.UTF_8)));
            ISSUED.put(token, System.currentTimeMillis() + ttl * 1000);
            StandInServer.print("umc login userId=" + userId);
            JSONObject data = new JSONObject();
            data.put("token", token);
            JSONObject answer = new JSONObject();
            answer.put("code", "0");
            answer.put("data", data);
            StandInServer.json(exchange, answer.toJSONString());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Expiry of a token sent as {"token": ...}; updating pushes it 30 minutes on. */
    private static void expiry(HttpExchange exchange, boolean update) throws IOException {
        JSONObject request = JSON.parseObject(StandInServer.body(exchange));
        String token = request == null ? null : request.getString("token");
        Long expTime = token == null ? null : ISSUED.get(token);
        if (expTime == null || expTime < System.currentTimeMillis()) {
            StandInServer.print("umc " + (update ? "update" : "check") + " refused: unknown or expired token");
            StandInServer.json(exchange, "{\"code\":\"1\",\"message\":\"token invalid\"}");
            return;
        }
        if (update) {
            expTime = System.currentTimeMillis() + 1800_000L;
            ISSUED.put(token, expTime);
        }
        StandInServer.print("umc " + (update ? "update" : "check") + " ok");
        StandInServer.json(exchange, "{\"code\":\"0\",\"data\":{\"expTime\":\"" + expTime + "\"}}");
    }
}
