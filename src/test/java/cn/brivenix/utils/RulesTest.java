/*
 * Pins the money arithmetic of CaculateMoney and MoneyDecimal, the input checks of PatternMatch
 * and IdCardValidate, and SliderRuler's drag output to worked numbers from the screens that use
 * them. Money passes between fen, an integer count of hundredths, and two-decimal yuan strings,
 * and the tests check both directions. The ruler test mounts the view in a FrameLayout, feeds it
 * touch sequences through drag() and records each value its listener reports.
 */
package cn.brivenix.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.brivenix.view.SliderRuler;

/**
 * The money maths of the loan, repayment and renewal screens, the input checks, and the loan ruler.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    private final MoneyDecimal money = MoneyDecimal.getInstance();

    @Test
    public void loanScreenFiguresAgreeWithTheFeeSentOn() {
        // LoanNextActivity.refreshAmounts: 1500 yuan, 1% interest, 10% management fee.
        CaculateMoney c = new CaculateMoney();
        // 1% of 1500 is 15.00.
        assertEquals("15.00", c.formatMoney(c.calcInterest(1500, 1)));
        assertEquals("150.00", c.formatMoney(c.calcManageFee(1500, 10)));
        // 1500 - 15.00 - 150.00 = 1335.00.
        assertEquals("1335.00", c.formatMoney(c.calcRemaining(1500, 1, 10)));
        // handleFee (fen) is the shown interest plus fee.
        assertEquals(16500, money.calcFeeAmount(1500 * 100, 1, 10));
        assertEquals("4.50", c.formatMoney(c.calcInterest(150, 3)));
        // 3% of 150 is 450 fen and 7% is 1050 fen.
        assertEquals(450 + 1050, money.calcFeeAmount(150 * 100, 3, 7));
    }

    @Test
    public void repaymentAmountsConvertBetweenFenAndYuan() {
        assertEquals("1000.00", money.formatYuan(100000));
        assertEquals("0.05", money.formatYuan(5));
        assertEquals("0.00", money.formatYuan(0));
        // Negative amounts keep their sign and two decimals.
        assertEquals("-2.10", money.formatYuan(-210));
        // RepaymentActivity.requestRepayment: principal "1000.00" and late fee "2.10".
        String borrow = money.formatYuan(100000);
        String late = money.formatYuan(210);
        // "1000.00" + "2.10" gives 100210 fen, returned as a string.
        assertEquals("100210", money.sumToFen(borrow, late));
        assertEquals("210", money.toFen(late));
        assertEquals("0", money.toFen(money.formatYuan(0)));
    }

    @Test
    public void renewalFeeFollowsTheRenewScreensSteps() {
        // RenewActivity.handleConfig on 1000.50 yuan with 3% interest and 7% management fee.
        String loanMoney = money.formatYuan(100050);
        // Cutting at the dot drops the fraction, so "1000.50" becomes 1000.
        int yuan = Integer.parseInt(loanMoney.substring(0, loanMoney.indexOf(".")));
        // 3% of 1000 is 30.00 yuan, rounded to 3000 fen.
        long interest = Math.round(money.calcInterestNoTruncate(yuan, money.percentToRate((float) 3)) * 100);
        long fee = Math.round(money.calcInterestNoTruncate(yuan, money.percentToRate(7)) * 100);
        assertEquals(3000, interest);
        assertEquals(7000, fee);
        // 7% of 1234 is 86.38 yuan, so the fraction is kept down to the fen.
        assertEquals(8638, Math.round(money.calcInterestNoTruncate(1234, money.percentToRate(7)) * 100));
        // 3000 + 7000 + 210 = 10210 fen, shown as 102.10.
        assertEquals("102.10", money.formatYuan((int) (interest + fee) + 210));
    }

    @Test
    public void mobileNumberCheck() {
        PatternMatch p = PatternMatch.getInstance();
        for (String ok : new String[]{"13800138000", "19912345678", "15000000000"}) {
            assertTrue(ok, p.isMobileNumber(ok));
        }
        // Rejected: a 12 prefix, ten and twelve digits, a letter, a leading 2, empty and null.
        for (String bad : new String[]{"12800138000", "1380013800", "138001380001", "1380013800a", "23800138000", "", null}) {
            assertFalse(bad, p.isMobileNumber(bad));
        }
    }

    @Test
    public void passwordCheck() {
        PatternMatch p = PatternMatch.getInstance();
        for (String ok : new String[]{"abc123", "123456", "A1b2C3d4E5f6G7h8"}) {
            assertTrue(ok, p.isPassword(ok));
        }
        // Rejected: five and seventeen characters, a space, an underscore, Chinese characters,
        // empty and null.
        for (String bad : new String[]{"abc12", "A1b2C3d4E5f6G7h8i", "abc 123", "abc_123", "密码abc123", "", null}) {
            assertFalse(bad, p.isPassword(bad));
        }
    }

    @Test
    public void chineseNameCheck() {
        for (String ok : new String[]{"张三", "欧阳娜娜", "买买提·吐尔逊"}) {
            assertTrue(ok, IdCardValidate.isChineseName(ok));
        }
        // Rejected: a single character, Latin letters, a digit, a space, a dot at either end,
        // empty and null.
        for (String bad : new String[]{"张", "Zhang San", "张3", "张 三", "·张三", "张三·", "", null}) {
            assertFalse(bad, IdCardValidate.isChineseName(bad));
        }
    }

    @Test
    public void rulerReportsHundredsOfYuanWithinTheAvailableCredit() {
        // LoanNextActivity.setupRuler with 20 hundreds of yuan available: init(20 + 2, ..., 15).
        SliderRuler ruler = new SliderRuler(RuntimeEnvironment.getApplication(), null);
        new FrameLayout(RuntimeEnvironment.getApplication()).addView(ruler);
        // 22 is the available 20 plus 2, as the comment above says; 50 is the step width in dp, as
        // the unit below shows.
        ruler.init(22, new ColorDrawable(1), new ColorDrawable(2), new ColorDrawable(3), 50, 9, 2, 15);
        List<Integer> heard = new ArrayList<>();
        ruler.setSliderChangedListener(heard::add);
        float unit = 50 * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
        // Two steps left from the start of 15 hundreds report 1500, then 1600 and 1700.
        drag(ruler, 500, 500 - 2 * unit);
        // A drag far past the end stops at 2000, the 20 hundreds available.
        drag(ruler, 500, -100000);
        // A drag far the other way stops at 100.
        drag(ruler, 500, 100000);
        assertEquals(Arrays.asList(1500, 1600, 1700, 2000, 100), heard);
    }

    private static void drag(SliderRuler ruler, float from, float to) {
        long t = SystemClock.uptimeMillis();
        // Each drag is a down, a move halfway, a move to the end and an up, 10 ms apart at a fixed
        // y.
        ruler.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 10, 0));
        ruler.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (from + to) / 2, 10, 0));
        ruler.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, to, 10, 0));
        ruler.onTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, to, 10, 0));
    }
}
