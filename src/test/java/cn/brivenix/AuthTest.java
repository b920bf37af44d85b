package cn.brivenix;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brivenix.activity.AliWebActivity;
import cn.brivenix.activity.AppDownActivity;
import cn.brivenix.activity.AuthAlipayActivity;
import cn.brivenix.activity.AuthBankActivity;
import cn.brivenix.activity.AuthCenterActivity;
import cn.brivenix.activity.AuthStateActivity;
import cn.brivenix.activity.MainActivity;
import cn.brivenix.activity.ManualAuthenticationActivity;
import cn.brivenix.activity.SplashActivity;
import cn.brivenix.services.BaseService;

import com.alibaba.fastjson.JSONObject;
import com.ralvetec.client.ImportActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The verification steps from the overview (认证中心). */
public class AuthTest extends AppTest {

    private static final String PHONE = "13800000006";

    /** A logged-in customer whose steps (identity, bank card, carrier, Alipay) are in these states. */
    private JSONObject customer(int... states) {
        JSONObject c = logIn(PHONE, "abc123");
        String[] fields = {"certificationStatus", "cardBindStatus", "mobileStatus", "zfbStatus"};
        for (int i = 0; i < 4; i++) {
            c.put(fields[i], states[i]);
        }
        return c;
    }

    private AuthCenterActivity center() throws Exception {
        final AuthCenterActivity center = launch(AuthCenterActivity.class);
        await(() -> text(center, R.id.tv_sum).length() > 0);
        settle(1000);
        return center;
    }

    /**
     * The screen of the type that the host starts, opened with its intent (the started list is
     * shared by all screens: others in it are passed over).
     */
    private <A extends Activity> A opened(final Activity host, Class<A> type) throws Exception {
        final Intent[] intent = new Intent[1];
        await(() -> (intent[0] = Shadows.shadowOf(host).getNextStartedActivity()) != null
                && intent[0].getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent[0]).setup().get();
    }

    private static void tap(Activity activity, int id) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        click(activity, id);
    }

    private void tapPopup(int id) {
        Shadows.shadowOf(app).getLatestPopupWindow().getContentView().findViewById(id).performClick();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static int icon(Activity activity, int id) {
        return Shadows.shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Taps the shown popup's contacts upload: the import screen that the host starts for its result
     * is opened, its button pressed (1 authorise, 2 leave; 0 the back key; -1 it closes with no
     * result) and its result handed back.
     */
    private void importCarrier(final Activity host, int button) throws Exception {
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        tapPopup(R.id.btn_uploa_info);
        final ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        await(() -> (started[0] = Shadows.shadowOf(host).getNextStartedActivityForResult()) != null
                && started[0].intent.getComponent().getClassName().equals(ImportActivity.class.getName()));
        ImportActivity screen = Robolectric.buildActivity(ImportActivity.class, started[0].intent).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        if (button == 0) {
            screen.onBackPressed();
        } else if (button < 0) {
            screen.finish();
        } else {
            layout.getChildAt(button).performClick();
        }
        Shadows.shadowOf(host).receiveResult(started[0].intent, Shadows.shadowOf(screen).getResultCode(),
                Shadows.shadowOf(screen).getResultIntent());
    }

    @Test
    public void overviewShowsTheServersStatesGatesAStepAndTakesAnImportResult() throws Exception {
        customer(2, 2, 0, 3);
        final AuthCenterActivity center = center();
        assertEquals("2", text(center, R.id.tv_sum));
        assertEquals("已认证", text(center, R.id.tv_bank_state));
        assertEquals("未认证", text(center, R.id.tv_mobile_state));
        assertEquals("认证失败", text(center, R.id.tv_alipay_state));
        assertEquals(R.drawable.ic_bank_card_s, icon(center, R.id.iv_bank));
        assertEquals(R.drawable.ic_yunys_n, icon(center, R.id.iv_phone));
        await(() -> BaseService.getInstance().authPassCount == 2);

        tap(center, R.id.ll_authentication_alipay);
        assertTrue(text(Shadows.shadowOf(app).getLatestPopupWindow().getContentView(), R.id.title_tip).endsWith("运营商认证"));
        tapPopup(R.id.tv_cancel);

        tap(center, R.id.ll_authentication_phone);
        importCarrier(center, 1);
        assertEquals("导入成功", toast());
        await(() -> text(center, R.id.tv_mobile_state).equals("认证中"));
    }

    @Test
    public void identityFormWithItsPhotosGoesToReview() throws Exception {
        JSONObject c = customer(0, 0, 0, 0);
        AuthCenterActivity center = center();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        tap(center, R.id.ll_authentication_id);
        final ManualAuthenticationActivity form = opened(center, ManualAuthenticationActivity.class);
        type(form, R.id.et_name, "张三");
        type(form, R.id.et_id_card, "11010519491231002X");
        type(form, R.id.et_address, "北京市朝阳区一号");
        type(form, R.id.et_city, "北京");
        click(form, R.id.btn_submit);
        assertEquals("请上传身份证正反面及手持身份证照片", text(form, R.id.tv_error));

        final int files = server.store.files.size();
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        for (int id : new int[]{R.id.iv_card_front, R.id.iv_card_back, R.id.iv_card_hold}) {
            click(form, id);
            Shadows.shadowOf(form).receiveResult(Shadows.shadowOf(form).getNextStartedActivityForResult().intent,
                    Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        }
        await(() -> server.store.files.size() == files + 3);
        settle(500);
        click(form, R.id.btn_submit);
        await(form::isFinishing);
        assertEquals(1, c.getIntValue("certificationStatus"));
        assertTrue(c.getJSONObject("realAuth").getString("img3").startsWith(server.address + "files/idcard2_"));
        assertEquals("认证中", text(center(), R.id.tv_idcard_state));
    }

    @Test
    public void bankCardIsBoundAndAShortNumberRefused() throws Exception {
        JSONObject c = customer(2, 0, 0, 0);
        AuthCenterActivity center = center();
        tap(center, R.id.ll_authentication_bank);
        final AuthBankActivity bank = opened(center, AuthBankActivity.class);
        assertEquals(PHONE, text(bank, R.id.tel));
        type(bank, R.id.et_card_number, "6222 0202 0011");
        click(bank, R.id.rl_commit);
        assertEquals("输入不合法请重新输入", toast());
        type(bank, R.id.et_card_number, "6222 0202 0011 2233 446");
        tap(bank, R.id.rl_commit);
        await(bank::isFinishing);
        assertEquals(2, c.getIntValue("cardBindStatus"));
        final AuthStateActivity state = opened(bank, AuthStateActivity.class);
        await(() -> text(state, R.id.bank_card_no).equals("6222020200112233446"));
        assertTrue(visible(state, R.id.ll_bank_card));
        // The home screen refreshes the user, who now carries the card the loan screen shows.
        launch(MainActivity.class);
        await(() -> "6222020200112233446".equals(BaseService.getInstance().userInfo.cardNumber));
        assertEquals("银联", BaseService.getInstance().userInfo.bankName);
    }

    /** Two contacts on the phone, as the contacts provider gives them. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"李四", "13900000001"});
            cursor.addRow(new Object[]{"王五", "13900000002"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void carrierUploadsTheContactsAndALeftImportIsDropped() throws Exception {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        JSONObject c = customer(2, 2, 0, 0);
        AuthCenterActivity center = center();
        tap(center, R.id.ll_authentication_phone);
        importCarrier(center, 0);
        assertEquals("导入失败(手动退出)", toast());
        await(() -> BaseService.getInstance().bizNo == null);
        assertEquals("王五", c.getJSONArray("addrbook").getJSONObject(1).getString("name"));
        assertEquals(0, c.getIntValue("mobileStatus"));
        assertEquals("未认证", text(center, R.id.tv_mobile_state));
    }

    @Test
    public void alipayAccountFormIsSentAndItsMessageShown() throws Exception {
        JSONObject c = customer(2, 2, 2, 0);
        server.store.update.put("autoZfb", "2");
        launch(SplashActivity.class);
        await(() -> "2".equals(BaseService.getInstance().alipayAuthType));
        AuthCenterActivity center = center();
        tap(center, R.id.ll_authentication_alipay);
        ShadowActivity.IntentForResult started = Shadows.shadowOf(center).getNextStartedActivityForResult();
        final AuthAlipayActivity form = Robolectric.buildActivity(AuthAlipayActivity.class, started.intent).setup().get();
        type(form, R.id.id_alipay_account, "zhangsan@mail.example");
        type(form, R.id.id_alipay_pwd, "secret");
        click(form, R.id.commit_data);
        EditText password = (EditText) form.findViewById(R.id.id_alipay_pwd);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(InputType.TYPE_CLASS_TEXT, password.getInputType() & InputType.TYPE_MASK_CLASS);
        type(form, R.id.id_alipay_pwd, "secret123");
        click(form, R.id.commit_data);
        await(form::isFinishing);
        Shadows.shadowOf(center).receiveResult(started.intent, Shadows.shadowOf(form).getResultCode(),
                Shadows.shadowOf(form).getResultIntent());
        assertEquals("支付宝信息已经上传", toast());
        assertEquals(1, c.getIntValue("zfbStatus"));
        assertEquals("zhangsan@mail.example", c.getJSONObject("alipayAuth").getString("alipayAccount"));
    }

    @Test
    public void alipayWebAuthorisationOpensThePageOfItsOrder() throws Exception {
        final JSONObject c = customer(2, 2, 2, 0);
        final AuthCenterActivity center = center();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        tap(center, R.id.ll_authentication_alipay);
        AliWebActivity page = opened(center, AliWebActivity.class);
        String order = page.getIntent().getStringExtra("order_id");
        assertEquals(BaseService.getInstance().bizNo, order);
        WebView web = (WebView) page.findViewById(R.id.webview);
        assertEquals(server.address + "auth/alipay?bizNo=" + order + "&imgSaveType=native", Shadows.shadowOf(web).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());

        // The user agrees on the page, which goes to its result page; back reports the order.
        String result = server.address + "mobile/auth-result?bizNo=" + order;
        new URL(result).openStream().close();
        Shadows.shadowOf(web).getWebViewClient().onPageStarted(web, result, null);
        click(page, R.id._title_left);
        await(() -> c.getIntValue("zfbStatus") == 1);
    }

    @Test
    public void savedImageKeepsTheAuthorisationPage() throws Exception {
        AliWebActivity page = Robolectric.buildActivity(AliWebActivity.class,
                new Intent(app, AliWebActivity.class).putExtra("order_id", "AO1")).setup().get();
        WebView web = (WebView) page.findViewById(R.id.webview);
        String loaded = Shadows.shadowOf(web).getLastLoadedUrl();
        String image = server.address + "files/banner1.png";
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "native://save_img?img=" + URLEncoder.encode(image, "UTF-8") + "&t=1");
        assertEquals(loaded, Shadows.shadowOf(web).getLastLoadedUrl());
        await(() -> "保存成功！".equals(toast()));
    }

    @Test
    public void stepDetailShowsPassedAndFailedStepsAndTheCarrierRetryImportsAgain() throws Exception {
        JSONObject c = customer(2, 2, 3, 0);
        c.put("realAuth", JSONObject.parseObject("{name:'张三',idCard:'11010519491231002X',auditStatus:2}"));
        c.put("carrierAuth", JSONObject.parseObject("{auditRemark:'通讯录联系人过少',auditStatus:0}"));
        final AuthCenterActivity center = center();
        tap(center, R.id.ll_authentication_id);
        final AuthStateActivity passed = opened(center, AuthStateActivity.class);
        await(() -> text(passed, R.id.auth_result_item1_val).equals("张三"));
        assertTrue(visible(passed, R.id.auth_success));

        tap(center, R.id.ll_authentication_phone);
        ShadowActivity.IntentForResult started = Shadows.shadowOf(center).getNextStartedActivityForResult();
        final AuthStateActivity failed = Robolectric.buildActivity(AuthStateActivity.class, started.intent).setup().get();
        await(() -> text(failed, R.id.tv_result).equals("通讯录联系人过少"));
        assertEquals("运营商认证失败", text(failed, R.id.authentication_state_text));
        final RecyclerView apps = (RecyclerView) failed.findViewById(R.id.app_recyclerview);
        await(() -> apps.getAdapter().getItemCount() == 2);

        click(failed, R.id.btn_reauth);
        importCarrier(failed, 1);
        assertTrue(failed.isFinishing());
        Shadows.shadowOf(center).receiveResult(started.intent, Shadows.shadowOf(failed).getResultCode(),
                Shadows.shadowOf(failed).getResultIntent());
        await(() -> text(center, R.id.tv_mobile_state).equals("认证中"));
    }

    @Test
    public void aCarrierRetryClosedWithoutAResultIsPassedBack() throws Exception {
        customer(2, 2, 3, 0);
        Intent intent = new Intent(app, AuthStateActivity.class).putExtra("auth_type", 2).putExtra("auth_state", 3);
        AuthStateActivity failed = Robolectric.buildActivity(AuthStateActivity.class, intent).setup().get();
        settle(500);
        click(failed, R.id.btn_reauth);
        importCarrier(failed, -1);
        assertTrue(failed.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(failed).getResultCode());
    }

    @Test
    public void aStepTappedBeforeTheStatesArriveIsPassedOver() throws Exception {
        server.stop();
        AuthCenterActivity center = launch(AuthCenterActivity.class);
        click(center, R.id.ll_authentication_id);
        assertNull(nextActivity(center));
        assertFalse(center.isFinishing());
    }

    @Test
    public void partnerAppPageLoadsItsUrl() throws Exception {
        logIn(PHONE, "abc123");
        Intent intent = new Intent(app, AuthStateActivity.class).putExtra("auth_type", 3).putExtra("auth_state", 3);
        final AuthStateActivity state = Robolectric.buildActivity(AuthStateActivity.class, intent).setup().get();
        final RecyclerView apps = (RecyclerView) state.findViewById(R.id.app_recyclerview);
        await(() -> apps.getAdapter().getItemCount() == 2);
        apps.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        apps.layout(0, 0, 1080, 1920);
        apps.getChildAt(1).findViewById(R.id.item_app_rl).performClick();
        AppDownActivity page = opened(state, AppDownActivity.class);
        assertEquals("车贷计算器", text(page, R.id._title_et));
        assertEquals("https://partner.example/chedai", Shadows.shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        assertFalse(page.isFinishing());
    }
}
