package cn.brivenix;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import backend.LoanServer;
import butterknife.internal.DebouncingOnClickListener;
import backend.Store;
import cn.brivenix.data.vo.LoginByPhoneVo;
import cn.brivenix.services.BaseService;
import cn.brivenix.services.InitService;
import cn.brivenix.services.encrpty.Encrpty;
import cn.brivenix.services.https.NetReq;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;

/**
 * Base of the app's tests: the stand-in backend on the app's server_url, a fresh session and
 * notice database, and waiting for the app's request threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Application app;
    protected LoanServer server;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = LoanServer.start(app.getString(R.string.server_url));
        for (Class<?> singleton : new Class<?>[]{BaseService.class, InitService.class}) {
            Field field = singleton.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, singleton == BaseService.class ? newInstance(BaseService.class) : null);
        }
        // ButterKnife's click debounce is a static flag that a task posted by an earlier test's click sets back.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    private static Object newInstance(Class<?> type) throws Exception {
        java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper, letting the request threads answer, until the condition holds. */
    protected void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Lets the app settle: the looper's clock runs on by the time given, in steps, and each step
     * first waits for the requests running then.
     */
    protected void settle(long millis) throws Exception {
        for (long t = 0; t < millis; t += 50) {
            waitForRequests();
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        waitForRequests();
        ShadowLooper.idleMainLooper();
    }

    protected static void waitForRequests() throws Exception {
        ThreadPoolExecutor requests = (ThreadPoolExecutor) NetReq.executor;
        long end = System.currentTimeMillis() + 10000;
        do {
            Thread.sleep(2);
        } while (requests.getTaskCount() > requests.getCompletedTaskCount() && System.currentTimeMillis() < end);
    }

    /** A customer in the backend, logged in as the app keeps it: the session user and the token. */
    protected JSONObject logIn(String phone, String password) {
        JSONObject customer = server.store.addCustomer(phone, Encrpty.encrypt(phone, password));
        String token = server.store.logIn(customer);
        app.getSharedPreferences("token", 0).edit().putString("token", token).commit();
        BaseService.getInstance().token = token;
        JSONObject reply = new JSONObject();
        reply.put("body", Store.body(customer, token));
        BaseService.getInstance().userInfo = JSON.parseObject(reply.toJSONString(), LoginByPhoneVo.class).body;
        return customer;
    }

    protected static <A extends Activity> A launch(Class<A> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Clicks the view and runs what the click posts (ButterKnife re-enables clicks that way). */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Class<?> nextActivity(Activity activity) {
        android.content.Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : classOf(intent.getComponent().getClassName());
    }

    private static Class<?> classOf(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    protected static boolean visible(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
