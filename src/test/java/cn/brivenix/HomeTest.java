/*
 * Robolectric tests for the home screen, its drawer and its tabs. They run against a test server
 * whose stored customer and loan records each test edits through the object returned by logIn and
 * through server.store. Most checks start with home(), which waits until the request pool has
 * stayed idle and then drops the screen's first started intent, so later nextActivity checks see
 * only what the test's own clicks start. Notices reach the app as push payloads built by notice(),
 * and only after InitService's initPush has run. Avatar tests answer the pick and crop requests in
 * that order through pickAndCrop.
 */
package cn.brivenix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brivenix.activity.AuthCenterActivity;
import cn.brivenix.activity.BMdetailActivity;
import cn.brivenix.activity.LoanNextActivity;
import cn.brivenix.activity.LoanOrderActivity;
import cn.brivenix.activity.LoginActivity;
import cn.brivenix.activity.MainActivity;
import cn.brivenix.activity.MyLoanActivity;
import cn.brivenix.activity.RepaymentTotalActivity;
import cn.brivenix.activity.SystemNotifyActivity;
import cn.brivenix.adapter.SystemMessageAdapter;
import cn.brivenix.bean.SystemNotify;
import cn.brivenix.data.MainData;
import cn.brivenix.data.vo.ImageVo;
import cn.brivenix.services.BaseService;
import cn.brivenix.services.InitService;
import cn.brivenix.services.https.NetReq;
import cn.brivenix.viewpager.CycleViewPager;

import com.alibaba.fastjson.JSONObject;
import com.qiyukf.unicorn.api.ConsultActivity;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import pushsdk.PushManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The home screen and its drawer, the loan entries, the avatar, notices, the home and me tabs. */
public class HomeTest extends AppTest {

    /**
     * Account used to log in and as the phone on notices meant for that account; a notice carrying
     * another phone belongs to someone else.
     */
    private static final String PHONE = "13800000002";

    /** The home screen once its requests are answered (none running for a while), without the storage permission request it starts. */
    private MainActivity home() throws Exception {
        MainActivity main = launch(MainActivity.class);
        final int[] quiet = {0};
        // The counter goes up on each poll that finds no active thread in NetReq.executor and
        // drops to 0 when one is busy, so the wait ends only after more than 20 idle polls in a
        // row. A single idle poll between two chained requests is not enough. The one-element
        // array lets the lambda update the count.
        await(() -> (quiet[0] = ((ThreadPoolExecutor) NetReq.executor).getActiveCount() == 0 ? quiet[0] + 1 : 0) > 20);
        // Pops the intent the screen starts on its own, so it cannot be mistaken for one caused by
        // a test's click.
        Shadows.shadowOf(main).getNextStartedActivity();
        return main;
    }

    /** The next screen the activity starts, waiting for the requests before it. */
    private Class<?> next(final Activity activity) throws Exception {
        // peek leaves the intent queued, so nextActivity can still read and consume it.
        await(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        return nextActivity(activity);
    }

    private static Fragment fragment(MainActivity main, int id) {
        // Returns the fragment attached to the container with this id, or null if there is none.
        return main.getSupportFragmentManager().findFragmentById(id);
    }

    /** Every view with the id under root, in layout order. */
    private static List<View> all(View root, int id) {
        List<View> out = new ArrayList<>();
        // Depth-first and pre-order: the root is checked before its children, so each parent comes
        // before the views nested in it. With no match the list is empty.
        if (root.getId() == id) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return out;
    }

    private static int background(View view) {
        // Gives the drawable resource the background was inflated from, so tests can compare it
        // against R.drawable ids.
        return Shadows.shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /**
     * Builds a push payload with fixed content and button text and hands it to PushManager as a
     * JSON string, the same path a real push takes. A null phone marks a notice for every account.
     */
    private static void notice(String type, String phone, String date, String title, String appUrl) {
        JSONObject n = new JSONObject();
        n.put("type", type);
        n.put("phone", phone);
        n.put("date", date);
        n.put("mTitle", title);
        n.put("content", "内容");
        n.put("bText", "查看");
        n.put("appUrl", appUrl);
        PushManager.getInstance().deliver(n.toJSONString());
    }

    private void popupClick(int id) throws Exception {
        // Waits for any popup to exist, then clicks a view inside the latest one; a missing id
        // fails with a null view.
        await(() -> Shadows.shadowOf(app).getLatestPopupWindow() != null);
        Shadows.shadowOf(app).getLatestPopupWindow().getContentView().findViewById(id).performClick();
    }

    /** Picks a gallery picture and crops it to a 300×300 bitmap, through the screen's requests for results. */
    private void pickAndCrop(Activity activity) throws Exception {
        // The popup's picker button has to start the gallery pick first. Only the pick's result
        // leads the screen to start the crop request.
        popupClick(R.id.btn_selecter);
        ShadowActivity shadow = Shadows.shadowOf(activity);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Answers the pick with a content uri. receiveResult routes it to onActivityResult with
        // the request code the screen used.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop returns a 300×300 bitmap under "data"; the avatar tests wait for an image of
        // that width.
        shadow.receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void figuresBadgeAndDrawerLoggedOutThenIn() throws Exception {
        MainActivity out = home();
        assertEquals(Arrays.asList("1000.00", "0.00元", "0.00元", "近日待还", "0.00", "暂无还款", "0笔"),
                Arrays.asList(text(out, R.id.position_txt), text(out, R.id.quota_used), text(out, R.id.surplus_txt),
                        text(out, R.id.describe_txt), text(out, R.id.repayment_num), text(out, R.id.repayment_date),
                        text(out, R.id.repayment_size)));
        // With no stored notice the badge uses the unread-free icon; after a notice for PHONE it
        // switches to ic_message.
        assertEquals(R.drawable.ic_un_message, background(out.findViewById(R.id.system_notify_sign)));
        assertTrue(visible(out, R.id.login_normal));
        // Logged out, the orders entry leads to the login screen.
        click(out, R.id.loan_order_rl);
        assertEquals(LoginActivity.class, nextActivity(out));

        JSONObject customer = logIn(PHONE, "abc123");
        customer.put("authedCredit", 500000);
        customer.put("usedCredit", 120000);
        // Credits are set both on the server record and on the cached user info, since the
        // screen's figures may come from either. In hundredths: 500000 gives "5000.00", 120000
        // used gives "1200.00元", and 500000 − 120000 = 380000 gives "3800.00元".
        BaseService.getInstance().userInfo.authedCredit = 500000;
        BaseService.getInstance().userInfo.usedCredit = 120000;
        JSONObject loan = server.store.addLoan(customer, 120000, 0, System.currentTimeMillis(), 3);
        // initPush must run before notice(), or the payload is not handled.
        InitService.getInstance(app).initPush();
        notice("2", PHONE, "2024-05-03 09:00:00", "还款提醒", "");
        final MainActivity in = home();
        assertEquals(Arrays.asList("5000.00", "1200.00元", "3800.00元"),
                Arrays.asList(text(in, R.id.position_txt), text(in, R.id.quota_used), text(in, R.id.surplus_txt)));
        // The repayment date is the first ten characters of the loan's endTime, its date part.
        assertEquals(Arrays.asList("近日待还", "1200.00", loan.getString("endTime").substring(0, 10), "1笔"),
                Arrays.asList(text(in, R.id.describe_txt), text(in, R.id.repayment_num), text(in, R.id.repayment_date),
                        text(in, R.id.repayment_size)));
        assertEquals(R.drawable.ic_message, background(in.findViewById(R.id.system_notify_sign)));
        assertEquals(PHONE, text(in, R.id.tv_tel));
        assertFalse(visible(in, R.id.login_normal));
        click(in, R.id.loan_order_rl);
        assertEquals(LoanOrderActivity.class, nextActivity(in));
        settle(50);
        click(in, R.id.system_notify_sign);
        assertEquals(SystemNotifyActivity.class, nextActivity(in));
    }

    @Test
    public void loanEntryGoesByVerificationsAndCredit() throws Exception {
        JSONObject customer = logIn(PHONE, "abc123");
        // Status 2 on all four verifications lets the loan entry pass; hasElinkman then picks the
        // screen. With 1 it goes to LoanNextActivity, with 0 to the contact form in
        // MyLoanActivity.
        for (String status : new String[]{"certificationStatus", "cardBindStatus", "mobileStatus", "zfbStatus"}) {
            customer.put(status, 2);
        }
        customer.put("hasElinkman", 1);
        MainActivity main = home();
        click(main, R.id.rl_loan);
        assertEquals(LoanNextActivity.class, next(main));
        customer.put("hasElinkman", 0);
        click(main, R.id.rl_loan);
        assertEquals(MyLoanActivity.class, next(main));

        // Each click reads the customer again from the server, so editing the record between
        // clicks changes the outcome. 100000 used matches the 1000.00 default credit, so nothing
        // is left to borrow.
        customer.put("usedCredit", 100000);
        click(main, R.id.rl_loan);
        await(() -> "您的信用额度已全部用完".equals(toast()));

        // A verification not at 2 shows the authenticate-now popup instead, which leads to
        // AuthCenterActivity.
        customer.put("zfbStatus", 1);
        click(main, R.id.rl_loan);
        popupClick(R.id.tv_authentication_now);
        assertEquals(AuthCenterActivity.class, nextActivity(main));
    }

    @Test
    public void nearestLoanDetailOrNoDebt() throws Exception {
        JSONObject customer = logIn(PHONE, "abc123");
        MainActivity main = home();
        click(main, R.id.ll_loan_repay);
        // With no loans the repay entry only toasts.
        assertEquals("您没有欠款!", toast());

        server.store.addLoan(customer, 50000, 0, System.currentTimeMillis(), 3);
        // The loan requested ten days ago is the one the home figures and the repay entry report:
        // "800.00" is its 80000 in hundredths, and "2笔" counts both loans.
        JSONObject nearest = server.store.addLoan(customer, 80000, 0, System.currentTimeMillis() - 10 * 86400000L, 3);
        main = home();
        assertEquals(Arrays.asList("以逾期", "800.00", "2笔"),
                Arrays.asList(text(main, R.id.describe_txt), text(main, R.id.repayment_num), text(main, R.id.repayment_size)));
        click(main, R.id.ll_loan_repay);
        Intent detail = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(BMdetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(nearest.getString("loanId"), detail.getStringExtra("loanid"));

        MainData data = new MainData(main, (TextView) main.findViewById(R.id.describe_txt), (TextView) main.findViewById(R.id.repayment_num),
                (TextView) main.findViewById(R.id.repayment_date), (TextView) main.findViewById(R.id.repayment_size));
        // The first fetch sees the two loans; the store is then emptied, so the second fetch sees
        // none.
        data.getLoans();
        settle(100);
        server.store.loans.clear();
        data.getLoans();
        settle(100);
        data.BMdetail();
        // After the empty fetch, BMdetail starts nothing, so the loan from the first fetch is no
        // longer used.
        assertEquals(null, nextActivity(main));
    }

    @Test
    public void avatarIsCroppedUploadedAndShownFromTheDrawerAndTheMeTab() throws Exception {
        final JSONObject customer = logIn(PHONE, "abc123");
        MainActivity main = home();
        click(main, R.id.iv_my_avatar);
        pickAndCrop(main);
        ImageView drawerAvatar = (ImageView) main.findViewById(R.id.iv_my_avatar);
        // The drawer image turns into the 300-wide cropped bitmap only after the upload has been
        // answered.
        await(() -> drawerAvatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) drawerAvatar.getDrawable()).getBitmap().getWidth() == 300);
        String url = customer.getString("headimgUrl");
        assertEquals(url, BaseService.getInstance().userInfo.headimgUrl);
        // The stored file name is the part of the url after its last '/'.
        assertTrue(server.store.files.containsKey(url.substring(url.lastIndexOf('/') + 1)));

        View me = fragment(main, R.id.my_fragment).getView();
        me.findViewById(R.id.iv_my_avatar).performClick();
        pickAndCrop(main);
        ImageView meAvatar = me.findViewById(R.id.iv_my_avatar);
        await(() -> meAvatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) meAvatar.getDrawable()).getBitmap().getWidth() == 300);
        // A second upload from the me tab gives a new url, and it is written to both the server
        // record and the cached info.
        assertNotEquals(url, customer.getString("headimgUrl"));
        assertEquals(customer.getString("headimgUrl"), BaseService.getInstance().userInfo.headimgUrl);
    }

    /** Replies that come once the home screen is gone (its fragments detached, their views unbound) are dropped. */
    @Test
    public void repliesAfterTheHomeScreenIsGoneAreDropped() throws Exception {
        JSONObject customer = logIn(PHONE, "abc123");
        synchronized (server.store) { // the server answers once the screen is gone
            ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class).setup();
            // This click's request is held by the lock until after destroy. settle then lets the
            // late reply arrive with no screen to take it.
            left.get().findViewById(R.id.loan_btn).performClick();
            left.pause().stop().destroy();
        }
        settle(100);

        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        settle(300);
        // Drops the screen's own first started intent before the avatar click.
        Shadows.shadowOf(home.get()).getNextStartedActivity();
        fragment(home.get(), R.id.my_fragment).getView().findViewById(R.id.iv_my_avatar).performClick();
        pickAndCrop(home.get());
        // Waits for the upload request to finish.
        waitForRequests();
        synchronized (server.store) {
            // Running the main looper inside the lock handles the upload's answer but keeps the
            // follow-up url request unanswered until the screen is destroyed.
            ShadowLooper.idleMainLooper(); // the upload's answer sends the avatar's url
            home.pause().stop().destroy();
        }
        settle(100);
        // The url request started before destroy still reaches the server and updates the shared
        // user info.
        assertEquals(customer.getString("headimgUrl"), BaseService.getInstance().userInfo.headimgUrl);
    }

    @Test
    public void expiredVerificationIsPromptedOnce() throws Exception {
        JSONObject customer = logIn(PHONE, "abc123");
        // With oldStatus 1, an expired verification is prompted by a dialog on window focus. The
        // zfbStatus check comes before the mobileStatus one, so the second dialog only appears
        // once zfbStatus is 2.
        customer.put("oldStatus", 1);
        customer.put("mobileStatus", 0);
        customer.put("zfbStatus", 0);
        MainActivity main = home();
        main.onWindowFocusChanged(true);
        AlertDialog alipay = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("支付宝认证已过期", Shadows.shadowOf(alipay).getTitle().toString());
        // A second focus change shows no new dialog; the latest dialog is still the same object.
        main.onWindowFocusChanged(true);
        assertSame(alipay, ShadowAlertDialog.getLatestAlertDialog());
        // The dialog's positive button leads to AuthCenterActivity.
        alipay.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle(50);
        assertEquals(AuthCenterActivity.class, nextActivity(main));

        customer.put("zfbStatus", 2);
        main = home();
        main.onWindowFocusChanged(true);
        assertEquals("运营商认证已过期", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void pushedNoticesAreListedPagedMarkedReadAndDeleted() throws Exception {
        logIn(PHONE, "abc123");
        // The database must exist before push delivery stores notices.
        InitService.getInstance(app).initDatabase().initPush();
        notice("1", null, "2024-05-01 10:00:00", "全员通知", "http://agent.example/repay.list");
        notice("2", PHONE, "2024-05-03 09:00:00", "还款提醒", "");
        notice("2", "13900000009", "2024-05-04 08:00:00", "别人的通知", "");
        settle(100);
        SystemNotifyActivity list = launch(SystemNotifyActivity.class);
        settle(300);
        View root = list.getWindow().getDecorView();
        // Only the broadcast and PHONE's notice are listed, newest date first; the other account's
        // notice is stored but hidden.
        assertEquals(Arrays.asList("还款提醒", "全员通知"), titles(root));
        for (SystemNotify n : InitService.getInstance(app).getDaoSession().getSystemNotifyDao().loadAll()) {
            // Stored notices for this account or for everyone are unread "0"; another account's
            // notice is stored as "1".
            assertEquals(n.getPhone() == null || n.getPhone().equals(PHONE) ? "0" : "1", n.getIsread());
        }
        // The second row is the broadcast, whose appUrl makes its button open
        // RepaymentTotalActivity.
        all(root, R.id.tv_notify_bottom).get(1).performClick();
        assertEquals(RepaymentTotalActivity.class, nextActivity(list));
        // Both visible notices are already shown, so loading more only toasts.
        list.onLoadMore();
        assertEquals("没有更多消息了～", toast());

        // Long-clicking the first row, PHONE's notice, and choosing the first dialog item deletes
        // it. The database then keeps 2 of the 3 stored notices.
        all(root, R.id.system_ll).get(0).performLongClick();
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        settle(300);
        assertEquals("删除成功", toast());
        assertEquals(Arrays.asList("全员通知"), titles(root));
        assertEquals(2, InitService.getInstance(app).getDaoSession().getSystemNotifyDao().count());

        for (int i = 10; i < 20; i++) {
            // Ten broadcasts dated 06-10 to 06-19 go past one page.
            notice("1", null, "2024-06-" + i + " 10:00:00", "通知" + i, "");
        }
        settle(100);
        // A refresh shows a page of 10, newest "通知19" first. Loading more adds the one remaining
        // visible notice, the 05-01 broadcast, for 11 rows; the other account's notice stays
        // hidden.
        list.onRefresh();
        settle(300);
        // The row's parent is the list's RecyclerView.
        RecyclerView rows = (RecyclerView) ((ViewGroup) all(root, R.id.system_ll).get(0).getParent());
        assertEquals(10, rows.getAdapter().getItemCount());
        assertEquals("通知19", titles(root).get(0));
        list.onLoadMore();
        settle(300);
        assertEquals(11, rows.getAdapter().getItemCount());

        List<SystemNotify> stored = InitService.getInstance(app).getDaoSession().getSystemNotifyDao().loadAll();
        // Renders row 0 through SystemMessageAdapter's getView straight from the stored list.
        View row = new SystemMessageAdapter(list, stored).getView(0, null, rows);
        assertEquals(stored.get(0).getMTitle(), ((TextView) row.findViewById(R.id.tv_notify_title)).getText().toString());
    }

    private static List<String> titles(View root) {
        // Titles of all notice rows, in layout order.
        List<String> out = new ArrayList<>();
        for (View v : all(root, R.id.tv_notify_title)) {
            out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    @Test
    public void homeTabShowsTheServersBannersFiguresAndEntries() throws Exception {
        JSONObject customer = logIn(PHONE, "abc123");
        // 30000 used against the 1000.00 default credit leaves 100000 − 30000 = 70000, shown as
        // "700.00".
        customer.put("usedCredit", 30000);
        BaseService.getInstance().userInfo.usedCredit = 30000;
        MainActivity main = home();
        View tab = fragment(main, R.id.home_fragment).getView();
        ViewPager pager = tab.findViewById(R.id.viewPager);
        // The pager holds 4 pages while the indicator has 2 dots, so the cycling pager has more
        // pages than there are banners.
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        assertEquals(2, ((LinearLayout) tab.findViewById(R.id.layout_viewpager_indicator)).getChildCount());
        ImageView first = (ImageView) pager.getChildAt(0);
        // The first page's image becomes the 320-wide bitmap the server serves for the banner.
        await(() -> first.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) first.getDrawable()).getBitmap().getWidth() == 320);
        assertEquals("1000.00", ((TextView) tab.findViewById(R.id.position_txt)).getText().toString());
        assertEquals("700.00", ((TextView) tab.findViewById(R.id.surplus_txt)).getText().toString());

        tab.findViewById(R.id.repayment_rl).performClick();
        assertEquals(RepaymentTotalActivity.class, nextActivity(main));
        settle(100);
        for (String status : new String[]{"certificationStatus", "cardBindStatus", "mobileStatus", "zfbStatus"}) {
            customer.put(status, 2);
        }
        // The home tab's loan button follows the same credit and verification checks as the drawer
        // entry.
        customer.put("usedCredit", 100000);
        tab.findViewById(R.id.loan_btn).performClick();
        await(() -> "您的信用额度已全部用完".equals(toast()));
        customer.put("zfbStatus", 0);
        tab.findViewById(R.id.loan_btn).performClick();
        popupClick(R.id.tv_authentication_now);
        assertEquals(AuthCenterActivity.class, nextActivity(main));

        // Without cycling a page's click reports its own banner.
        CycleViewPager banners = (CycleViewPager) fragment(main, R.id.home_fragment).getChildFragmentManager()
                .findFragmentById(R.id.fragment_cycle_viewpager_content);
        List<ImageView> views = Arrays.asList(new ImageView(main), new ImageView(main));
        List<ImageVo.Image> images = Arrays.asList(new ImageVo().new Image(), new ImageVo().new Image());
        List<ImageVo.Image> clicked = new ArrayList<>();
        // Cycling is turned off before setData, so pager page i is views[i].
        banners.setCycle(false);
        banners.setData(views, images, (info, position, view) -> clicked.add(info));
        for (int page : new int[]{1, 0}) {
            pager.setCurrentItem(page, false);
            views.get(page).performClick();
        }
        // Clicking page 1 and then page 0 records images 1 and 0 in that order.
        assertEquals(Arrays.asList(images.get(1), images.get(0)), clicked);
    }

    @Test
    public void meTabCallsAndOpensTheOnlineChat() throws Exception {
        MainActivity main = home();
        View me = fragment(main, R.id.my_fragment).getView();
        // These checks run logged out.
        assertEquals(View.VISIBLE, me.findViewById(R.id.login_normal).getVisibility());
        me.findViewById(R.id.rl_contact_us).performClick();
        popupClick(R.id.rl_call);
        Intent call = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // The dial intent's data is the phone_number string resource as it stands.
        assertEquals(main.getString(R.string.phone_number), call.getData().toString());
        // Settles before reopening the popup for the online chat option.
        settle(100);
        me.findViewById(R.id.rl_contact_us).performClick();
        // The online option opens the chat library's ConsultActivity.
        popupClick(R.id.rl_online);
        assertEquals(ConsultActivity.class, nextActivity(main));
    }
}
