// Stand-in for China Unicom's SMS send API (a UNI_BSS_HEAD/UNI_BSS_BODY JSON post): it checks the
// head's TOKEN (MD5 of APP_ID, TIMESTAMP, TRANS_ID and the app secret) for the one app it knows and
// answers with a head carrying RESP_CODE/RESP_DESC and, when the head passes, a body with the
// send result (an error for a missing PHONE_NUM).
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.springframework.util.DigestUtils;

/**
 * Only the app set by the unicom.message properties is known here. Any non-empty PHONE_NUM is
 * answered as sent, with no check of the number or template, whereas the real carrier sends an
 * actual message, which can fail.
 */
class Unicom {

    static final int PORT = Integer.getInteger("unicom.port", 18004);

    /** The app the service is configured with (unicom.message.appId/appSecret). */
    static final String APP_ID = System.getProperty("unicom.message.appId", "unc-unicom-app");
    static final String APP_SECRET = System.getProperty("unicom.message.appSecret", "unc-unicom-secret");

    static void register() throws IOException {
        StandInServer.serve(PORT, "/api/sms/send", Unicom::send);
    }

    private static void send(HttpExchange exchange) throws IOException {
        JSONObject request = JSON.parseObject(StandInServer.body(exchange));
        JSONObject head = request == null ? null : request.getJSONObject("UNI_BSS_HEAD");
        JSONObject body = request == null ? null : request.getJSONObject("UNI_BSS_BODY");
        JSONObject answerHead = new JSONObject(true);
        JSONObject answer = new JSONObject(true);
        answer.put("UNI_BSS_HEAD", answerHead);
        if (head == null || !APP_ID.equals(head.getString("APP_ID"))) {
            StandInServer.print("unicom refused: unknown APP_ID");
            answerHead.put("RESP_CODE", "00001");
            answerHead.put("RESP_DESC", "APP_ID不存在");
            StandInServer.json(exchange, answer.toJSONString());
            return;
        }
        answerHead.put("APP_ID", head.getString("APP_ID"));
        answerHead.put("TIMESTAMP", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS").format(new Date()));
        answerHead.put("TRANS_ID", head.getString("TRANS_ID"));
        String sign = "APP_ID" + head.getString("APP_ID") + "TIMESTAMP" + head.getString("TIMESTAMP")
                + "TRANS_ID" + head.getString("TRANS_ID") + APP_SECRET;
        if (!DigestUtils.md5DigestAsHex(sign.getBytes(StandardCharsets.UTF_8)).equals(head.getString("TOKEN"))) {
            StandInServer.print("unicom refused: bad TOKEN for " + head.getString("APP_ID"));
            answerHead.put("RESP_CODE", "00002");
            answerHead.put("RESP_DESC", "TOKEN校验失败");
            StandInServer.json(exchange, answer.toJSONString());
            return;
        }
        answerHead.put("RESP_CODE", "00000");
        answerHead.put("RESP_DESC", "Success");
        JSONObject result = new JSONObject(true);
        String phone = body == null ? null : body.getString("PHONE_NUM");
        if (phone == null || phone.isEmpty()) {
            StandInServer.print("unicom sms refused: no PHONE_NUM");
            result.put("RSP_CODE", "8888");
            result.put("RSP_DESC", "PHONE_NUM不能为空");
        } else {
            StandInServer.print("unicom sms to=" + phone + " template=" + body.getString("SMS_TEMPLET_ID") + " para=" + body.get("PARA"));
            result.put("RSP_CODE", "0000");
            result.put("RSP_DESC", "发送成功");
        }
        answer.put("UNI_BSS_BODY", result);
        StandInServer.json(exchange, answer.toJSONString());
    }
}
