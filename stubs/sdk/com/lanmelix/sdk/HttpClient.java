/*
 * One FingerprintCollector timeout is used for both connect and read. Any status other than 200
 * raises IOException, and the connection is disconnected even on failure.
 */
package com.lanmelix.sdk;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the closed fingerprint SDK's HTTP client: POSTs a JSON object to the URL and
 * returns the JSON reply.
 */
class HttpClient {
    private final String url;

    HttpClient(String url) {
        this.url = url;
    }

    JSONObject post(JSONObject request) throws IOException, JSONException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(FingerprintCollector.timeoutMillis);
            connection.setReadTimeout(FingerprintCollector.timeoutMillis);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(request.toString().getBytes("utf-8"));
            out.close();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return new JSONObject(body.toString("utf-8"));
        } finally {
            connection.disconnect();
        }
    }
}
