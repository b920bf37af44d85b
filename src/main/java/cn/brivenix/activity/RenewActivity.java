/*
 * Shows a renewal screen for an existing loan and takes payment for it. onCreate binds the views,
 * then fillLoanInfo reads the loan amount, late fee and loan id from the launching Intent and
 * starts loadConfig. The network callback of loadConfig computes the fee and the total into the
 * shared fields interestTotal, magFeeTotal and payMoney. Tapping the confirm row sends a payment
 * request with those values, and the reply is passed to an Alipay or Lian2Pay flow. The matching
 * Handler receives the outcome and opens RepaySuccessActivity on success, so submission depends on
 * loadConfig having finished first.
 */
package cn.brivenix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brivenix.R;
import cn.brivenix.data.param.BaseParam;
import cn.brivenix.data.param.ConfigParam;
import cn.brivenix.data.param.QuickPayMentParam;
import cn.brivenix.data.vo.ConfigVo;
import cn.brivenix.data.vo.QuickPayMentBody;
import cn.brivenix.data.vo.QuickPayMentVo;
import cn.brivenix.sdk.fastpay.AliPay;
import cn.brivenix.sdk.fastpay.AuthResult;
import cn.brivenix.sdk.fastpay.BasePay;
import cn.brivenix.sdk.fastpay.Lian2Pay;
import cn.brivenix.sdk.fastpay.PayResult;
import cn.brivenix.services.BaseService;
import cn.brivenix.services.https.NetReq;
import cn.brivenix.utils.MoneyDecimal;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public class RenewActivity extends BaseActivity {

    @Bind(R.id.application_date)
    TextView applicationDate;
    @Bind(R.id.boorrow_date)
    TextView boorrowDate;
    @Bind(R.id.borrow_money)
    TextView borrowMoney;
    @Bind(R.id.handlefee)
    TextView handlefee;
    @Bind(R.id.payment_money)
    TextView paymentMoney;
    @Bind(R.id.should_money)
    TextView shouldMoney;
    @Bind(R.id.pay_Alipay)
    CheckBox payAlipay;
    @Bind(R.id._title_left)
    ImageView TitleLeft;
    @Bind(R.id._title_et)
    TextView TitleEt;
    @Bind(R.id.pay_Alipay_rl)
    RelativeLayout payAlipayRl;
    @Bind(R.id.sure_repayment)
    RelativeLayout sureRepayment;

    /**
     * Amounts formatted by MoneyDecimal.formatYuan from the Intent extras; payMoney is the total
     * to pay and is set only inside handleConfig.
     */
    String loanMoney;
    String lateFee;
    String payMoney;
    /**
     * Rates from the config response after percentToRate, and the two charges computed from them
     * for the whole-yuan loan amount.
     */
    float interestDay, magFeeDay, magFeeMoney,
            interestTotal, magFeeTotal;
    /**
     * Receives Lian2Pay results: what 1 carries a JSON string whose ret_code and ret_msg are read,
     * ret_msg is shown in a toast unless ret_code is "0000", which opens the success screen.
     */
    private Handler lian2PayHandler = new Handler() {

        @Override
        public void handleMessage(
                Message msg) {
            String strRet = (String) msg.obj;
            switch (msg.what) {

                case 1:
                        JSONObject objContent = JSON.parseObject(strRet);
                        String retCode = objContent.getString("ret_code");
                        String retMsg = objContent.getString("ret_msg");
                     if(!"0000".equals(retCode)){
                         Toast.makeText(RenewActivity.this, retMsg, Toast.LENGTH_LONG).show();
                     }
                        if("0000".equals(retCode)){
                            Intent intent = new Intent(RenewActivity.this,RepaySuccessActivity.class);
                            intent.putExtra("paymoney",payMoney);
                            // The id "2" makes RepaySuccessActivity show its renewal texts rather
                            // than the repayment ones.
                            intent.putExtra("id","2");
                            startActivity(intent);
                        }else if("2008".equals(retCode)){

                        }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Receives AliPay results: what 1 wraps a Map in PayResult, what 2 wraps one in AuthResult,
     * and any other code is ignored.
     */
    private Handler aliPayHandler = new Handler() {
        @Override
        public void handleMessage(
                Message msg) {
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Status "9000" opens the success screen with the same extras as the Lian2Pay
                    // path, "6001" shows a cancellation toast, and any other status does nothing.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 支付成功
                        Intent intent = new Intent(RenewActivity.this,RepaySuccessActivity.class);
                        intent.putExtra("paymoney",payMoney);
                        intent.putExtra("id","2");
                        startActivity(intent);

                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        Toast.makeText(RenewActivity.this, "用户中途取消支付操作", Toast.LENGTH_LONG)
                                .show();
                    }
                    break;
                }
                case 2: {
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);

                    String resultStatus = authResult.getResultStatus();
                    if (TextUtils.equals(resultStatus,
                            "9000") && TextUtils.equals(authResult.getResultCode(),
                            "200")) {
                    }
                    break;

                }

                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renew);
        // Binding must follow setContentView so the ViewBinder can find every required view in the
        // inflated layout.
        ButterKnife.bind(this);
        Window window = this.getWindow();
        this.setStatusBarStyle(window, true);
        this.setStatusBarTextStyle(window, true);
        TitleEt.setText("续借");

        fillLoanInfo();
    }

    private void fillLoanInfo() {
        SimpleDateFormat formatter = new
                SimpleDateFormat("yyyy.MM.dd HH:mm");

        Date curDate = new Date(System.currentTimeMillis());
        String currentDate = formatter.format(curDate);//当前时间
        applicationDate.setText(currentDate);

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat formatter2 = new
                SimpleDateFormat("yyyy.MM.dd");
        String startDate = formatter2.format(curDate);
        calendar.setTime(curDate);
        // The renewal period runs from today to six days later by calendar date, so a start on day
        // 1 of a month ends on day 7; Calendar.add rolls over month and year ends.
        calendar.add(Calendar.DATE,6);
        String endDate = formatter2.format(calendar.getTime());

        boorrowDate.setText(startDate+ "至" +endDate);
        Intent intent = getIntent();
        // Missing extras default to 0 before formatting.
        loanMoney = MoneyDecimal.getInstance().formatYuan(intent.getIntExtra("reqmoney",0));
        borrowMoney.setText(loanMoney+"元");
        lateFee = MoneyDecimal.getInstance().formatYuan(intent.getIntExtra("latefee",0)) ;

        loanId = intent.getStringExtra("loanid");
        // A zero late fee that formats as plain "0" is shown as "0.00" to match the two-decimal
        // style of the other amounts.
        if(lateFee.equals("0")){
            paymentMoney.setText("0.00"+" "+"元");
        }else{
            paymentMoney.setText(lateFee+" "+"元");
        }

        // Alipay is the only channel offered, and it starts out selected.
        payAlipay.setChecked(true);
        loadConfig();

    }
    /**
     * Fetches the rate configuration asynchronously; the on-screen fee, the total and payMoney
     * stay unset until the callback runs.
     */
    private void loadConfig(){
        NetReq netReq = new NetReq(this);
        ConfigParam param = new ConfigParam();
        param.data = new ConfigVo();

        netReq.request(param, new NetReq.NetCall() {
            @Override
            public void back(BaseParam param) {
                handleConfig((ConfigParam)param);
            }

            public void handleConfig(final ConfigParam baseParam){
                ConfigVo.Body body = baseParam.data.body;
                interestDay = MoneyDecimal.getInstance().percentToRate((float) body.interestDay);
                magFeeDay = body.magFeeDay;
                magFeeMoney =MoneyDecimal.getInstance().percentToRate(magFeeDay);

                // Keeps the whole-yuan part before the decimal point, so "1000.00" becomes "1000".
                // This needs loanMoney to contain a '.', because otherwise indexOf returns -1 and
                // substring throws.
                String money =loanMoney.substring(0,loanMoney.indexOf("."));

                float latefees = Float.parseFloat(lateFee);

                 interestTotal = MoneyDecimal.getInstance().calcInterestNoTruncate(Integer.parseInt(money),interestDay);
                 magFeeTotal =MoneyDecimal.getInstance().calcInterestNoTruncate(Integer.parseInt(money),magFeeMoney);

                // Each charge is rounded to hundredths (times 100) separately, so the sums below
                // are exact integers. For example, a magFeeTotal of 1.234 gives 123 and an
                // interestTotal of 0.5 gives 50, so ft is 173 and the handling fee shows
                // formatYuan(173).
                String manager =  ""+Math.round(magFeeTotal * 100);
                String moneyStr = ""+Math.round(interestTotal*100);
                String feeStr = ""+Math.round(latefees*100);

                int ft = Integer.parseInt(manager) + Integer.parseInt(moneyStr);

                String pay = MoneyDecimal.getInstance().formatYuan(ft);
                handlefee.setText(pay+" "+"元");

                // The late fee goes only into the total, not into the displayed handling fee: a
                // late fee of 2.10 adds 210, which makes the total 383.
                ft =ft + Integer.parseInt(feeStr);

                payMoney = MoneyDecimal.getInstance().formatYuan(ft);

                shouldMoney.setText("="+payMoney+" "+"元");

            }
        });
    }

    @OnClick({R.id._title_left, R.id.pay_Alipay_rl, R.id.pay_Alipay,
            R.id.sure_repayment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id._title_left:
                finish();
                break;
            case R.id.pay_Alipay_rl:
                checkPayBox(payAlipay);
                break;
            case R.id.pay_Alipay:
                checkPayBox(payAlipay);
                break;
            case R.id.sure_repayment:

                // A handling fee that still reads "0.00 元" is taken to mean the config has not
                // loaded, so a network toast is shown instead of submitting without a payMoney.
                if(handlefee.getText().toString().equals("0.00 元")){
                    showToast("数据请求失败，请检查网络");
                }else{
                    if(isClickAllowed()){
                        // Always passes 1, so the request carries payType "1" and the reply is
                        // sent to payWithAlipay.
                        submitPayment(1);
                    }
                }

                break;
        }
    }

    /**
     * Keeps the single pay option checked: a tap that would uncheck it is set back to checked.
     */
    private void checkPayBox(CheckBox checkBox) {
        if (!checkBox.isChecked() && !checkBox.isChecked()) {
            checkBox.setChecked(true);
        }
    }
    /**
     * Set from the "loanid" extra in fillLoanInfo and sent with each payment request.
     */
    private String loanId;
    private void submitPayment(int id)
    {
        NetReq netReq = new NetReq(this);
        QuickPayMentParam param = new QuickPayMentParam();
        param.data = new QuickPayMentVo();
        param.type = "1";
        if(id==1){
            param.payType = "1";
        }else{
            param.payType = "2";
        }
        param.customer_id = BaseService.getInstance().userInfo.custId;
        param.loanId=loanId;
        // Amounts are converted back with toFen before sending, so payMoney must already have been
        // set by handleConfig.
        String payMoneys = MoneyDecimal.getInstance().toFen(payMoney);
        param.payMoney =payMoneys;
        param.latefee = MoneyDecimal.getInstance().toFen(lateFee);
        netReq.request(param, new NetReq.NetCall() {
            @Override
            public void back(BaseParam param) {
                dispatchPay((QuickPayMentParam)param);
            }
            public void dispatchPay(final QuickPayMentParam baseParam)
            {

                // Chooses the channel from payType on the param given to the callback, and passes
                // the response body to the pay class unchanged.
                if(baseParam.payType.equals("1")){
                    payWithAlipay(baseParam.data.body);
                }else{
                    payWithLian2(baseParam.data.body);
                }

            }
        });
    }

    /**
     * Both pay methods build the same PayInfo; they differ only in the pay class and in the
     * Handler that receives its result messages.
     */
    private void payWithLian2(QuickPayMentBody obj) {
        BasePay pay =new Lian2Pay();
        BasePay.PayInfo order = new BasePay.PayInfo();
        order.setActivity(this);
        order.setHandler(lian2PayHandler);
        order.setData(obj);
        pay.pay(order);
    }

    final void payWithAlipay(QuickPayMentBody obj) {
        BasePay pay =new AliPay();
        BasePay.PayInfo order = new BasePay.PayInfo();
        order.setActivity(this);
        order.setHandler(aliPayHandler);
        order.setData(obj);
        pay.pay(order);

    }
}
