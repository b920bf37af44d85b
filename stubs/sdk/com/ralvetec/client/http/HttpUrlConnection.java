package com.ralvetec.client.http;

import android.app.Application;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the import SDK's HTTP helper: a plain GET. Its config host cannot be reached here,
 * so getInstance() reads the app's server_url setting and get() sends that host's requests there
 * (to the stand-in backend in stubs/server).
 */
public class HttpUrlConnection {

    /** The SDK's config host, as the callers name it. */
    private static final String CONFIG_HOST = "https://api.config-service.example/";

    private static HttpUrlConnection instance;

    /** Where requests for the config host go. */
    private final String configAddress;

    private HttpUrlConnection(String configAddress) {
        this.configAddress = configAddress.endsWith("/") ? configAddress : configAddress + "/";
    }

    public static synchronized HttpUrlConnection getInstance() {
        if (instance == null) {
            try {
                Application app = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                instance = new HttpUrlConnection(app.getString(cn.brivenix.R.string.server_url));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    /** GETs the url with the headers; the body as UTF-8 text, or null on any failure. */
    public static String get(String url, HashMap<String, String> headers) {
        if (instance != null && url.startsWith(CONFIG_HOST)) {
            url = instance.configAddress + url.substring(CONFIG_HOST.length());
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                in.close();
                return out.toString("UTF-8");
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
