// Stand-in program for the outside HTTP and mail servers the service calls (login centre and
// message providers): no such server can be had here. Each endpoint prints what it received and
// answers as the service's callers of that provider read it. Start: see README.md.
package stubs.server;

import ch.qos.logback.classic.Level;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StandInServer {

    /** Every line printed, in order: tests read what a provider received from here. */
    public static final List<String> RECEIVED = new CopyOnWriteArrayList<>();

    public static final String HOST = "127.0.0.1";

    private static final Map<Integer, HttpServer> SERVERS = new LinkedHashMap<>();

    public static void main(String[] args) throws IOException {
        // Without a logback file the program would log every SMTP line at DEBUG.
        ((ch.qos.logback.classic.Logger) LoggerFactory.getLogger(Logger.ROOT_LOGGER_NAME)).setLevel(Level.INFO);
        start();
        System.out.println("[stand-in] ready");
    }

    /** Starts every stand-in once per JVM. */
    public static synchronized void start() throws IOException {
        if (!SERVERS.isEmpty()) {
            return;
        }
        LoginCentre.register();
        // SMS providers (Aliyun, Tencent Cloud)
        AliyunSms.register();
        TencentSms.register();

        // WeChat official account, WeCom, DingTalk
        WeChatStandIn.register();

        // mail (GreenMail) and Unicom
        MailServer.register();
        Unicom.register();

        // SMS gateways (space, 3tong) and the interval dictionary
        SmsGateways.register();

    }

    /** Serves a handler at a path on a port of 127.0.0.1, opening the port on first use. */
    static void serve(int port, String path, HttpHandler handler) throws IOException {
        HttpServer server = SERVERS.get(port);
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(HOST, port), 0);
            server.start();
            SERVERS.put(port, server);
        }
        server.createContext(path, exchange -> {
            try {
                handler.handle(exchange);
            } catch (RuntimeException e) {
                print("error " + e);
                reply(exchange, 500, "text/plain", String.valueOf(e));
            }
        });
    }

    static void print(String line) {
        RECEIVED.add(line);
        System.out.println("[stand-in] " + line);
    }

    static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Query-string and form parameters. */
    static Map<String, String> params(String query) {
        Map<String, String> map = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) {
            return map;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    static void reply(HttpExchange exchange, int status, String contentType, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType + ";charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static void json(HttpExchange exchange, String text) throws IOException {
        reply(exchange, 200, "application/json", text);
    }
}
