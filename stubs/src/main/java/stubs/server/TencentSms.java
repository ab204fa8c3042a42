// Stand-in for Tencent Cloud SMS (API 2021-01-11 SendSms), which can't be had here: it takes the
// JSON request tencentcloud-sdk-java-sms posts (action in the X-TC-Action header) and answers as the
// SDK reads it: a SendStatusSet entry per phone, in order ("Ok", or the provider's code for a
// malformed number), or the provider's error (which the SDK throws) when no phone is given.
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.UUID;

class TencentSms {

    static final int PORT = 18002;

    static void register() throws IOException {
        StandInServer.serve(PORT, "/", TencentSms::handle);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        JSONObject request = JSON.parseObject(StandInServer.body(exchange));
        JSONArray phones = request == null ? null : request.getJSONArray("PhoneNumberSet");
        JSONObject response = new JSONObject();
        response.put("RequestId", UUID.randomUUID().toString());
        String action = exchange.getRequestHeaders().getFirst("X-TC-Action");
        if (!"SendSms".equals(action) || phones == null || phones.isEmpty()) {
            StandInServer.print("tencent sms refused: no phone number, action=" + action);
            JSONObject error = new JSONObject();
            error.put("Code", "MissingParameter");
            error.put("Message", "The request is missing a required parameter `PhoneNumberSet`.");
            response.put("Error", error);
        } else {
            JSONArray statusSet = new JSONArray();
            for (Object phone : phones) {
                JSONObject status = new JSONObject();
                status.put("PhoneNumber", phone);
                status.put("SerialNo", UUID.randomUUID().toString());
                status.put("SessionContext", "");
                status.put("IsoCode", "CN");
                if (phone != null && phone.toString().matches("\\+?\\d{5,20}")) {
                    StandInServer.print("tencent sms phone=" + phone + " sign=" + request.getString("SignName") + " template="
                            + request.getString("TemplateId") + " params=" + request.getJSONArray("TemplateParamSet"));
                    status.put("Fee", 1);
                    status.put("Code", "Ok");
                    status.put("Message", "send success");
                } else {
                    StandInServer.print("tencent sms refused: illegal phone " + phone);
                    status.put("Fee", 0);
                    status.put("Code", "InvalidParameterValue.IncorrectPhoneNumber");
                    status.put("Message", "invalid phone number");
                }
                statusSet.add(status);
            }
            response.put("SendStatusSet", statusSet);
        }
        JSONObject answer = new JSONObject();
        answer.put("Response", response);
        StandInServer.json(exchange, answer.toJSONString());
    }
}
