/*
 * Shows one loan's details and lets the user repay or renew it. onCreate reads the "loanid" extra,
 * builds a GetLoanDetailParam with the current customer id and hands it to requestLoanDetail. When
 * the NetReq callback delivers the response, loanDetail is stored and showLoanDetail fills in the
 * amount, fee, times, status and late-fee list. The net late fee computed there is kept in
 * lateFeeTotal and passed, with fields of loanDetail, to RepaymentActivity or RenewActivity by
 * onViewClicked, so those actions depend on the detail having arrived.
 */
package cn.brivenix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brivenix.R;
import cn.brivenix.adapter.BMDetailAdapter;
import cn.brivenix.data.param.BaseParam;
import cn.brivenix.data.param.GetLoanDetailParam;
import cn.brivenix.data.vo.GetLoanDetailVo;
import cn.brivenix.services.BaseService;
import cn.brivenix.services.https.NetReq;
import cn.brivenix.utils.MoneyDecimal;

import java.util.List;

public class BMdetailActivity extends BaseActivity {
    @Bind(R.id._title_left)
    ImageView TitleLeft;
    private BMDetailAdapter adapter;
    @Bind(R.id.what_sign)
    ImageView whatSign;
    @Bind(R.id.lv_late_fee)
    ListView lvLateFee;
    @Bind(R.id.tv_service_charge)
    TextView tvServiceCharge;
    @Bind(R.id.line2)
    TextView line2;
    @Bind(R.id.borrow_info_ll)
    LinearLayout borrowInfoLl;
    @Bind(R.id.tv_immediate_repayment)
    TextView tvImmediateRepayment;
    @Bind(R.id.tv_money_sum)
    TextView tvMoneySum;
    @Bind(R.id.tv_fixed_period)
    TextView tvFixedPeriod;
    @Bind(R.id.borrow_info_Rl)
    RelativeLayout borrowInfoRl;
    @Bind(R.id.tv_renew)
    TextView tvRenew;
    /**
     * Taken from lvLateFee in showLoanDetail; its height is then multiplied by the number of
     * late-fee rows.
     */
    private LinearLayout.LayoutParams lateFeeLayoutParams;
    @Bind(R.id.epayment_or_renew)
    LinearLayout epaymentOrRenew;
    /**
     * Selects the branch in requestLoanDetail; only the value 1 has one.
     */
    private int requestType = 1;

    /**
     * Stays null until the detail response arrives and the request callback sets it.
     */
    GetLoanDetailVo loanDetail = null;
    @Bind(R.id.tv_application_time)
    TextView tvApplicationTime;
    @Bind(R.id.tv_borrowing_state)
    TextView tvBorrowingState;
    @Bind(R.id.no_lisi_data)
    TextView noLisiData;
    @Bind(R.id.tv_late_fee)
    TextView tvLateFee;
    @Bind(R.id.tv_lending_time)
    TextView tvLendingTime;

    /**
     * Net late fee: type 1 entries add to it and type 2 entries subtract. Sent as the "latefee"
     * extra to both repayment and renewal.
     */
    private int lateFeeTotal = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bmdetail);
        ButterKnife.bind(this);
        lvLateFee = (ListView) findViewById(R.id.lv_late_fee);
        // The starting Intent must carry the loan id as a String under "loanid"; getStringExtra
        // returns null when it is missing.
        String loanId = getIntent().getStringExtra("loanid");

        NetReq isReq = new NetReq(this);
        GetLoanDetailParam getLoanDetailParam = new GetLoanDetailParam();
        getLoanDetailParam.data = new GetLoanDetailVo();
        // Reads custId straight from BaseService's userInfo, so the user info must already be set
        // when this screen opens.
        getLoanDetailParam.custId = BaseService.getInstance().userInfo.custId;
        getLoanDetailParam.loanId = loanId;

        requestLoanDetail(getLoanDetailParam, requestType);
        // This adapter has no list and is not attached to lvLateFee; showLoanDetail creates the
        // one that is actually shown.
        adapter = new BMDetailAdapter(this, null);

    }

    /**
     * Any requestType other than 1 sends nothing. For 1 the param is cast to GetLoanDetailParam,
     * so callers must pass that type.
     */
    private void requestLoanDetail(BaseParam param, int requestType) {
        NetReq netReq = new NetReq(this);
        switch (requestType) {
            case 1:
                GetLoanDetailParam pp = (GetLoanDetailParam) param;
                netReq.request(pp, new NetReq.NetCall() {
                    @Override
                    public void back(BaseParam param) {
                        // The response comes back as a BaseParam and is cast to the request's
                        // type; its data field carries the loan detail.
                        onDetailLoaded((GetLoanDetailParam) param);
                    }

                    public void onDetailLoaded(GetLoanDetailParam baseParam) {
                        loanDetail = baseParam.data;
                        showLoanDetail();
                    }
                });
                break;
        }
    }

    /**
     * 显示借款
     */
    final void showLoanDetail() {
        // Reads loanDetail.body throughout, so it must run only after the request callback has set
        // loanDetail.
        lateFeeLayoutParams = (LinearLayout.LayoutParams) lvLateFee.getLayoutParams();
        tvServiceCharge.setText(MoneyDecimal.getInstance().formatYuan(loanDetail.body.handleFee) + "元");
        // Keeps the first 16 characters of the request time and the first 11 of the start and end
        // times; a shorter string makes substring throw.
        tvApplicationTime.setText(loanDetail.body.reqTime.substring(0, 16));
        tvLendingTime.setText(loanDetail.body.startTime.substring(0, 11) + "至" + loanDetail.body.endTime.substring(0, 11));

        String money=MoneyDecimal.getInstance().formatYuan(loanDetail.body.reqMoney);
        SpannableStringBuilder sp =new SpannableStringBuilder(money);
        // The last two characters of the formatted amount are drawn at 20 dip, so the formatted
        // text needs at least two characters; for a 7-character string the span covers indices 5
        // to 7.
        sp.setSpan(new AbsoluteSizeSpan(20, true),money.length()-2,money.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvMoneySum.setText(sp);

        setBorrowingState(loanDetail.body.loanStatus, loanDetail.body.lateFlag, tvBorrowingState);
        List<GetLoanDetailVo.Latefees> lateFees = loanDetail.body.latefees;
        // A null or empty list hides the late-fee list and shows the no-data text instead.
        if (lateFees == null || lateFees.size() <= 0) {//没逾期
            lvLateFee.setVisibility(View.GONE);
            noLisiData.setVisibility(View.VISIBLE);
        } else {//有逾期

            GetLoanDetailVo.Latefees lastLate = new GetLoanDetailVo.Latefees();
            // Example: entries of type 1 for 300, type 1 for 200 and type 2 for 100 give 300 + 200
            // - 100 = 400; entries of any other type are skipped.
            for (int i = 0; i < loanDetail.body.latefees.size(); i++) {
                GetLoanDetailVo.Latefees late = loanDetail.body.latefees.get(i);
                if (late.type == 1) {
                    lateFeeTotal += late.money;
                } else if (late.type == 2) {
                    lateFeeTotal -= late.money;
                }

            }
            // The summary row is appended to the response's own list, typed 1 and labelled 总额
            // (total), so the adapter shows it like any fee row.
            lastLate.type = 1;
            lastLate.createTime = "总额";
            lastLate.money = lateFeeTotal;
            lateFees.add(lastLate);//加上总额
            // Multiplied after the summary row is added, so it counts every row: with two fees the
            // size is 3 and the height triples.
            lateFeeLayoutParams.height = lateFeeLayoutParams.height * loanDetail.body.latefees.size();
            adapter = new BMDetailAdapter(this, lateFees);
            lvLateFee.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        }
        tvApplicationTime.setFocusable(true);
        tvApplicationTime.setFocusableInTouchMode(true);
        tvApplicationTime.requestFocus();

    }

    /**
     * 设置还款状态
     */
    private void setBorrowingState(int type, int lateFlag, TextView borrowingStateTv) {
        // For status 3 or 6 the late flag decides which to show: 0 gives 3, 1 gives 6, and any
        // other flag keeps the status as received.
        if (type == 3 || type == 6) {
            if (lateFlag == 0) {
                type = 3;
            } else if (lateFlag == 1) {
                type = 6;
            }
        }
        // Statuses 2 and 4 show the same text; a value outside 0 to 6 leaves the text and color
        // unchanged.
        switch (type) {
            case 0://审核中
                borrowingStateTv.setText("审核中");
                borrowingStateTv.setTextColor(getResources().getColor(R.color.color_4c9eff));
                break;
            case 1://借款失败
                borrowingStateTv.setText("借款失败");
                borrowingStateTv.setTextColor(getResources().getColor(R.color.item_title_name));
                break;
            case 2://放款中
                borrowingStateTv.setText("放款中");
                borrowingStateTv.setTextColor(getResources().getColor(R.color.color_19ad69));
                break;
            case 3://已放款
                borrowingStateTv.setText("已放款");
                borrowingStateTv.setTextColor(getResources().getColor(R.color.color_19ad69));
                // Only statuses 3 and 6 show the repayment and renew row; the others leave its
                // visibility as the layout sets it.
                epaymentOrRenew.setVisibility(View.VISIBLE);
                break;
            case 4://放款中
                borrowingStateTv.setText("放款中");
                borrowingStateTv.setTextColor(getResources().getColor(R.color.color_19ad69));
                break;
            case 5://正常结束
                borrowingStateTv.setText("正常结束");
                borrowingStateTv.setTextColor(getResources().getColor(R.color.item_title_name));
                break;
            case 6://已逾期
                borrowingStateTv.setText("已逾期");
                borrowingStateTv.setTextColor(getResources().getColor(R.color.f65950));
                epaymentOrRenew.setVisibility(View.VISIBLE);
                break;
        }
    }
    /**
     * Reached through the binder's listeners for these four ids; the repayment and renew branches
     * read loanDetail.body, which is set only after the detail response.
     */
    @OnClick({R.id._title_left, R.id.what_sign, R.id.tv_immediate_repayment, R.id.tv_renew})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id._title_left:
                finish();
                break;
            case R.id.what_sign:
                Intent rateIntent = new Intent(this,RateInquiryActivity.class);
                startActivity(rateIntent);
                break;
            case R.id.tv_immediate_repayment://立即还款
                Intent intent = new Intent(this, RepaymentActivity.class);
                intent.putExtra("borrowmoney", loanDetail.body.reqMoney);
                intent.putExtra("handlefee", loanDetail.body.handleFee);
                intent.putExtra("orderno", loanDetail.body.orderNo);
                // The loan id is turned into a String by concatenating it with an empty string.
                intent.putExtra("loanid", loanDetail.body.loanId + "");
                intent.putExtra("latefee", lateFeeTotal);
                startActivity(intent);
                break;
            case R.id.tv_renew://续期

                Intent renewIntent = new Intent(this, RenewActivity.class);
                renewIntent.putExtra("handlefee", loanDetail.body.handleFee);
                // The request amount goes under "reqmoney" here but under "borrowmoney" for
                // repayment, so each receiving screen must read its own key.
                renewIntent.putExtra("reqmoney", loanDetail.body.reqMoney);
                renewIntent.putExtra("latefee", lateFeeTotal);
                renewIntent.putExtra("orderno", loanDetail.body.orderNo);
                renewIntent.putExtra("loanid", loanDetail.body.loanId + "");
                startActivity(renewIntent);
                break;
        }
    }
}
