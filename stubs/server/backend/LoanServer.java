package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the loan backend, which cannot be had: a small HTTP server (the JDK's) with
 * in-memory data. The app POSTs a JSON request to the root path; its interId picks the handler and
 * its token field names the session. The reply is the envelope {status, message, body}, status
 * {@link #SUCCESS} when the request was done. Other paths (upload, files, the carried SDKs'
 * services) are plain handlers. Tests and the start command start it on the app's server_url.
 */
public class LoanServer {

    /** The success status, the same as the app's NetReq.SUCCESS. */
    public static final int SUCCESS = 200;
    /** The status of a refused request; its message says why. */
    public static final int REFUSED = 400;

    /** One interId's work: the request and its customer (null without a valid token) give the body. */
    public interface Handler {
        Object handle(JSONObject request, JSONObject customer) throws Refusal;
    }

    /** Thrown by a handler to refuse a request with a message the app shows. */
    public static class Refusal extends Exception {
        public Refusal(String message) {
            super(message);
        }
    }

    private final HttpServer http;
    private final Map<String, Handler> handlers = new HashMap<>();
    /** The base address, e.g. http://127.0.0.1:18080/ */
    public final String address;
    /** The in-memory data. */
    public final Store store = new Store();
    /** The server's log, readable by tests (the SMS codes "sent" are written here). */
    public final List<String> log = Collections.synchronizedList(new ArrayList<String>());

    public LoanServer(String address) throws IOException {
        this.address = address.endsWith("/") ? address : address + "/";
        URI uri = URI.create(this.address);
        http = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                api(exchange);
            }
        });
    }

    /** Starts a server on the address, with every handler registered. */
    public static LoanServer start(String address) throws IOException {
        LoanServer server = new LoanServer(address);
        StartApi.register(server);
        AccountApi.register(server);
        LoanApi.register(server);
        RepayApi.register(server);
        HomeApi.register(server);
        FingerprintService.register(server);
        ImportConfigs.register(server);
        AuthApi.register(server);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers the work of one interId. */
    public void on(String interId, Handler handler) {
        handlers.put(interId, handler);
    }

    /** Registers a plain handler for a path. */
    public void path(String path, HttpHandler handler) {
        http.createContext(path, handler);
    }

    public void log(String line) {
        log.add(line);
        System.out.println("[server] " + line);
    }

    private void api(HttpExchange exchange) throws IOException {
        JSONObject reply = new JSONObject();
        try {
            JSONObject request = JSON.parseObject(new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8));
            String interId = request.getString("interId");
            Handler handler = handlers.get(interId);
            if (handler == null) {
                throw new Refusal("未知接口 " + interId);
            }
            synchronized (store) {
                reply.put("body", handler.handle(request, store.customerByToken(request.getString("token"))));
            }
            reply.put("status", SUCCESS);
            reply.put("message", "成功");
        } catch (Refusal refusal) {
            reply.put("status", REFUSED);
            reply.put("message", refusal.getMessage());
        } catch (RuntimeException e) {
            reply.put("status", 500);
            reply.put("message", "服务器错误 " + e);
        }
        send(exchange, 200, JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
    }

    public static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void send(HttpExchange exchange, int code, byte[] data, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, data.length);
        OutputStream out = exchange.getResponseBody();
        out.write(data);
        out.close();
    }
}
