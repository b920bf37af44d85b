/*
 * Keeps process-wide static state for a device fingerprint client. init loads the saved deviceid,
 * accesskey and uuid from the "FINGERPRINT" preferences, creating a uuid on first use, then
 * applies the config map. It then starts a background thread, which collects context data through
 * AppContextHolder and posts it, signed, to the service. On success the returned ids are persisted
 * and ready is set, and until then getAccessKey and getDeviceId return "". The idle flag stops
 * overlapping requests, and failures are recorded in errorCode and errorMessage.
 */
package com.lanmelix.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class FingerprintCollector {
    // debug开关
    private static boolean isDebug = false;

    private static boolean initialized=false;
    /**
     * Replaced by the "urlprefix" config entry.
     */
    private static String baseUrl = "https://fingerprint.udcredit.com/front/4.0"; // 默认调用的地址
    private static String appKey = null;
    private static String signatureKey = null; //签名密钥,目前只供4.1版本使用
    // 采集过程中, 存在错误时相关信息

    static String errorCode = null;
    static String errorMessage = null;


    // 指纹请求地址
    private static String requestUrl = null;


    static int timeoutMillis = 5000;

    // 指纹采集上下文持有者
    static AppContextHolder contextHolder = null;

    /**
     * 异步请求平台数据
     */
    static Thread initThread = null;

    private static String deviceId = null;
    private static String accessKey = null;
    private static String uuid = null;
    /**
     * 指纹已准备好可被读取
     */
    static AtomicBoolean ready = new AtomicBoolean(false);

    /**
     * 是否允许调用，当调用时设置为false，调用结束时设置为true
     */
    static AtomicBoolean idle = new AtomicBoolean(true);

    /**
     * 初始化SDK
     * @param context Android Context
     * @param config 配置项目
     */
    public static synchronized void init(Context context, HashMap<String,String> config){
        initialized = false;

        SharedPreferences sp = context.getSharedPreferences("FINGERPRINT", Context.MODE_PRIVATE);
        // Missing entries default to "", which requestFingerprint treats as absent.
        deviceId = sp.getString("deviceid","");
        accessKey = sp.getString("accesskey","");
        uuid = sp.getString("uuid", "");
        // On first run a random uuid is created and committed synchronously, so later launches
        // reuse it.
        if (uuid==null||uuid.isEmpty()) {
            SharedPreferences.Editor editor = sp.edit();
            uuid = UUID.randomUUID().toString();
            editor.putString("uuid", uuid);
            editor.commit();
        }

        contextHolder = new AppContextHolder(context);
        // config must be non-null; "isdebug" is true only for the text "true" in any letter case,
        // and a missing "appkey" leaves appKey null.
        if (config.containsKey("isdebug")) isDebug = Boolean.valueOf(config.get("isdebug"));
        if (config.containsKey("urlprefix"))baseUrl = config.get("urlprefix");
        if (config.containsKey("signatureKey"))signatureKey = config.get("signatureKey"); //获取签名密钥
        appKey = config.get("appkey");
        // Rebuilt on every init, which drops any signature suffix a previous request appended to
        // requestUrl.
        requestUrl = baseUrl +"/collect/platform/android";

        // While a request is running, the stored fields and config above are still refreshed, but
        // no new thread is started.
        if (!idle.get()){
            // 并发调用时
            Logger.info("请勿重复调用，请求中...");
        } else {
            idle.set(false);

            Logger.info(" 开始 请求中 ...");
            // Cleared before the request so the getters return "" until this request succeeds.
            ready.set(false);
            initThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject data = contextHolder.collect();
                        requestFingerprint(data);
                        // idle is restored here and in the catch block; a server-side failure that
                        // does not throw also reaches this line, leaving ready false.
                        idle.set(true);
                    } catch (Throwable e) {
                        Logger.error(e.toString());
                        e.printStackTrace();
                        // Every thrown failure, including a missing response field or a missing
                        // signature key, is recorded as code 9999.
                        errorCode = "9999";
                        errorMessage = e.getMessage();
                        // 请求结束, 允许再次调用
                        idle.set(true);
                    }
                }
            });
            initThread.start();
        }

    }

    /**
     * 获取AccessKey(使用前需要先调用init初始化)
     * @return accessKey
     */
    public static String getAccessKey(){
        // Returns "" rather than null before readiness, the same value as a missing id.
        if (ready.get())
            return accessKey;
        Logger.warn("正在初始化,请稍候再调用...");
        return "";
    }

    /**
     * 获取DeviceId(使用前需要先调用init初始化)
     * @return deviceId
     */
    public static String getDeviceId(){
        if (ready.get())
            return deviceId;
        Logger.warn("正在初始化,请稍候再调用...");
        return "";
    }

    /**
     * 并发读取时，errorCode，errorMessage可能读取错误
     * 获取错误码
     * @return 返回错误码
     */
    public static String getErrorCode(){
        return errorCode;
    }

    /**
     * 获取错误信息
     * @return 错误信息
     */
    public static String getErrorMessage(){
        return errorMessage;
    }





    /**
     * 向服务器请求指纹
     * @param fing 构造的上下文数据
     */
    static JSONObject requestFingerprint(JSONObject fing) throws IOException, NoSuchAlgorithmException, KeyManagementException, JSONException {
        JSONObject request = new JSONObject();
        request.put("appkey", appKey);
        request.put("sdkversion", "4.0");
        String data = fing.toString();
        // The signed text is appKey&uuid&data&4.0, followed by &deviceid and &accesskey only when
        // they are non-empty; on first run it therefore has four parts, and after a successful
        // request six.
        String sign = appKey+"&"+uuid+"&"+data+"&4.0";
        if (deviceId != null && !deviceId.isEmpty()) {
            request.put("deviceid", deviceId);
            sign += "&"+deviceId;
        }
        if (accessKey != null && !accessKey.isEmpty()) {
            request.put("accesskey", accessKey);
            sign+="&"+accessKey;
        }
        request.put("uuid", uuid);
        sign = Digest.digestBytes(sign.getBytes("utf-8"));
        request.put("data", data);
        request.put("signature", sign);
        // The URL is assigned back to requestUrl, so it stays signed until init rebuilds it.
        requestUrl = buildSignedUrl(requestUrl, request);

        JSONObject response = new HttpClient(requestUrl).post(request);
        // A null response, or one without "result", records no error and leaves ready false.
        if (response != null) {
            Logger.info("callServer: " + response.optJSONObject("result"));
            if (response.has("result")) {
                JSONObject result = response.getJSONObject("result");
                if (result.has("success") && result.getBoolean("success")) {
                    JSONObject data_res = response.getJSONObject("data");
                    // getString throws if either field is missing, and the thread's catch block
                    // records that as 9999.
                    saveCredentials(data_res.getString("deviceid"),data_res.getString("accesskey"));

                    // 记录请求是否完成, 置为true
                    ready.set(true);
                    initialized=true;
                } else {
                    errorCode = result.getString("errorcode");
                    errorMessage = result.getString("message");
                }
            }
        }
        return response;
    }

    private static synchronized void saveCredentials(String deviceid, String accesskey) {
        if (deviceid == null) deviceid = "";
        if (accesskey == null) accesskey = "";
        // Null values are stored as "", and preferences are written only when a value actually
        // changed.
        if (deviceid.equals(deviceId) && accesskey.equals(accessKey)) {
            return;
        }
        deviceId = deviceid;
        accessKey = accesskey;
        Context context = contextHolder.getContext();
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences("FINGERPRINT", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("deviceid", deviceId);
            editor.putString("accesskey", accessKey);
            editor.commit();
        }

    }

    private static String buildSignedUrl(String url, JSONObject request) throws NoSuchAlgorithmException {
        // Applies only to URLs containing "4.1": the request JSON, "|" and signatureKey are
        // digested, and the digest is appended as /signature/<digest>; without a key the call
        // throws.
        if (url.contains("4.1")) {
            if (signatureKey == null) {
                throw new NoSuchAlgorithmException("signatureKey connot be null in 4.1 version");
            } else {
                String sign = new StringBuilder(request.toString()).append("|").append(signatureKey).toString();
                sign = Digest.digestText(sign);
                url = new StringBuilder(url).append("/signature/").append(sign).toString();
            }
        }
        return url;
    }

}
