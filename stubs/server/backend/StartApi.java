package backend;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * The stand-in backend's start work: the update check, file upload and the served files.
 */
public class StartApi {

    static void register(final LoanServer server) {
        final Store store = server.store;
        server.on("toa.checkUpdate", new LoanServer.Handler() {
            @Override
            public Object handle(JSONObject request, JSONObject customer) {
                JSONObject body = store.update.clone();
                body.put("updateUrl", server.address + "files/brivenix.apk");
                if (store.update.getString("appVersion").equals(request.getString("v"))) {
                    body.put("needUpdate", 0);
                }
                return body;
            }
        });
        // POST /upload?name=…: the body is the file; the answer is its url.
        server.path("/upload", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String name = URLDecoder.decode(exchange.getRequestURI().getRawQuery().substring("name=".length()), "UTF-8");
                byte[] data = LoanServer.read(exchange.getRequestBody());
                synchronized (store) {
                    store.files.put(name, data);
                }
                JSONObject reply = new JSONObject();
                reply.put("url", server.address + "files/" + URLEncoder.encode(name, "UTF-8"));
                LoanServer.send(exchange, 200, reply.toJSONString().getBytes("UTF-8"), "application/json");
            }
        });
        server.path("/files/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String name = URLDecoder.decode(exchange.getRequestURI().getRawPath().substring("/files/".length()), "UTF-8");
                byte[] data;
                synchronized (store) {
                    data = store.files.get(name);
                }
                if (data == null) {
                    LoanServer.send(exchange, 404, new byte[0], "text/plain");
                } else {
                    LoanServer.send(exchange, 200, data, name.endsWith(".png") ? "image/png" : "application/octet-stream");
                }
            }
        });
    }
}
