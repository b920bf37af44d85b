/*
 * Robolectric tests for the borrowing flow against the test server: the contact form, the amount
 * ruler with fees from the server config, contract and signing, the order list and the loan
 * detail. verified() edits the server's customer record and replaces the cached user info with the
 * same record, parsed as a login reply, so screens and server agree without a new login.
 * fromHome() opens a screen from the home screen by building the started intent with Robolectric,
 * which carries over its extras. Money is counted in hundredths: 170000 is shown as "1700.00".
 */
package cn.brivenix;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import backend.Store;
import cn.brivenix.activity.BMdetailActivity;
import cn.brivenix.activity.ContractActivity;
import cn.brivenix.activity.LoanNextActivity;
import cn.brivenix.activity.LoanOrderActivity;
import cn.brivenix.activity.MainActivity;
import cn.brivenix.activity.MyLoanActivity;
import cn.brivenix.activity.RepaymentActivity;
import cn.brivenix.activity.SignActivity;
import cn.brivenix.activity.SuccessActivity;
import cn.brivenix.adapter.LoanOrderAdapter;
import cn.brivenix.data.vo.LoanOrderVo;
import cn.brivenix.data.vo.LoginByPhoneVo;
import cn.brivenix.services.BaseService;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Emergency contacts, amount and fees, contract, sign and submit, orders, loan detail. */
public class LoanTest extends AppTest {

    private static final long DAY = 24 * 3600 * 1000L;
    /**
     * Set by fromHome, so a test can still read the home screen after moving on.
     */
    private MainActivity home;

    /** A logged-in customer with the four verifications passed and a bank card (credit 1000 yuan). */
    private JSONObject verified(int hasElinkman) {
        JSONObject c = logIn("13800000009", "abc123");
        for (String step : new String[]{"certificationStatus", "cardBindStatus", "mobileStatus", "zfbStatus"}) {
            c.put(step, 2);
        }
        c.put("hasElinkman", hasElinkman);
        c.put("bankName", "招商银行");
        c.put("cardNumber", "6225880212345678");
        // The storage permissions are granted up front, so screens go straight on without asking.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The server's body for this customer is wrapped as {"body":…}, the shape LoginByPhoneVo
        // parses, and replaces the cached user info.
        BaseService.getInstance().userInfo = JSON.parseObject("{\"body\":" + Store.body(c, BaseService.getInstance().token)
                + "}", LoginByPhoneVo.class).body;
        return c;
    }

    /** Taps a view of the home screen and builds the screen it opens. */
    @SuppressWarnings("unchecked")
    private <A extends Activity> A fromHome(int id, Class<A> type) throws Exception {
        final MainActivity main = home = launch(MainActivity.class);
        settle(300);
        tap(main, id);
        final Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent while waiting, so it cannot be read twice.
        await(() -> (next[0] = Shadows.shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    private static void tap(Activity activity, int id) {
        click(activity, id);
        // Runs the work the click posted to the main thread before the test checks the result.
        ShadowLooper.idleMainLooper();
    }

    private static void touch(View view, int action, float x) {
        // A touch at height 100 with zero times; only x and the action vary between calls.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 100, 0));
    }

    private static RecyclerView rows(Activity activity) {
        // The pull-to-load view's first child holds the list; the first RecyclerView among its
        // children is returned.
        ViewGroup swipe = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.pullLoadMoreRecyclerView)).getChildAt(0);
        for (int i = 0; ; i++) {
            if (swipe.getChildAt(i) instanceof RecyclerView) {
                return (RecyclerView) swipe.getChildAt(i);
            }
        }
    }

    private static String row(RecyclerView list, int position, int id) {
        // The holder is null until the row is laid out, which is why callers idle the main looper
        // first.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id))
                .getText().toString();
    }

    @Test
    public void contactsAreCheckedAndSaved() throws Exception {
        JSONObject c = verified(0);
        MyLoanActivity form = fromHome(R.id.rl_loan, MyLoanActivity.class);
        EditText name1 = (EditText) form.findViewById(R.id.contacts_one), phone1 = (EditText) form.findViewById(R.id.phone_one);
        // A Latin name fails the Chinese-name check and sets an error on the field.
        name1.setText("Tom");
        ((EditText) form.findViewById(R.id.contacts_two)).setText("李四");
        ((EditText) form.findViewById(R.id.phone_two)).setText("13900000002");
        tap(form, R.id.loan_next);
        assertEquals("请输入正确中文名字", name1.getError().toString());
        name1.setText("张三");
        tap(form, R.id.relationship_one);
        // Each relationship field opens a popup; picking parent and friend fills the saved
        // "relation" labels.
        Shadows.shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.relationship_parent).performClick();
        tap(form, R.id.relationship_two);
        Shadows.shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.relationship_friend).performClick();
        phone1.setText("1380000");
        tap(form, R.id.loan_next);
        assertEquals("您输入的手机号有误，请认真输入", phone1.getError().toString());
        // The registration phone, set in verified(), is refused as a contact with a toast.
        phone1.setText("13800000009");
        tap(form, R.id.loan_next);
        assertEquals("联系人电话不能与注册手机号相同，请重新输入", toast());

        phone1.setText("13900000001");
        tap(form, R.id.loan_next);
        await(() -> Shadows.shadowOf(form).peekNextStartedActivity() != null);
        assertEquals(LoanNextActivity.class, nextActivity(form));
        // Saving sets hasElinkman to 1 and stores both contacts in form order.
        assertEquals(1, c.getIntValue("hasElinkman"));
        JSONObject first = c.getJSONArray("persons").getJSONObject(0);
        assertEquals("张三 13900000001 父母", first.getString("name") + " " + first.getString("phoneNo") + " " + first.getString("relation"));
        assertEquals("朋友", c.getJSONArray("persons").getJSONObject(1).getString("relation"));
    }

    @Test
    public void sliderSetsInterestFeeAndReceivedAmountFromTheConfig() throws Exception {
        JSONObject c = verified(1);
        c.put("authedCredit", 300000);
        c.put("usedCredit", 50000);
        // With 300000 authed and 50000 used, 2500 left; the ruler starts at 1500.00. Interest is
        // 1500 × 3 / 100 = 45.00, the fee 1500 × 5 / 100 = 75.00, and the amount received 1500 −
        // 45 − 75 = 1380.00.
        server.store.config.put("interestDay", 3);
        server.store.config.put("magFeeDay", 5);
        final LoanNextActivity loan = fromHome(R.id.rl_loan, LoanNextActivity.class);
        await(() -> "借款利息".equals(text(loan, R.id.interest_tv)));
        // 2500 yuan left: the ruler starts at tick 15, 1500 yuan.
        assertEquals("1500.00", text(loan, R.id.loanamount));
        assertEquals("45.00元 75.00元 1380.00元", text(loan, R.id.interest_txt) + " " + text(loan, R.id.magfee_txt)
                + " " + text(loan, R.id.arrival_money));
        // The card shows the bank name and the last four digits of cardNumber.
        assertEquals("招商银行 （5678）", text(loan, R.id.bank_card));

        View ruler = loan.findViewById(R.id.weight_ruler);
        // Two ticks are 2 × 50 dp converted to pixels. Dragging left by that raises 1500 to 1700,
        // so one tick is 100 yuan.
        float twoTicks = 2 * 50 * app.getResources().getDisplayMetrics().density;
        touch(ruler, MotionEvent.ACTION_DOWN, 300);
        touch(ruler, MotionEvent.ACTION_MOVE, 300 - twoTicks);
        touch(ruler, MotionEvent.ACTION_UP, 300 - twoTicks);
        assertEquals("1700.00", text(loan, R.id.loanamount));
        // At 1700: 1700 × 3 / 100 = 51, 1700 × 5 / 100 = 85, 1700 − 136 = 1564.
        assertEquals("51.00元 85.00元 1564.00元", text(loan, R.id.interest_txt) + " " + text(loan, R.id.magfee_txt)
                + " " + text(loan, R.id.arrival_money));
        tap(loan, R.id.loannext);
        Intent contract = Shadows.shadowOf(loan).getNextStartedActivity();
        assertEquals(ContractActivity.class.getName(), contract.getComponent().getClassName());
        assertEquals(170000, contract.getIntExtra("reqMoney", 0));
        // handleFee is interest plus fee in hundredths: 5100 + 8500 = 13600.
        assertEquals(13600, contract.getIntExtra("handleFee", 0));
    }

    @Test
    public void contractPageLeadsToSigningWithTheAmounts() {
        Intent in = new Intent(app, ContractActivity.class).putExtra("reqMoney", 170000).putExtra("handleFee", 13600);
        ContractActivity contract = Robolectric.buildActivity(ContractActivity.class, in).setup().get();
        assertEquals("三方借款合同", text(contract, R.id._title_et));
        WebView page = (WebView) contract.findViewById(R.id.contract_webview);
        assertTrue(Shadows.shadowOf(page).getLastLoadedUrl().endsWith("/mobile/third-party-loan-protocol"));
        tap(contract, R.id.contract_btn);
        Intent sign = Shadows.shadowOf(contract).getNextStartedActivity();
        assertEquals(SignActivity.class.getName(), sign.getComponent().getClassName());
        // The contract screen passes both amounts on to signing unchanged.
        assertEquals(170000, sign.getIntExtra("reqMoney", 0));
        assertEquals(13600, sign.getIntExtra("handleFee", 0));
    }

    /** The screenshot works under Robolectric's default graphics: the decor view's drawing cache is built. */
    @Test
    public void signedLoanIsSubmittedAndListed() throws Exception {
        JSONObject c = verified(1);
        Intent in = new Intent(app, SignActivity.class).putExtra("reqMoney", 70000).putExtra("handleFee", 7000);
        final SignActivity sign = Robolectric.buildActivity(SignActivity.class, in).setup().get();
        tap(sign, R.id.screenshot_btn);
        // An empty pad is refused, and nothing reaches the server.
        assertEquals("签名内容不能为空", toast());
        assertTrue(server.store.loans.isEmpty());

        View pad = sign.findViewById(R.id.signhb);
        touch(pad, MotionEvent.ACTION_DOWN, 40);
        touch(pad, MotionEvent.ACTION_MOVE, 120);
        touch(pad, MotionEvent.ACTION_UP, 160);
        // Lets the stroke's delayed work run before the submit.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tap(sign, R.id.screenshot_btn);
        await(() -> Shadows.shadowOf(sign).peekNextStartedActivity() != null);
        assertEquals(SuccessActivity.class, nextActivity(sign));
        JSONObject loan = server.store.loans.get(0);
        // The stored loan keeps the amounts it was sent and has loanStatus 3.
        assertEquals("70000 7000 3", loan.getString("reqMoney") + " " + loan.getString("handleFee") + " " + loan.getString("loanStatus"));
        String image = loan.getString("signImage");
        // The file key is the url-decoded text after the last '/' of signImage; the uploaded image
        // must not be empty.
        assertTrue(server.store.files.get(java.net.URLDecoder.decode(image.substring(image.lastIndexOf('/') + 1), "UTF-8")).length > 0);
        assertEquals(70000, c.getIntValue("usedCredit"));
        // Submitting adds the 70000 to used credit on both the server and the cached info.
        assertEquals(70000, BaseService.getInstance().userInfo.usedCredit);

        SuccessActivity success = launch(SuccessActivity.class);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // One second into the countdown the label reads 3 seconds; two more seconds lead back to
        // MainActivity.
        assertEquals("3秒后自动跳转回首页", text(success, R.id.time_tv));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(MainActivity.class, nextActivity(success));

        LoanOrderActivity orders = fromHome(R.id.loan_order_rl, LoanOrderActivity.class);
        // Home now shows the 70000 used as "700.00元".
        assertEquals("700.00元", text(home, R.id.quota_used));
        await(() -> rows(orders).getAdapter().getItemCount() == 1);
        ShadowLooper.idleMainLooper();
        assertEquals("700.00元 已放款", row(rows(orders), 0, R.id.loan_limit) + " " + row(rows(orders), 0, R.id.label_txt));
    }

    @Test
    public void ordersArePaged() throws Exception {
        JSONObject c = verified(1);
        final LoanOrderActivity orders = launch(LoanOrderActivity.class);
        // With no loans the empty-list view shows before any rows load.
        await(() -> visible(orders, R.id.order_no_rl));
        long start = System.currentTimeMillis() - 10 * 3600 * 1000L;
        for (int i = 1; i <= 7; i++) {
            // Seven loans of 100 to 700 yuan, one hour apart, the last added being the newest.
            server.store.addLoan(c, i * 10000, 0, start + i * 3600 * 1000L, 3);
        }
        orders.onRefresh();
        final RecyclerView list = rows(orders);
        // Pages hold 5 rows, newest first, so row 0 is "700.00元". A second page brings the total
        // to 7, and a third load only toasts.
        await(() -> list.getAdapter().getItemCount() == 5);
        assertFalse(visible(orders, R.id.order_no_rl));
        ShadowLooper.idleMainLooper();
        assertEquals("700.00元", row(list, 0, R.id.loan_limit));
        orders.onLoadMore();
        await(() -> list.getAdapter().getItemCount() == 7);
        orders.onLoadMore();
        assertEquals("没有更多订单了～", toast());
        ShadowLooper.idleMainLooper();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = Shadows.shadowOf(orders).getNextStartedActivity();
        assertEquals(BMdetailActivity.class.getName(), detail.getComponent().getClassName());
        // Row 0 is the seventh added loan, at index 6.
        assertEquals(server.store.loans.get(6).getString("loanId"), detail.getStringExtra("loanid"));
    }

    /** A row shown for a late loan and then reused for a loan on time shows its date in the plain grey. */
    @Test
    public void reusedOrderRowDropsTheLateColor() {
        LoanOrderVo page = new LoanOrderVo();
        LoanOrderVo.Load late = page.new Load(), onTime = page.new Load();
        late.lateFlag = 1;
        late.reqTime = late.endTime = onTime.reqTime = onTime.endTime = "2024-05-01";
        LoanOrderAdapter adapter = new LoanOrderAdapter(app, Arrays.asList(late, onTime));
        // One holder bound twice, late row then on-time row, stands in for a recycled view.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(app), 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        assertEquals(0xff999999, ((TextView) row.itemView.findViewById(R.id.repayment_datetxt)).getCurrentTextColor());
    }

    @Test
    public void detailShowsLateFeesAndLeadsToRepayment() throws Exception {
        JSONObject c = verified(1);
        // Due 7 days after the request, now 3 days late: 1% of 1000 yuan a day.
        JSONObject late = server.store.addLoan(c, 100000, 10000, System.currentTimeMillis() - 10 * DAY + 3600 * 1000L, 3);
        final BMdetailActivity detail = fromHome(R.id.ll_loan_repay, BMdetailActivity.class);
        await(() -> "已逾期".equals(text(detail, R.id.tv_borrowing_state)));
        assertEquals("1000.00 100.00元", text(detail, R.id.tv_money_sum) + " " + text(detail, R.id.tv_service_charge));
        ListView fees = (ListView) detail.findViewById(R.id.lv_late_fee);
        assertEquals(4, fees.getAdapter().getCount());
        View total = fees.getAdapter().getView(3, null, fees);
        assertEquals("总额 =30.00 元", ((TextView) total.findViewById(R.id.date_tv)).getText() + " "
                + ((TextView) total.findViewById(R.id.money_detail_tv)).getText());
        assertTrue(visible(detail, R.id.epayment_or_renew));
        tap(detail, R.id.tv_immediate_repayment);
        Intent repay = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(RepaymentActivity.class.getName(), repay.getComponent().getClassName());
        // The late fee passed to repayment is that 30.00 in hundredths.
        assertEquals(3000, repay.getIntExtra("latefee", 0));
        assertEquals(late.getString("loanId"), repay.getStringExtra("loanid"));

        // A loan with status 0 is shown as under review, with no late-fee rows and no
        // repay-or-renew bar.
        JSONObject fresh = server.store.addLoan(c, 50000, 5000, System.currentTimeMillis(), 0);
        Intent in = new Intent(app, BMdetailActivity.class).putExtra("loanid", fresh.getString("loanId"));
        final BMdetailActivity review = Robolectric.buildActivity(BMdetailActivity.class, in).setup().get();
        await(() -> "审核中".equals(text(review, R.id.tv_borrowing_state)));
        assertTrue(visible(review, R.id.no_lisi_data));
        assertFalse(visible(review, R.id.epayment_or_renew));
    }
}
