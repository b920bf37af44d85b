/*
 * Shows a loan repayment summary and starts the payment through a payment SDK. onCreate reads the
 * principal, late fee and loan id from the launching intent, formats the amounts into the summary
 * labels and pre-selects the Alipay checkbox. Confirming sends a QuickPayMentParam through NetReq,
 * and the callback picks AliPay or Lian2Pay from the payType in the response. Each SDK reports
 * back through its own Handler, and on that SDK's success code the handler opens
 * RepaySuccessActivity with principal plus late fee. borrowMoney and lateFee are set once in
 * onCreate and are read again by the request and by both handlers.
 */
package cn.brivenix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import cn.brivenix.R;
import cn.brivenix.data.param.BaseParam;
import cn.brivenix.data.param.QuickPayMentParam;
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

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.Map;

public class RepaymentActivity extends BaseActivity {

    @Bind(R.id.fixed_cycle)
    TextView fixedCycle;
    @Bind(R.id.commission)
    TextView commission;
    @Bind(R.id.payment_money)
    TextView paymentMoney;
    @Bind(R.id.pay_total_money)
    TextView payTotalMoney;
    @Bind(R.id.sure_repayment)
    TextView sureRepayment;
    @Bind(R.id.pay_Alipay)
    CheckBox payAlipay;
    @Bind(R.id.pay_Alipay_rl)
    RelativeLayout payAlipayRl;
    @Bind(R.id._title_et)
    TextView TitleEt;
    @Bind(R.id._title_left)
    ImageView TitleLeft;

    /**
     * Only ever set to "0.00" in onCreate and used just for the commission label.
     */
    private String commissionMoney;
    /**
     * Hold formatted yuan text; the request passes them to MoneyDecimal and the handlers parse
     * them with BigDecimal, so they must stay numeric strings.
     */
    String borrowMoney;
    private String lateFee;
    /**
     * getStringExtra yields null when the "loanid" extra is missing, and that null goes into the
     * request unchanged.
     */
    private String loanId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repayment);
        // Binding must follow setContentView so the views exist to be found; every @Bind field is
        // null before this line.
        ButterKnife.bind(this);
        Window window = getWindow();
        setStatusBarStyle(window, true);
        setStatusBarTextStyle(window, true);
        TitleEt.setText("还款");
        Intent intent = getIntent(); //获取Intent类型的对象
        // A missing extra defaults to 0, so the screen shows a zero amount instead of failing.
        borrowMoney = MoneyDecimal.getInstance().formatYuan(intent.getIntExtra("borrowmoney", 0));
        commissionMoney = "0.00";
        lateFee = MoneyDecimal.getInstance().formatYuan(intent.getIntExtra("latefee", 0));
        loanId = intent.getStringExtra("loanid");
        fixedCycle.setText(borrowMoney + " 元");
        commission.setText(commissionMoney + " 元");
        // Only a formatted late fee of exactly "0" is replaced by the fixed "0.00 元" text.
        if (lateFee.equals("0")) {
            paymentMoney.setText("0.00 元");
        } else {
            paymentMoney.setText(lateFee + " 元");
        }
        // The raw integers are summed before formatting, so the total is formatted once; e.g.
        // extras 1000 and 50 give formatYuan(1050).
        int sum = intent.getIntExtra("borrowmoney", 0) + intent.getIntExtra("latefee", 0);
        payTotalMoney.setText(MoneyDecimal.getInstance().formatYuan(sum) + " 元");
        // The Alipay checkbox is the only payment choice on screen, so it starts selected.
        payAlipay.setChecked(true);
    }

    @OnClick({R.id.pay_Alipay_rl, R.id.pay_Alipay,R.id.sure_repayment,R.id._title_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pay_Alipay_rl:
                selectPayBox(payAlipay);
                break;
            case R.id.pay_Alipay:
                selectPayBox(payAlipay);
                break;
            case R.id.sure_repayment:
                // Repayment starts only when isClickAllowed returns true; passing 1 makes the
                // request ask for payType "1".
                if(isClickAllowed()){
                    requestRepayment(1);
                }
                break;
            case R.id._title_left:
                finish();
                break;

        }
    }

    /**
     * 选择支付
     * @param checkBox
     */
    private void selectPayBox(CheckBox checkBox) {
        // A tap on the checkbox has already toggled it when this runs, so re-checking an unchecked
        // box keeps the single payment option selected.
        if (!checkBox.isChecked()){
            if(!checkBox.isChecked()){
                checkBox.setChecked(true);
            }
        }
    }
    /**
     * id 1 selects payType "1" and any other value selects "2"; the only caller here passes 1.
     */
    private void requestRepayment(final int id){
        NetReq netReq=new NetReq(this);
        final QuickPayMentParam param=new QuickPayMentParam();
        param.data=new QuickPayMentVo();
        param.type="2";
        // payType 1: 支付宝, 2: 连连支付
        if(id==1){
            param.payType="1";
        }else{
            param.payType="2";
        }

        param.customer_id= BaseService.getInstance().userInfo.custId;

        param.loanId=loanId;
        // The request amount comes from both yuan strings converted and summed by MoneyDecimal,
        // and the late fee is also sent on its own.
        String payMoney= MoneyDecimal.getInstance().sumToFen(borrowMoney,lateFee);
        param.payMoney=payMoney;

        param.latefee=MoneyDecimal.getInstance().toFen(lateFee);
        // The response arrives as a BaseParam and is cast to QuickPayMentParam, so the SDK is
        // chosen by the payType the server returns, not the one sent.
        netReq.request(param, new NetReq.NetCall() {
            @Override
            public void back(BaseParam param) {
                startPayment((QuickPayMentParam)param);
            }

            public void startPayment(QuickPayMentParam baseParam){
                // Any payType other than "1", including one the server changed, goes to Lian2Pay;
                // both paths use data.body as the order data.
                if(baseParam.payType.equals("1")){
                    startAliPay(baseParam.data.body);
                }else{
                    startLian2Pay(baseParam.data.body);
                }
            }
        });
    }
    private void startLian2Pay(QuickPayMentBody body){
        // The SDK gets this activity and lian2PayHandler, and its result comes back through that
        // handler.
        BasePay pay=new Lian2Pay();
        BasePay.PayInfo order=new BasePay.PayInfo();
        order.setActivity(this);
        order.setHandler(lian2PayHandler);
        order.setData(body);
        pay.pay(order);
    }
    final void startAliPay(QuickPayMentBody body){
        BasePay pay=new AliPay();
        BasePay.PayInfo order=new BasePay.PayInfo();
        order.setActivity(this);
        order.setHandler(aliPayHandler);
        order.setData(body);
        pay.pay(order);
    }
    //连连支付
    private Handler lian2PayHandler = new Handler() {
        // msg.obj must be a JSON string; only what == 1 is handled, and other codes fall through
        // to the default handling.
        public void handleMessage(Message msg) {
            String strRet = (String) msg.obj;
            switch (msg.what) {
                case 1:
                    JSONObject objContent = JSON.parseObject(strRet);
                    String retCode = objContent.getString("ret_code");
                    String retMsg = objContent.getString("ret_msg");
                    objContent.getString("money_order");
                    // On any code other than "0000", ret_msg from the SDK is shown as a long
                    // toast.
                    if (!"0000".equals(retCode)) {
                        Toast.makeText(RepaymentActivity.this, retMsg, Toast.LENGTH_LONG).show();
                    }

                    // "0000" is the success code here; the success screen gets the amount paid,
                    // principal plus late fee.
                    if ("0000".equals(retCode)) {
                        Intent intent = new Intent(RepaymentActivity.this, RepaySuccessActivity.class);
                        // The amount is added again with BigDecimal from the formatted strings; if
                        // they were "10.00" and "0.50" the extra would be "10.50", and
                        // toPlainString keeps it out of exponent notation.
                        intent.putExtra("paymoney", new BigDecimal(borrowMoney).add(new BigDecimal(lateFee)).toPlainString());
                        intent.putExtra("id", "1");
                        startActivity(intent);
                    } else if ("2008".equals(retCode)) {
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Receives Alipay results: what 1 carries a payment result map and what 2 an authorization
     * result map.
     */
    private Handler aliPayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // The cast is unchecked, so msg.obj must be a Map of String to String or
                    // reading it fails later.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Intent intent = new Intent(RepaymentActivity.this,
                                RepaySuccessActivity.class);
                        intent.putExtra("paymoney", new BigDecimal(borrowMoney).add(new BigDecimal(lateFee)).toPlainString());
                        intent.putExtra("id", "1");
                        startActivity(intent);
                    } else {
                        // Only status "6001" gets a toast; every other non-success status closes
                        // without feedback.
                        if (TextUtils.equals(resultStatus, "6001")) {
                            Toast.makeText(RepaymentActivity.this, "用户中途取消支付操作",
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                    break;
                }
                case 2: {
                    // The authorization result is read, and nothing follows from it even when both
                    // success codes match.
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // resultStatus 为“9000”且result_code 为“200”表示授权成功
                    if (TextUtils.equals(resultStatus, "9000") &&
                            TextUtils.equals(authResult.getResultCode(), "200")) {
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
}
