/*
 * Lets the user pick a loan amount on a slider ruler and shows the interest, the management fee
 * and the resulting arrival amount for it, plus the user's bank card. On creation the activity
 * binds the views, asks the network for the daily interest and fee figures through ConfigCall, and
 * sizes the ruler from the credit left in the stored user info. The config reply and each slider
 * move both write into the activity's fields and call refreshAmounts, which recomputes all three
 * sums from loanAmount, interestDay and magFeeDay. The continue button hands the amount and the
 * computed fee to ContractActivity.
 */
package cn.brivenix.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brivenix.R;
import cn.brivenix.data.param.BaseParam;
import cn.brivenix.data.param.ConfigParam;
import cn.brivenix.data.vo.ConfigVo;
import cn.brivenix.services.BaseService;
import cn.brivenix.services.https.NetReq;
import cn.brivenix.utils.CaculateMoney;
import cn.brivenix.utils.MoneyDecimal;
import cn.brivenix.view.SliderRuler;

public class LoanNextActivity extends BaseActivity {


    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.mannage_detial)
    RelativeLayout mannageDetial;
    @Bind(R.id.loannext)
    Button loannext;
    @Bind(R.id._title_left)
    ImageView TitleLeft;
    @Bind(R.id._title_et)
    TextView TitleEt;
    @Bind(R.id.interest_tv)
    TextView interestTv;
    @Bind(R.id.magfee_tv)
    TextView magfeeTv;
    @Bind(R.id.loanamount)
    TextView loanamount;
    @Bind(R.id.weight_ruler)
    SliderRuler weightRuler;
    @Bind(R.id.interest_txt)
    TextView interestTxt;
    @Bind(R.id.magfee_txt)
    TextView magfeeTxt;
    @Bind(R.id.arrival_money)
    TextView arrivalMoney;
    @Bind(R.id.magfee_btn)
    ImageView magfeeBtn;
    @Bind(R.id.bank_card)
    TextView bankCard;
    float interestRate;     //日利息
    float magFeeRate;       //日管理率
    /**
     * These are whole-number figures from the config reply; they stay 0 until it arrives, so any
     * amounts computed before then use 0 for both.
     */
    int interestDay;        //日利息
    int magFeeDay;          //日管理费
    /**
     * Slider value as shown on the ruler; it is multiplied by 100 before being passed as reqMoney
     * or to calcFeeAmount.
     */
    int loanAmount;   //借款金额
    private NetReq netReq = new NetReq(this);

    private int authedLimit;       //已认证额度
    private int usedLimit;           //已使用额度
    private int availableLimit;       //可用额度
    private int handleFee;
    private Drawable highTickDrawable;
    private Drawable shortTickDrawable;
    private Drawable highlightTickDrawable;
    private String bankName;
    private String cardNumber;
    MoneyDecimal moneyDecimal = new MoneyDecimal();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loannext);
        // Binding must come before any view access below, because the annotated fields are null
        // until it runs.
        ButterKnife.bind(this);
        Window window = getWindow();
        setStatusBarStyle(window, true);
        setStatusBarTextStyle(window, true);
        TitleEt.setText("我要借款");
        // The config request only starts here; its reply comes back later through ConfigCall,
        // which may be after the ruler below is set up.
        requestConfig();
        loadDrawablesAndLimits();
    }


    private void loadDrawablesAndLimits() {
        highTickDrawable = getResources().getDrawable(R.drawable.gradations_high);
        shortTickDrawable = getResources().getDrawable(R.drawable.gradations_short);
        highlightTickDrawable = getResources().getDrawable(R.drawable.gradations_highlight);
        // Integer division drops the remainder, e.g. an authedCredit of 125000 gives 12, and
        // availableLimit is the difference of the two truncated values.
        authedLimit = BaseService.getInstance().userInfo.authedCredit / 10000;
        usedLimit = BaseService.getInstance().userInfo.usedCredit / 10000;
        availableLimit = authedLimit - usedLimit;
        setupRuler();
    }

    private void requestConfig() {
        ConfigParam configParam = new ConfigParam();
        configParam.data = new ConfigVo();
        netReq.request(configParam, new ConfigCall(this));
    }

    /**
     * 计算3个人民币
     */
    final void refreshAmounts() {
        CaculateMoney caculateMoney = new CaculateMoney();
        interestTxt.setText(caculateMoney.formatMoney(caculateMoney.calcInterest(loanAmount, interestDay)) + "元");
        magfeeTxt.setText(caculateMoney.formatMoney(caculateMoney.calcManageFee(loanAmount, magFeeDay)) + "元");
        arrivalMoney.setText(caculateMoney.formatMoney(caculateMoney.calcRemaining(loanAmount, interestDay, magFeeDay)) + "元");
        // Unlike the three displayed sums, the fee kept for the contract screen is computed from
        // loanAmount times 100, e.g. an amount of 12 becomes 1200.
        handleFee = moneyDecimal.calcFeeAmount(loanAmount * 100, interestDay, magFeeDay);
        bankName = BaseService.getInstance().userInfo.bankName;
        cardNumber = BaseService.getInstance().userInfo.cardNumber;
        // Only the last four characters of the card number are shown next to the bank name.
        String strsub = cardNumber.substring(cardNumber.length() - 4);
        bankCard.setText(bankName + " （" + strsub + "）");
    }

    /**
     * listener 监听
     */
    private void setupRuler() {
        // The ruler gets two more positions than the available limit. The last argument is 15 when
        // at least 15 is available and 1 otherwise, e.g. a limit of 20 gives init(22, ..., 15) and
        // a limit of 8 gives init(10, ..., 1).
        if (availableLimit >= 15) {
            weightRuler.init(availableLimit + 2, highTickDrawable, shortTickDrawable, highlightTickDrawable, 50, 9, 2, 15);
        } else {
            weightRuler.init(availableLimit + 2, highTickDrawable, shortTickDrawable, highlightTickDrawable, 50, 9, 2, 1);
        }

        // Every value the ruler reports from here on updates loanAmount and the shown sums.
        weightRuler.setSliderChangedListener(new AmountSliderListener(this));
    }

    @OnClick({R.id._title_left, R.id.magfee_btn, R.id.loannext})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id._title_left:

                onBackPressed();
                overridePendingTransition(R.anim.donot_move, R.anim.slide_out_from_right);
                break;
            case R.id.magfee_btn:
                intent = new Intent(LoanNextActivity.this, RateInquiryActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.donot_move);
                break;
            case R.id.loannext:
                intent = new Intent(LoanNextActivity.this, ContractActivity.class);
                // The extras carry the amount times 100 and the fee from the last refreshAmounts
                // call; handleFee stays 0 if no such call has run yet.
                intent.putExtra("reqMoney", loanAmount * 100);
                intent.putExtra("handleFee", handleFee);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.donot_move);
                break;
        }
    }

    /**
     * A static nested class that holds the activity explicitly. back casts the reply to
     * ConfigParam, which relies on it answering the request built in requestConfig.
     */
    static class ConfigCall extends NetReq.NetCall {
        final LoanNextActivity activity;

        ConfigCall(LoanNextActivity activity) {
            this.activity = activity;
        }

        @Override
        public void back(BaseParam param) {
            onConfigLoaded((ConfigParam) param);
        }

        public void onConfigLoaded(ConfigParam configParam) {
            ConfigVo.Body body = configParam.data.body;
            activity.interestDay = body.interestDay;
            activity.magFeeDay = body.magFeeDay;
            // The rates are derived only after the daily figures are stored, because percentToRate
            // reads the values just assigned.
            activity.interestRate = activity.moneyDecimal.percentToRate(activity.interestDay);
            activity.interestTv.setText("借款利息");
            activity.magFeeRate = activity.moneyDecimal.percentToRate(activity.magFeeDay);
            activity.magfeeTv.setText("管理费");
            // 计算3个人民币
            activity.refreshAmounts();
        }
    }

    static class AmountSliderListener implements SliderRuler.SliderChangedListener {
        final LoanNextActivity activity;

        AmountSliderListener(LoanNextActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSliderChanged(int value) {
            // The value is shown with a fixed .00 suffix, with the integer part at 24 dip and the
            // suffix at 20 dip; e.g. 12 becomes "12.00", with spans over 0–2 and 2–5.
            String curr = value + "";
            String decimalSuffix = ".00";
            String curren = curr + decimalSuffix;
            SpannableStringBuilder sp = new SpannableStringBuilder(curren);
            sp.setSpan(new AbsoluteSizeSpan(24, true), 0, curr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //修改“100”的字号
            sp.setSpan(new AbsoluteSizeSpan(20, true), curr.length(), curren.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//修改“.00”的字号
            activity.loanamount.setText(sp);
            // loanAmount must be set before refreshAmounts, which reads it.
            activity.loanAmount = value;
            activity.refreshAmounts();
        }
    }
}
