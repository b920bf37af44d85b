/*
 * Runs FingerprintCollector.init against a LoanServer started on the app's server_url, then checks
 * what the collector keeps. That means its static device id, access key and error fields, and the
 * FINGERPRINT shared preferences. init() here joins the collector's initThread, so every check
 * runs after the request is done. The server's log line joins the stored uuid, device id and
 * access key, which ties what the collector kept to what the server received.
 */
package com.lanmelix.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import backend.LoanServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** FingerprintCollector.init against the stand-in fingerprint service. */
@RunWith(RobolectricTestRunner.class)
public class FingerprintCollectorTest {
    private Context context;
    private LoanServer server;
    private SharedPreferences sp;
    /**
     * Passed to init; a test removes a key from it to make the request fail.
     */
    private final HashMap<String, String> config = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        String url = context.getString(cn.brivenix.R.string.server_url);
        server = LoanServer.start(url);
        sp = context.getSharedPreferences("FINGERPRINT", Context.MODE_PRIVATE);
        config.put("urlprefix", url + "front/4.0");
        config.put("appkey", "testapp");
    }

    @After
    public void tearDown() {
        // Stopped after each test so the next one can start a server on the same URL.
        server.stop();
    }

    private void init() throws InterruptedException {
        FingerprintCollector.init(context, config);
        // init does its work on initThread; without the join the checks would race the request.
        FingerprintCollector.initThread.join();
    }

    @Test
    public void initSendsSignedRequestAndKeepsDeviceIdAndAccessKey() throws Exception {
        init();
        String deviceId = FingerprintCollector.getDeviceId();
        String accessKey = FingerprintCollector.getAccessKey();
        assertTrue(server.log.contains("fingerprint " + sp.getString("uuid", "") + " " + deviceId + " " + accessKey));
        assertTrue(deviceId.length() > 0 && accessKey.length() > 0);
        assertEquals(deviceId, sp.getString("deviceid", ""));
        assertEquals(accessKey, sp.getString("accesskey", ""));
    }

    @Test
    public void refusedRequestLeavesIdsEmptyAndSetsError() throws Exception {
        // Without appkey, the server refuses with code 1001 and the message 缺少参数.
        config.remove("appkey");
        init();
        assertEquals("", FingerprintCollector.getDeviceId());
        assertEquals("", FingerprintCollector.getAccessKey());
        // A refused request stores no device id.
        assertEquals("", sp.getString("deviceid", ""));
        assertEquals("1001", FingerprintCollector.getErrorCode());
        assertEquals("缺少参数", FingerprintCollector.getErrorMessage());
    }

    /** The second request carries the kept uuid, deviceid and accesskey, signed; the server checks them. */
    @Test
    public void uuidStaysAcrossInits() throws Exception {
        init();
        String uuid = sp.getString("uuid", "");
        String deviceId = FingerprintCollector.getDeviceId();
        init();
        assertEquals(uuid, sp.getString("uuid", ""));
        assertEquals(deviceId, FingerprintCollector.getDeviceId());
        assertTrue(uuid.length() > 0 && deviceId.length() > 0);
    }
}
