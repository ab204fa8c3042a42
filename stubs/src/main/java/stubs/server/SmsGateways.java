// Stand-in for two SMS gateways and a dictionary service that can't be had here: the space gateway
// (form post, method sendUtf8Msg, answers <mt><status/><msgid/></mt>), the 3tong gateway (Submit and
// Report, an XML <message> request in form field "message", XML answers with result 0 for success)
// and the public dictionary the send-interval control reads (send.message.interval: the interval in
// minutes).
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Each gateway here accepts only the fixed accounts of the stubs profile and sends nothing. An
 * accepted 3tong message is reported delivered (status 0, DELIVRD) straight away, and again on
 * every later report query. The dictionary answers only the interval code and its value from a
 * system property. A real gateway checks the accounts it issued and reports what the phone network
 * returned for each message.
 */
class SmsGateways {

    static final int PORT = Integer.getInteger("gateways.port", 18005);

    /** The accounts set in the stubs profile (application-stubs.yml). */
    static final String SPACE_USER = "unc-space";
    static final String SPACE_PASSWORD = "space-pass";
    static final String SPACE_VERY_CODE = "space-code";
    static final String COAL_ACCOUNT = "unc-coal";
    static final String COAL_PASSWORD = "coal-pass";

    /** Dictionary code the interval control asks for, and its value in minutes. */
    static final String INTERVAL_CODE = "APPROVE_URGED_TIME_INTERVAL";
    static final String INTERVAL_MINUTES = System.getProperty("interval.minutes", "5");

    /** 3tong msgid to the phones it was submitted for. */
    private static final Map<String, String[]> SUBMITTED = new ConcurrentHashMap<>();

    static void register() throws IOException {
        StandInServer.serve(PORT, "/space", SmsGateways::space);
        StandInServer.serve(PORT, "/http/sms/Submit", SmsGateways::submit);
        StandInServer.serve(PORT, "/http/sms/Report", SmsGateways::report);
        StandInServer.serve(PORT, "/dictionary/publicDic", SmsGateways::dictionary);
    }

    private static void space(HttpExchange exchange) throws IOException {
        Map<String, String> p = StandInServer.params(StandInServer.body(exchange));
        String mobile = p.getOrDefault("mobile", "");
        String status;
        if (!SPACE_USER.equals(p.get("username")) || !SPACE_PASSWORD.equals(p.get("password"))) {
            status = "101";
        } else if (!SPACE_VERY_CODE.equals(p.get("veryCode"))) {
            status = "116";
        } else if (!"sendUtf8Msg".equals(p.get("method")) || !List.of("1", "2").contains(p.get("msgtype"))) {
            status = "103";
        } else if (!mobile.matches("1\\d{10}(,1\\d{10})*")) {
            status = "106";
        } else {
            status = "0";
        }
        String msgid = "0".equals(status) ? UUID.randomUUID().toString().replace("-", "") : "";
        StandInServer.print("space " + p.get("method") + " mobile=" + mobile + " msgtype=" + p.get("msgtype")
                + " tempid=" + p.get("tempid") + " content=" + p.get("content") + " status=" + status);
        xml(exchange, "<mt><status>" + status + "</status><msgid>" + msgid + "</msgid></mt>");
    }

    private static void submit(HttpExchange exchange) throws IOException {
        Element request = message(exchange);
        String phones = text(request, "phones");
        String result = account(request);
        if ("0".equals(result) && !phones.matches("1\\d{10}(,1\\d{10})*")) {
            result = "4";
        }
        String msgid = "0".equals(result) ? (text(request, "msgid").isEmpty()
                ? UUID.randomUUID().toString().replace("-", "") : text(request, "msgid")) : "";
        if (!msgid.isEmpty()) {
            SUBMITTED.put(msgid, phones.split(","));
        }
        StandInServer.print("3tong submit phones=" + phones + " sign=" + text(request, "sign")
                + " content=" + text(request, "content") + " result=" + result + " msgid=" + msgid);
        xml(exchange, "<response><msgid>" + msgid + "</msgid><result>" + result + "</result><desc>"
                + desc(result) + "</desc><blacklist></blacklist></response>");
    }

    /** Delivered reports of the submitted messages matching msgid and/or phone. */
    private static void report(HttpExchange exchange) throws IOException {
        Element request = message(exchange);
        String msgid = text(request, "msgid");
        String phone = text(request, "phone");
        String result = account(request);
        StringBuilder reports = new StringBuilder();
        if ("0".equals(result)) {
            SUBMITTED.forEach((id, phones) -> {
                for (String p : phones) {
                    if ((msgid.isEmpty() || msgid.equals(id)) && (phone.isEmpty() || phone.equals(p))) {
                        reports.append("<report><msgid>").append(id).append("</msgid><phone>").append(p)
                                .append("</phone><status>0</status><desc>DELIVRD</desc></report>");
                    }
                }
            });
        }
        StandInServer.print("3tong report msgid=" + msgid + " phone=" + phone + " result=" + result);
        xml(exchange, "<response><result>" + result + "</result><desc>" + desc(result) + "</desc>" + reports + "</response>");
    }

    /** {"publicDicCode": ...}: the interval setting as data.rows[0].dicList[0].dicValue. */
    private static void dictionary(HttpExchange exchange) throws IOException {
        JSONObject request = JSON.parseObject(StandInServer.body(exchange));
        String code = request == null ? null : request.getString("publicDicCode");
        StandInServer.print("dictionary publicDicCode=" + code);
        if (!INTERVAL_CODE.equals(code)) {
            StandInServer.json(exchange, "{\"code\":\"1\",\"message\":\"字典不存在\"}");
            return;
        }
        StandInServer.json(exchange, "{\"code\":\"0\",\"message\":\"成功\",\"data\":{\"rows\":[{\"publicDicCode\":\""
                + code + "\",\"dicList\":[{\"dicCode\":\"interval\",\"dicValue\":\"" + INTERVAL_MINUTES + "\"}]}]}}");
    }

    private static String account(Element request) {
        if (!COAL_ACCOUNT.equals(text(request, "account"))) {
            return "1";
        }
        return COAL_PASSWORD.equals(text(request, "password")) ? "0" : "2";
    }

    private static String desc(String result) {
        switch (result) {
            case "0": return "提交成功";
            case "1": return "账号无效";
            case "2": return "密码错误";
            default: return "错误号码";
        }
    }

    private static Element message(HttpExchange exchange) throws IOException {
        String xml = StandInServer.params(StandInServer.body(exchange)).getOrDefault("message", "");
        Element request;
        try {
            request = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
        } catch (Exception e) {
            throw new IllegalArgumentException("message is not XML: " + xml, e);
        }
        if (!"message".equals(request.getTagName())) {
            throw new IllegalArgumentException("message is not a <message> request: " + xml);
        }
        return request;
    }

    private static String text(Element element, String tag) {
        NodeList nodes = element.getElementsByTagName(tag);
        return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent().trim();
    }

    private static void xml(HttpExchange exchange, String body) throws IOException {
        StandInServer.reply(exchange, 200, "text/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + body);
    }
}
