// Stand-in for Aliyun SMS (Dysmsapi SendSms, RPC style), which can't be had here: it takes the
// request aliyun-java-sdk-dysmsapi sends (form or query parameters) and answers with the JSON the
// SDK reads into SendSmsResponse: Code "OK" for a request with phone, sign and template, the
// provider's errors for a missing or malformed phone number.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;

class AliyunSms {

    static final int PORT = 18001;

    static void register() throws IOException {
        StandInServer.serve(PORT, "/", AliyunSms::handle);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> p = StandInServer.params(exchange.getRequestURI().getRawQuery());
        p.putAll(StandInServer.params(StandInServer.body(exchange)));
        String requestId = UUID.randomUUID().toString();
        String phone = p.get("PhoneNumbers");
        if (!"SendSms".equals(p.get("Action")) || phone == null || phone.trim().isEmpty()) {
            StandInServer.print("aliyun sms refused: no phone number, action=" + p.get("Action"));
            StandInServer.reply(exchange, 400, "application/json", "{\"RequestId\":\"" + requestId
                    + "\",\"Code\":\"MissingPhoneNumbers\",\"Message\":\"PhoneNumbers is mandatory for this action.\"}");
            return;
        }
        if (!phone.matches("(\\+?\\d{5,20})(,\\+?\\d{5,20})*")) {
            StandInServer.print("aliyun sms refused: illegal phone " + phone);
            StandInServer.json(exchange, "{\"RequestId\":\"" + requestId
                    + "\",\"Code\":\"isv.MOBILE_NUMBER_ILLEGAL\",\"Message\":\"非法手机号\"}");
            return;
        }
        StandInServer.print("aliyun sms phone=" + phone + " sign=" + p.get("SignName") + " template="
                + p.get("TemplateCode") + " params=" + p.get("TemplateParam"));
        StandInServer.json(exchange, "{\"RequestId\":\"" + requestId + "\",\"Code\":\"OK\",\"Message\":\"OK\",\"BizId\":\""
                + System.currentTimeMillis() + "^0\"}");
    }
}
