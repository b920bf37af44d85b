package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the device-fingerprint service that com.lanmelix.sdk.FingerprintCollector calls
 * (set its urlprefix to the server address + "front/4.0"). Rule: only a POST to exactly
 * {@link #COLLECT} is served (4.1's signed URL needs a key this stand-in does not share). The
 * request needs appkey, uuid and data (a JSON object text) (else 1001, as for unreadable JSON), and its signature must be
 * the SHA-256 hex of appkey&amp;uuid&amp;data&amp;sdkversion[&amp;deviceid][&amp;accesskey] (else
 * 1002). The first request of a uuid gets a device id (the first 24 hex of SHA-256 of the uuid)
 * and a random access key, kept per uuid; a later request that sends a deviceid or accesskey must
 * send the pair kept for its uuid (else 1003). Reply: {result:{success, errorcode, message},
 * data:{deviceid, accesskey}}; each issued pair is logged as "fingerprint uuid deviceid accesskey".
 */
class FingerprintService {

    static final String COLLECT = "/front/4.0/collect/platform/android";

    static void register(final LoanServer server) {
        final Map<String, String[]> devices = new HashMap<>();
        server.path(COLLECT, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                if (!"POST".equals(exchange.getRequestMethod()) || !COLLECT.equals(exchange.getRequestURI().getPath())) {
                    LoanServer.send(exchange, 404, new byte[0], "text/plain");
                    return;
                }
                JSONObject reply;
                String body = new String(LoanServer.read(exchange.getRequestBody()), StandardCharsets.UTF_8);
                try {
                    synchronized (devices) {
                        reply = collect(server, devices, JSON.parseObject(body));
                    }
                } catch (RuntimeException e) {
                    reply = result(false, "1001", "请求格式错误", null);
                }
                LoanServer.send(exchange, 200, reply.toJSONString().getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
            }
        });
    }

    private static JSONObject collect(LoanServer server, Map<String, String[]> devices, JSONObject request) {
        String appkey = request.getString("appkey");
        String uuid = request.getString("uuid");
        String data = request.getString("data");
        String deviceid = request.getString("deviceid");
        String accesskey = request.getString("accesskey");
        if (empty(appkey) || empty(uuid) || empty(data) || !(JSON.parse(data) instanceof JSONObject)) {
            return result(false, "1001", "缺少参数", null);
        }
        String sign = appkey + "&" + uuid + "&" + data + "&" + request.getString("sdkversion")
                + (empty(deviceid) ? "" : "&" + deviceid) + (empty(accesskey) ? "" : "&" + accesskey);
        if (!sha256(sign).equals(request.getString("signature"))) {
            return result(false, "1002", "签名错误", null);
        }
        String[] device = devices.get(uuid);
        if (device == null && empty(deviceid) && empty(accesskey)) {
            device = new String[]{sha256(uuid).substring(0, 24), UUID.randomUUID().toString().replace("-", "")};
            devices.put(uuid, device);
            server.log("fingerprint " + uuid + " " + device[0] + " " + device[1]);
        } else if (device == null || !device[0].equals(deviceid) || !device[1].equals(accesskey)) {
            return result(false, "1003", "设备信息不符", null);
        }
        JSONObject pair = new JSONObject();
        pair.put("deviceid", device[0]);
        pair.put("accesskey", device[1]);
        return result(true, "0000", "成功", pair);
    }

    private static JSONObject result(boolean success, String errorcode, String message, JSONObject data) {
        JSONObject result = new JSONObject();
        result.put("success", success);
        result.put("errorcode", errorcode);
        result.put("message", message);
        JSONObject reply = new JSONObject();
        reply.put("result", result);
        reply.put("data", data);
        return reply;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
