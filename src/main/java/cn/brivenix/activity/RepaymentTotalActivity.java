/*
 * Shows a customer's repayment summary: the total amount, the nearest repayment day, how many
 * loans are to repay, how many are overdue, and a list of the loans. onCreate binds the views and
 * sends a need-to-pay-loans request for the current customer. When the response arrives,
 * showRepaymentInfo fills the text views, switches between the loan list panel and the no-loan
 * panel, and attaches a fresh RepaymentTotalAdapter. The two back controls close the screen.
 */
package cn.brivenix.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brivenix.R;
import cn.brivenix.adapter.RepaymentTotalAdapter;
import cn.brivenix.data.param.BaseParam;
import cn.brivenix.data.param.GetNeedPayLoansParam;
import cn.brivenix.data.vo.GetNeedPayLoansVo;
import cn.brivenix.services.BaseService;
import cn.brivenix.services.https.NetReq;
import cn.brivenix.utils.MoneyDecimal;

public class RepaymentTotalActivity extends AppCompatActivity {

    @Bind(R.id._title_left)
    ImageView TitleLeft;
    @Bind(R.id._title_et)
    TextView TitleEt;
    @Bind(R.id.borrow_money)
    TextView borrowMoney;
    @Bind(R.id.repay_date)
    TextView repayDate;
    @Bind(R.id.borrow_num)
    TextView borrowNum;
    @Bind(R.id.delay_num)
    TextView delayNum;
    @Bind(R.id.lv_repay)
    ListView lvRepay;
    @Bind(R.id.no_loan_rl)
    RelativeLayout noLoanRl;
    @Bind(R.id.no_loan)
    ImageView noLoan;
    @Bind(R.id.iv_back_repay)
    ImageView ivBackRepay;
    @Bind(R.id.rl_repayment_total)
    RelativeLayout rlRepaymentTotal;
    @Bind(R.id.rl_repay)
    RelativeLayout rlRepay;
    /**
     * Copied from the response body in showRepaymentInfo, so they hold only the latest load.
     */
    private int totalMoney, payBackNum, overDueNumber;
    private String recentPayDay;
    private RepaymentTotalAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repayment_total);
        ButterKnife.bind(this);
        TitleEt.setText("还款");

        NetReq netReq = new NetReq(this);
        // The request carries an empty GetNeedPayLoansVo as its data. The customer id comes from
        // the shared user info in BaseService.
        GetNeedPayLoansParam loansParam = new GetNeedPayLoansParam();
        loansParam.data = new GetNeedPayLoansVo();
        loansParam.custId = BaseService.getInstance().userInfo.custId;
        // LoansCall handles the response and passes its body to showRepaymentInfo.
        netReq.request(loansParam, new LoansCall(this));

    }

    public void showRepaymentInfo(GetNeedPayLoansVo.Body body) {

        totalMoney = body.sumMoney;
        recentPayDay = body.recentPayDay;
        payBackNum = body.payBackNum;
        overDueNumber = body.overDueNumber;

        String borrwMneyT = MoneyDecimal.getInstance().formatYuan(totalMoney);
        // A formatted "0" is shown as it is. Any other text gets its last two characters drawn at
        // 24 dip; for a five-character text, the span covers indices 3 to 5.
        if (borrwMneyT.equals("0")) {
            borrowMoney.setText(borrwMneyT);
        } else {
            SpannableStringBuilder sp = new SpannableStringBuilder(borrwMneyT);
            sp.setSpan(new AbsoluteSizeSpan(24, true), borrwMneyT.length() - 2, borrwMneyT.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            borrowMoney.setText(sp);
        }

        // Text longer than 10 characters is cut to indices 5 to 9, which for a value shaped like
        // yyyy-MM-dd hh:mm:ss leaves MM-dd. Null shows "-", and shorter text is shown whole.
        if (recentPayDay != null && recentPayDay.length() > 10) {
            repayDate.setText(recentPayDay.substring(5, 10));
        } else if (recentPayDay == null) {
            repayDate.setText("-");
        } else {
            repayDate.setText(recentPayDay);
        }
        borrowNum.setText(payBackNum+"");
        delayNum.setText(overDueNumber+"");


        // A non-empty loan list shows rlRepay and the list, and hides the summary panel and the
        // no-loan panel. An empty list does the reverse.
        if (body.loans.size() > 0) {
            rlRepay.setVisibility(View.VISIBLE);
            rlRepaymentTotal.setVisibility(View.GONE);
            lvRepay.setVisibility(View.VISIBLE);
            noLoanRl.setVisibility(View.GONE);
        } else {
            rlRepaymentTotal.setVisibility(View.VISIBLE);
            rlRepay.setVisibility(View.GONE);
            lvRepay.setVisibility(View.GONE);
            noLoanRl.setVisibility(View.VISIBLE);
        }
        // A new adapter is built on each call, so the list shows this response's loans.
        adapter = new RepaymentTotalAdapter(this, body.loans);
        lvRepay.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id._title_left, R.id.iv_back_repay, R.id.no_loan_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id._title_left:
                finish();
                break;
            case R.id.iv_back_repay:
                finish();
                break;
        }
    }

    /**
     * Static, so it holds the activity in a field instead of through an implicit outer reference.
     * back casts the param to the GetNeedPayLoansParam that was sent and reads its data.body.
     */
    static class LoansCall extends NetReq.NetCall {
        final RepaymentTotalActivity activity;

        LoansCall(RepaymentTotalActivity activity) {
            this.activity = activity;
        }

        @Override
        public void back(BaseParam param) {
            onLoansLoaded((GetNeedPayLoansParam) param);
        }

        public void onLoansLoaded(GetNeedPayLoansParam param) {
            GetNeedPayLoansVo.Body body = param.data.body;
            this.activity.showRepaymentInfo(body);
        }
    }
}
