package cn.brivenix.activity;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import cn.brivenix.view.SliderRuler;

/**
 * Updates the amount label and recalculates all figures each time the slider value changes.
 */
class LoanNextActivity$2 implements SliderRuler.SliderChangedListener {
    final LoanNextActivity activity;

    LoanNextActivity$2(LoanNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSliderChanged(int value) {
        String curr = value + "";
        String decimalSuffix = ".00";
        String curren = curr + decimalSuffix;
        SpannableStringBuilder sp = new SpannableStringBuilder(curren);
        // The integer part is drawn at 24dp and the fixed ".00" suffix at 20dp. For example, 100
        // becomes "100.00", with spans covering 0–3 and 3–6.
        sp.setSpan(new AbsoluteSizeSpan(24, true), 0, curr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //修改“100”的字号
        sp.setSpan(new AbsoluteSizeSpan(20, true), curr.length(), curren.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//修改“.00”的字号
        activity.loanamount.setText(sp);
        // loanAmount is set before refreshAmounts runs, so the recalculation uses the new value.
        activity.loanAmount = value;
        activity.refreshAmounts();
    }
}
