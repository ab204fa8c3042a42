// Stand-in for three messaging providers that can't be had here, on one port, each under its own
// path prefix: the WeChat official-account API (/wechat: access token, template message send),
// the WeCom API (/wecom: gettoken, message/send) and the DingTalk open API (/dingtalk: gettoken,
// work notice asyncsend_v2, calendar create). Tokens are issued only for the apps and corps of the
// fixed table below; any other secret gets the provider's error, as does an unknown token.
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

class WeChatStandIn {

    static final int PORT = Integer.getInteger("wechat.port", 18003);

    /** Known apps and corps: app id / corp id to its secret (the stubs profile uses these). */
    static final Map<String, String> WECHAT_APPS = Map.of("wx-app", "wx-secret");
    static final Map<String, String> WECOM_CORPS = Map.of("wecom-corp", "wecom-secret");
    static final Map<String, String> DINGTALK_CORPS = Map.of("ding-corp", "ding-secret");
    /** The WeCom application (agentid) the known corp has. */
    static final String WECOM_AGENT = "1000002";

    /**
     * Issued tokens stay valid until the JVM stops, although the answers say expires_in 7200;
     * WeChat, WeCom and DingTalk tokens stop working after that many seconds.
     */
    private static final Set<String> TOKENS = ConcurrentHashMap.newKeySet();
    private static final AtomicLong IDS = new AtomicLong(1000);

    static void register() throws IOException {
        // The grant_type parameter is ignored here, whereas WeChat's token endpoint requires
        // grant_type=client_credential.
        StandInServer.serve(PORT, "/wechat/cgi-bin/token", e -> token(e, "wechat", WECHAT_APPS, "appid", "secret",
                "{\"errcode\":40125,\"errmsg\":\"invalid appsecret\"}"));
        StandInServer.serve(PORT, "/wechat/cgi-bin/message/template/send", WeChatStandIn::wechatSend);
        StandInServer.serve(PORT, "/wecom/cgi-bin/gettoken", e -> token(e, "wecom", WECOM_CORPS, "corpid", "corpsecret",
                "{\"errcode\":40001,\"errmsg\":\"invalid credential\"}"));
        StandInServer.serve(PORT, "/wecom/cgi-bin/message/send", WeChatStandIn::wecomSend);
        StandInServer.serve(PORT, "/dingtalk/gettoken", e -> token(e, "dingtalk", DINGTALK_CORPS, "corpid", "corpsecret",
                "{\"errcode\":40089,\"errmsg\":\"不合法的corpid或corpsecret\"}"));
        StandInServer.serve(PORT, "/dingtalk/topapi/message/corpconversation/asyncsend_v2", WeChatStandIn::dingTalkSend);
        StandInServer.serve(PORT, "/dingtalk/topapi/calendar/create", WeChatStandIn::dingCalendar);
    }

    /** Query, form and JSON-body parameters together. */
    private static JSONObject params(HttpExchange exchange) throws IOException {
        JSONObject params = new JSONObject(true);
        params.putAll(StandInServer.params(exchange.getRequestURI().getRawQuery()));
        String body = StandInServer.body(exchange);
        if (body.trim().startsWith("{")) {
            params.putAll(JSON.parseObject(body));
        } else {
            params.putAll(StandInServer.params(body));
        }
        return params;
    }

    private static void token(HttpExchange exchange, String provider, Map<String, String> known, String idKey,
            String secretKey, String error) throws IOException {
        JSONObject params = params(exchange);
        String id = params.getString(idKey);
        if (id == null || !known.getOrDefault(id, "").equals(params.getString(secretKey))) {
            StandInServer.print(provider + " token refused: " + idKey + "=" + id);
            StandInServer.json(exchange, error);
            return;
        }
        String token = provider + "-token-" + UUID.randomUUID();
        TOKENS.add(token);
        StandInServer.print(provider + " token issued: " + idKey + "=" + id);
        StandInServer.json(exchange, "{\"errcode\":0,\"errmsg\":\"ok\",\"access_token\":\"" + token + "\",\"expires_in\":7200}");
    }

    /** The provider's error when the access token is not one this stand-in issued. */
    private static boolean refusedToken(HttpExchange exchange, String provider, JSONObject params, String error) throws IOException {
        String token = params.getString("access_token");
        if (token != null && TOKENS.contains(token)) {
            return false;
        }
        StandInServer.print(provider + " send refused: unknown access_token");
        StandInServer.json(exchange, error);
        return true;
    }

    private static void wechatSend(HttpExchange exchange) throws IOException {
        JSONObject params = params(exchange);
        if (refusedToken(exchange, "wechat", params, "{\"errcode\":40001,\"errmsg\":\"invalid credential, access_token is invalid or not latest\"}")) {
            return;
        }
        // Any touser and template_id pass here once present, whereas WeChat also refuses an openid
        // or a template that does not belong to the app.
        if (params.getString("touser") == null || params.getString("template_id") == null) {
            StandInServer.print("wechat send refused: no touser or template_id");
            StandInServer.json(exchange, "{\"errcode\":40003,\"errmsg\":\"invalid openid or template_id\"}");
            return;
        }
        StandInServer.print("wechat template send touser=" + params.getString("touser") + " template_id=" + params.getString("template_id")
                + " url=" + params.getString("url") + " miniprogram=" + params.getString("miniprogram") + " data=" + params.getString("data"));
        StandInServer.json(exchange, "{\"errcode\":0,\"errmsg\":\"ok\",\"msgid\":" + IDS.incrementAndGet() + "}");
    }

    private static void wecomSend(HttpExchange exchange) throws IOException {
        JSONObject params = params(exchange);
        if (refusedToken(exchange, "wecom", params, "{\"errcode\":40014,\"errmsg\":\"invalid access_token\"}")) {
            return;
        }
        // A send with toparty or totag but no touser is refused here, though WeCom accepts any one
        // of the three.
        if (!WECOM_AGENT.equals(params.getString("agentid")) || params.getString("touser") == null) {
            StandInServer.print("wecom send refused: agentid=" + params.getString("agentid") + " touser=" + params.getString("touser"));
            StandInServer.json(exchange, "{\"errcode\":40056,\"errmsg\":\"invalid agentid or touser\"}");
            return;
        }
        String msgtype = params.getString("msgtype");
        StandInServer.print("wecom send touser=" + params.getString("touser") + " msgtype=" + msgtype + " " + msgtype + "=" + params.getString(msgtype));
        StandInServer.json(exchange, "{\"errcode\":0,\"errmsg\":\"ok\",\"invaliduser\":\"\",\"msgid\":\"" + IDS.incrementAndGet() + "\"}");
    }

    private static void dingTalkSend(HttpExchange exchange) throws IOException {
        JSONObject params = params(exchange);
        if (refusedToken(exchange, "dingtalk", params, "{\"errcode\":40014,\"errmsg\":\"不合法的access_token\"}")) {
            return;
        }
        // Only userid_list names recipients here, whereas DingTalk also accepts dept_id_list or
        // to_all_user in its place.
        if (params.getString("agent_id") == null || params.getString("userid_list") == null || params.getString("msg") == null) {
            StandInServer.print("dingtalk send refused: no agent_id, userid_list or msg");
            StandInServer.json(exchange, "{\"errcode\":40035,\"errmsg\":\"缺少参数\"}");
            return;
        }
        StandInServer.print("dingtalk work notice agent_id=" + params.getString("agent_id") + " userid_list=" + params.getString("userid_list")
                + " msg=" + params.getString("msg"));
        StandInServer.json(exchange, "{\"errcode\":0,\"errmsg\":\"ok\",\"task_id\":" + IDS.incrementAndGet() + ",\"request_id\":\"" + UUID.randomUUID() + "\"}");
    }

    private static void dingCalendar(HttpExchange exchange) throws IOException {
        JSONObject params = params(exchange);
        if (refusedToken(exchange, "dingtalk", params, "{\"errcode\":40014,\"errmsg\":\"不合法的access_token\"}")) {
            return;
        }
        if (params.getString("create_vo") == null) {
            StandInServer.print("dingtalk calendar refused: no create_vo");
            StandInServer.json(exchange, "{\"errcode\":40035,\"errmsg\":\"缺少参数\"}");
            return;
        }
        StandInServer.print("dingtalk calendar create create_vo=" + params.getString("create_vo"));
        StandInServer.json(exchange, "{\"errcode\":0,\"errmsg\":\"ok\",\"success\":true,\"result\":{\"dingtalk_calendar_id\":\"" + UUID.randomUUID() + "\"}}");
    }
}
