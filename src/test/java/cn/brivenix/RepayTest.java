/*
 * Checks the repayment overview, the repay screen and the renew screen under Robolectric against
 * the test server, whose store the @Before method fills with three loans for one logged-in
 * customer. overview() follows the home screen's repayment entry to RepaymentTotalActivity and
 * waits for its list. open() then presses a button in the first row, which is the overdue loan,
 * and builds the screen that press starts, so each screen gets the intent the app itself made.
 * Payment tests read the orders the server recorded and swap the static answer of AlipayCashier or
 * LianLianCashier, putting the previous one back in a finally block.
 */
package cn.brivenix;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.brivenix.activity.MainActivity;
import cn.brivenix.activity.RenewActivity;
import cn.brivenix.activity.RepaySuccessActivity;
import cn.brivenix.activity.RepaymentActivity;
import cn.brivenix.activity.RepaymentTotalActivity;
import cn.brivenix.data.vo.QuickPayMentBody;

import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import paysdk.AlipayCashier;
import paysdk.LianLianCashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The repayment overview, repaying and renewing a loan. */
public class RepayTest extends AppTest {

    /**
     * One day in milliseconds, kept as a long so the offsets subtracted from currentTimeMillis
     * stay long arithmetic.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    /**
     * The overdue loan's record, kept so tests can compare its endTime, loanId and loanStatus with
     * what the screens and orders show.
     */
    private JSONObject overdue;

    /** A customer with a loan of 1000.00 three days overdue (30.00 late fee), one of 500.00 not due, one repaid. */
    @Before
    public void loans() {
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        JSONObject customer = logIn("13800000008", "abc123");
        long now = System.currentTimeMillis();
        // Amounts are in fen, so 100000 is the 1000.00 principal. A start of ten days less an hour
        // back is what the overview shows as three late days with a 30.00 late fee. The status 6
        // given here is checked unchanged after a cancelled payment.
        overdue = server.store.addLoan(customer, 100000, 10000, now - 10 * DAY + 3600000, 6);
        // Started a day ago, so not yet due: it is listed at 500.00 with its renew button hidden.
        server.store.addLoan(customer, 50000, 5000, now - DAY, 3);
        // Left out of the overview's count and total, which add up only the other two loans.
        server.store.addLoan(customer, 80000, 8000, now - 20 * DAY, 5);
    }

    /** The overview opened from the home screen's repayment entry, once its loans have arrived. */
    private RepaymentTotalActivity overview() throws Exception {
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.repayment_rl);
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        // The customer is logged in, so the entry opens the overview itself.
        assertEquals(RepaymentTotalActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric does not start the recorded intent, so the activity is built from it,
        // keeping any extras the home screen put in.
        final RepaymentTotalActivity total = Robolectric.buildActivity(RepaymentTotalActivity.class, intent).setup().get();
        // The loans load asynchronously; until they arrive the list has no adapter and reading
        // rows would fail.
        await(() -> ((ListView) total.findViewById(R.id.lv_repay)).getAdapter() != null);
        return total;
    }

    private static View row(RepaymentTotalActivity total, int position) {
        ListView list = (ListView) total.findViewById(R.id.lv_repay);
        // A null convertView asks the adapter for a new row, so the row can be read whether or not
        // the ListView has laid it out.
        return list.getAdapter().getView(position, null, list);
    }

    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The screen a row's button opens. */
    private <A extends android.app.Activity> A open(Class<A> type, int button) throws Exception {
        RepaymentTotalActivity total = overview();
        // Row 0 is the overdue loan, so every screen opened here is for the 1000.00 loan with its
        // 30.00 late fee.
        row(total, 0).findViewById(button).performClick();
        return Robolectric.buildActivity(type, Shadows.shadowOf(total).getNextStartedActivity()).setup().get();
    }

    @Test
    public void overviewListsTheOpenLoansWithTheirAmounts() throws Exception {
        RepaymentTotalActivity total = overview();
        // 1530.00 is 1030.00 for the overdue loan with its late fee plus 500.00 for the one not
        // yet due; the repaid loan adds nothing.
        assertEquals("1530.00", text(total, R.id.borrow_money));
        assertEquals("2", text(total, R.id.borrow_num));
        assertEquals("1", text(total, R.id.delay_num));
        // The screen shows characters 5 to 9 of the overdue loan's endTime as its date.
        assertEquals(overdue.getString("endTime").substring(5, 10), text(total, R.id.repay_date));
        assertEquals(2, ((ListView) total.findViewById(R.id.lv_repay)).getAdapter().getCount());
        View late = row(total, 0);
        // 1030.00 = 1000.00 principal + 30.00 late fee.
        assertEquals("1030.00", rowText(late, R.id.tv_req_money));
        assertEquals("30.00", rowText(late, R.id.tv_fee_money));
        assertEquals("3", rowText(late, R.id.tv_late_days));
        View due = row(total, 1);
        assertEquals("500.00", rowText(due, R.id.tv_req_money));
        // Only the overdue row keeps its renew button, which the renew test presses through
        // open().
        assertEquals(View.GONE, due.findViewById(R.id.tv_renew_money).getVisibility());
    }

    @Test
    public void repayUnpaidShowsTheCancelMessageAndPaidReachesTheSuccessScreen() throws Exception {
        final RepaymentActivity repay = open(RepaymentActivity.class, R.id.tv_repay);
        assertEquals("1030.00 元", text(repay, R.id.pay_total_money));
        // With the default cashier answer, the payment ends as cancelled.
        click(repay, R.id.sure_repayment);
        await(() -> "用户中途取消支付操作".equals(toast()));
        JSONObject order = server.store.orders.get(0);
        // Type "2" is the repayment order, where the renewal's order is type "1".
        assertEquals("2", order.getString("type"));
        assertEquals(overdue.getString("loanId"), order.getString("loanId"));
        // money_order is in yuan with two decimals while latefee is in fen: 3000 fen is the 30.00
        // late fee.
        assertEquals("1030.00", order.getString("money_order"));
        assertEquals("3000", order.getString("latefee"));
        // A cancelled payment leaves the loan's status as it was set up.
        assertEquals(6, overdue.getIntValue("loanStatus"));
        assertNull(Shadows.shadowOf(repay).getNextStartedActivity());

        AlipayCashier.Answer unpaid = AlipayCashier.answer;
        // resultStatus 9000 is the answer the repay screen takes as paid, which leads to the
        // success screen below.
        AlipayCashier.answer = orderInfo -> {
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            return result;
        };
        try {
            // Running the main looper a second on lets the click debounce from the first press
            // end, so the second press is taken.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            click(repay, R.id.sure_repayment);
            final Intent[] success = new Intent[1];
            await(() -> (success[0] = Shadows.shadowOf(repay).getNextStartedActivity()) != null);
            assertEquals(RepaySuccessActivity.class.getName(), success[0].getComponent().getClassName());
            // paymoney carries the same yuan string as the order.
            assertEquals("1030.00", success[0].getStringExtra("paymoney"));
        } finally {
            AlipayCashier.answer = unpaid;
        }
    }

    /** LianLian's result: its message only when unpaid, the success screen on "0000". */
    @Test
    public void lianLianMessageShowsOnlyWhenUnpaid() throws Exception {
        final RepaymentActivity repay = open(RepaymentActivity.class, R.id.tv_repay);
        // startLian2Pay is private; calling it by reflection hands LianLianCashier a body with
        // only money_order set, without building an order first.
        Method pay = RepaymentActivity.class.getDeclaredMethod("startLian2Pay", QuickPayMentBody.class);
        pay.setAccessible(true);
        QuickPayMentBody body = new QuickPayMentBody();
        body.money_order = "1030.00";
        pay.invoke(repay, body);
        await(() -> "用户取消支付".equals(toast()));

        // Clearing earlier toasts means the assertNull below fails only if the paid answer itself
        // shows one.
        ShadowToast.reset();
        LianLianCashier.Answer unpaid = LianLianCashier.answer;
        // ret_code 0000 is the answer the screen takes as paid.
        LianLianCashier.answer = order -> "{\"ret_code\":\"0000\",\"ret_msg\":\"交易成功\"}";
        try {
            pay.invoke(repay, body);
            await(() -> nextActivity(repay) == RepaySuccessActivity.class);
            assertNull(toast());
        } finally {
            LianLianCashier.answer = unpaid;
        }
    }

    @Test
    public void renewTakesTheFeeFromTheConfigAndPaysAnOrderOfTypeOne() throws Exception {
        // With 3 and 10 per cent of the 1000.00 loan, the fee comes to 30.00 + 100.00 = 130.00.
        server.store.config.put("interestDay", 3);
        server.store.config.put("magFeeDay", 10);
        final RenewActivity renew = open(RenewActivity.class, R.id.tv_renew_money);
        // The config arrives asynchronously, and the fee reads 0.00 until it does.
        await(() -> !"0.00 元".equals(text(renew, R.id.handlefee)));
        assertEquals("130.00 元", text(renew, R.id.handlefee));
        // 160.00 is the 130.00 fee plus the 30.00 late fee.
        assertEquals("=160.00 元", text(renew, R.id.should_money));
        click(renew, R.id.sure_repayment);
        await(() -> "用户中途取消支付操作".equals(toast()));
        JSONObject order = server.store.orders.get(0);
        assertEquals("1", order.getString("type"));
        // payMoney is in fen and money_order in yuan for the same 160.00.
        assertEquals("16000", order.getString("payMoney"));
        assertEquals("160.00", order.getString("money_order"));
    }

    @Test
    public void renewWithoutTheConfigDoesNotPay() throws Exception {
        // With the server stopped the config request fails, so the screen is built directly with
        // the extras the overview would pass.
        server.stop();
        Intent intent = new Intent(app, RenewActivity.class).putExtra("reqmoney", 100000).putExtra("loanid", "1");
        RenewActivity renew = Robolectric.buildActivity(RenewActivity.class, intent).setup().get();
        settle(500);
        click(renew, R.id.sure_repayment);
        assertEquals("数据请求失败，请检查网络", toast());
        ShadowLooper.idleMainLooper(); // lets ButterKnife's click debounce end within this test
        // The press stops at the error toast, so no order reaches the store.
        assertEquals(0, server.store.orders.size());
    }
}
