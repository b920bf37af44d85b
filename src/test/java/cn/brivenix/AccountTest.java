/*
 * Drives the account screens end to end under Robolectric against the test server. Tests seed
 * accounts through server.store, read sent codes from server.log and check results through toasts,
 * error labels, the token preferences and BaseService. Each screen is opened by tapping a view and
 * starting the intent that the tap produced, so the flow between screens is tested as well as each
 * screen. Time-based behaviour is moved forward by idling the main looper rather than by waiting.
 */
package cn.brivenix;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;

import cn.brivenix.activity.AboutUsActivity;
import cn.brivenix.activity.ForgetPasswordActivity;
import cn.brivenix.activity.LoginActivity;
import cn.brivenix.activity.MainActivity;
import cn.brivenix.activity.ModifyPasswordActivity;
import cn.brivenix.activity.MySetActivity;
import cn.brivenix.activity.RateInquiryActivity;
import cn.brivenix.activity.RegisterActivity;
import cn.brivenix.activity.SplashActivity;
import cn.brivenix.services.BaseService;
import cn.brivenix.services.encrpty.Encrpty;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Log in, register, reset and change the password, log out, cache, web pages, about us. */
public class AccountTest extends AppTest {

    /**
     * The one account number in every test; each test either seeds it or registers it first.
     */
    private static final String PHONE = "13800000002";

    @Test
    public void logInChecksTheInputAndShowsTheServersRefusal() throws Exception {
        // The stored password is Encrpty.encrypt keyed by the phone number, so the plain password
        // "abc123" is what logs in.
        server.store.addCustomer(PHONE, Encrpty.encrypt(PHONE, "abc123"));
        LoginActivity login = open(launch(MainActivity.class), R.id.login_normal, LoginActivity.class).get();
        // An empty form fails locally with the phone-number prompt; a five-digit number then fails
        // the format check, both before any request.
        tap(login, R.id.user_login_tv);
        assertEquals("请输入手机号码", text(login, R.id.tv_error));
        type(login, R.id.user_account_et, "12345");
        type(login, R.id.user_password_et, "abc");
        tap(login, R.id.user_login_tv);
        assertEquals("你输入的手机号码有误", text(login, R.id.tv_error));
        // A wrong password is refused by the server as a toast, and the login screen stays open
        // for another try.
        logIn(login, PHONE, "abc124");
        await(() -> "手机号码或密码错误".equals(toast()));
        assertFalse(login.isFinishing());
        logIn(login, PHONE, "abc123");
        await(login::isFinishing);
        assertEquals(PHONE, BaseService.getInstance().userInfo.phoneNo);
        // The token is also saved under "token" in the "token" preferences, and the main screen
        // then shows the phone.
        assertEquals(BaseService.getInstance().token, app.getSharedPreferences("token", 0).getString("token", ""));
        assertEquals(PHONE, text(launch(MainActivity.class), R.id.tv_tel));
    }

    @Test
    public void registerWithTheSmsCode() throws Exception {
        LoginActivity login = open(launch(MainActivity.class), R.id.login_normal, LoginActivity.class).get();
        RegisterActivity register = open(login, R.id.register_tv, RegisterActivity.class).get();
        tap(register, R.id.security_code);
        // Asking for a code with no phone number gives exactly one toast.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("请输入手机号码", toast());
        type(register, R.id.user_account_et, PHONE);
        tap(register, R.id.security_code);
        String code = smsCode(PHONE);
        // After a send, the button counts down. A tap during the countdown sends nothing, so the
        // log still has one entry. Sixty seconds of looper time restore the send label.
        await(() -> "60秒后重发".equals(text(register, R.id.security_code)));
        tap(register, R.id.security_code);
        assertEquals(1, server.log.size());
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("发送验证码", text(register, R.id.security_code));

        // Picks a wrong code that is sure to differ from the real one: "1111" if the real code is
        // "0000", else "0000".
        type(register, R.id.security_code_et, code.equals("0000") ? "1111" : "0000");
        type(register, R.id.user_password_et, "abc123");
        type(register, R.id.repeat_password_et, "abc124");
        tap(register, R.id.register);
        // Mismatched passwords are caught on the screen; the wrong code is only refused later, by
        // the server's toast.
        assertEquals("两次密码输入不一致", text(register, R.id.tv_error));
        type(register, R.id.repeat_password_et, "abc123");
        tap(register, R.id.register);
        await(() -> "验证码错误".equals(toast()));
        type(register, R.id.security_code_et, code);
        tap(register, R.id.register);
        await(register::isFinishing);
        assertEquals(MainActivity.class, nextActivity(register));
        assertEquals(PHONE, BaseService.getInstance().userInfo.phoneNo);
        // The server's record for the new token carries the registered phone, so registering also
        // logs in.
        assertEquals(PHONE, server.store.customerByToken(BaseService.getInstance().token).getString("phoneNo"));
    }

    @Test
    public void resetThenLogInWithTheNewPassword() throws Exception {
        server.store.addCustomer(PHONE, Encrpty.encrypt(PHONE, "abc123"));
        LoginActivity login = open(launch(MainActivity.class), R.id.login_normal, LoginActivity.class).get();
        ForgetPasswordActivity forget = open(login, R.id.forget_password_tv, ForgetPasswordActivity.class).get();
        type(forget, R.id.user_account_et, PHONE);
        tap(forget, R.id.security_code);
        type(forget, R.id.et_security_code, smsCode(PHONE));
        type(forget, R.id.et_new_password, "xyz789");
        type(forget, R.id.et_repeat_password, "xyz789");
        tap(forget, R.id.rl_modify);
        await(forget::isFinishing);
        // The login screen is still open under the reset screen, so it is reused with the new
        // password.
        logIn(login, PHONE, "xyz789");
        await(login::isFinishing);
        assertEquals(PHONE, BaseService.getInstance().userInfo.phoneNo);
    }

    @Test
    public void changeLogsOutClosesSettingsAndTheOldPasswordIsRefused() throws Exception {
        logIn(PHONE, "abc123");
        ActivityController<MySetActivity> set = open(launch(MainActivity.class), R.id.rl_set, MySetActivity.class);
        ModifyPasswordActivity modify = open(set.get(), R.id.rl_modify_password, ModifyPasswordActivity.class).get();
        // Settings is paused while the change screen is in front, so resuming it later shows
        // whether it closes itself after the change.
        set.pause();
        type(modify, R.id.et_old_password, "abc999");
        type(modify, R.id.et_new_password, "xyz789");
        type(modify, R.id.et_repeat_password, "xyz789");
        tap(modify, R.id.rl_modify);
        await(() -> "原密码错误".equals(toast()));
        type(modify, R.id.et_old_password, "abc123");
        tap(modify, R.id.rl_modify);
        await(modify::isFinishing);
        // A successful change logs out: userInfo is cleared and the saved token becomes an empty
        // string, not absent.
        assertEquals("修改成功", toast());
        assertNull(BaseService.getInstance().userInfo);
        assertEquals("", app.getSharedPreferences("token", 0).getString("token", null));
        set.resume();
        assertTrue(set.get().isFinishing());

        MainActivity main = launch(MainActivity.class);
        assertTrue(visible(main, R.id.login_normal));
        LoginActivity login = open(main, R.id.login_normal, LoginActivity.class).get();
        logIn(login, PHONE, "abc123");
        // After the change, the old password is refused and only the new one logs in.
        await(() -> "手机号码或密码错误".equals(toast()));
        logIn(login, PHONE, "xyz789");
        await(login::isFinishing);
    }

    @Test
    public void logOut() throws Exception {
        logIn(PHONE, "abc123");
        MySetActivity set = open(launch(MainActivity.class), R.id.rl_set, MySetActivity.class).get();
        tap(set, R.id.rl_log_out);
        // Logging out closes settings at once; the token is emptied both in memory and in
        // preferences.
        assertTrue(set.isFinishing());
        assertNull(BaseService.getInstance().userInfo);
        assertEquals("", BaseService.getInstance().token);
        assertEquals("", app.getSharedPreferences("token", 0).getString("token", null));
        MainActivity main = launch(MainActivity.class);
        assertTrue(visible(main, R.id.login_normal));
        tap(main, R.id.rl_set);
        // Once logged out, the settings entry leads to the login screen instead.
        assertEquals(LoginActivity.class, nextActivity(main));
    }

    @Test
    public void cacheSizeAndClearing() throws Exception {
        // External storage is reported as mounted for this test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File file = new File(app.getCacheDir(), "page.tmp");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 2048 bytes is shown as 2048 / 1024 = "2.00KB"; after clearing, the size reads "0B"
            // and the file is gone.
            out.write(new byte[2048]);
        }
        logIn(PHONE, "abc123");
        MySetActivity set = open(launch(MainActivity.class), R.id.rl_set, MySetActivity.class).get();
        assertEquals("2.00KB", text(set, R.id.tv_cache_size));
        tap(set, R.id.rl_clear_cache);
        assertEquals("清除成功", toast());
        assertEquals("0B", text(set, R.id.tv_cache_size));
        assertFalse(file.exists());
    }

    @Test
    public void eachWebPageLoadsItsUrlAndTitle() throws Exception {
        logIn(PHONE, "abc123");
        MainActivity main = launch(MainActivity.class);
        // Rate inquiry, the user agreement and common problems all open RateInquiryActivity, each
        // with its own title and URL.
        page(open(main, R.id.rl_rate_inquiry, RateInquiryActivity.class).get(), "费率查询", "https://agent.example/mobile/rate");
        AboutUsActivity about = open(main, R.id.rl_about_us, AboutUsActivity.class).get();
        page(open(about, R.id.tv_user_agreement, RateInquiryActivity.class).get(), "用户注册协议",
                "https://agent.example/mobile/register-protocol");
        MySetActivity set = open(main, R.id.rl_set, MySetActivity.class).get();
        page(open(set, R.id.rl_common_problem, RateInquiryActivity.class).get(), "常见问题", "https://agent.example/mobile/faq");
        // An unknown "type" extra loads no page at all.
        Intent other = new Intent(app, RateInquiryActivity.class).putExtra("type", "other");
        RateInquiryActivity none = Robolectric.buildActivity(RateInquiryActivity.class, other).setup().get();
        assertNull(Shadows.shadowOf((WebView) none.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void aboutUsShowsTheVersionAndTheCopyrightFromTheUpdateCheck() throws Exception {
        assertEquals(View.GONE, launch(AboutUsActivity.class).findViewById(R.id.tv_copyright).getVisibility());
        app.getSharedPreferences("isShow", 0).edit().putBoolean("isShow", true).commit();
        SplashActivity splash = launch(SplashActivity.class);
        // After three settled seconds the splash has handed over to the main screen.
        settle(3000);
        assertEquals(MainActivity.class, nextActivity(splash));
        AboutUsActivity about = open(launch(MainActivity.class), R.id.rl_about_us, AboutUsActivity.class).get();
        assertEquals(app.getString(R.string.app_name) + ": v1.00.01", text(about, R.id.tv_version_name));
        assertEquals("Copyright ©️2018 布里维尼克斯 版权所有", text(about, R.id.tv_copyright));
    }

    /** Taps the view and starts the screen it opens, which must be of the type given. */
    private static <A extends Activity> ActivityController<A> open(Activity from, int id, Class<A> type) {
        tap(from, id);
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        // Checks the started screen's class, so a wrong target fails here rather than in later
        // steps.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup takes the new screen through create, start and resume before it is returned.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** A tap, then a second of the looper, so the click guards let the next tap through. */
    private static void tap(Activity activity, int id) {
        click(activity, id);
        // Idling the looper also runs any tasks that the click posted.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static void logIn(LoginActivity login, String phone, String password) {
        type(login, R.id.user_account_et, phone);
        type(login, R.id.user_password_et, password);
        tap(login, R.id.user_login_tv);
    }

    /** The code the server "sent" to the phone, read from its log. */
    private String smsCode(String phone) throws Exception {
        // Waits for the server to log a send, then takes the newest line. The line must be "sms
        // <phone> <code>", and the code is its last four characters: for "sms 13800000002 4821"
        // that gives "4821".
        await(() -> !server.log.isEmpty());
        String line = server.log.get(server.log.size() - 1);
        assertTrue(line, line.startsWith("sms " + phone + " "));
        return line.substring(line.length() - 4);
    }

    private static void page(RateInquiryActivity page, String title, String url) {
        assertEquals(title, text(page, R.id._title_et));
        // The URL is the last one the shadow WebView recorded as loaded.
        assertEquals(url, Shadows.shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
