/*
 * Shows the result screen after a successful payment, for either a repayment or a renewal.
 * onCreate picks the title and texts from the "id" extra and shows the "paymoney" extra as the
 * amount paid. Both the OK row and the back key leave through goToMain, which starts MainActivity
 * in a fresh task instead of returning to the payment screen.
 */
package cn.brivenix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brivenix.R;

public class RepaySuccessActivity extends BaseActivity {
    @Bind(R.id.payment_money)
    TextView paymentMoney;
    @Bind(R.id._title_et)
    TextView TitleEt;
    @Bind(R.id.detial)
    TextView detial;
    @Bind(R.id.detial_txt)
    TextView detialTxt;
    @Bind(R.id.rl_ok)
    RelativeLayout rlOk;

    private String repayType;

    String payMoney;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repay_success);
        ButterKnife.bind(this);
        Window window = this.getWindow();
        this.setStatusBarStyle(window, true);
        this.setStatusBarTextStyle(window, true);
        // The caller must supply "id", since a missing extra makes equals throw; values other than
        // "1" or "2" leave the layout's own texts in place.
        repayType = getIntent().getStringExtra("id");
        if(repayType.equals("1")){
            TitleEt.setText("还款成功");
            detial.setText("支付成功,您的还款申请已提交");
            detialTxt.setText("完成还款");
        }else if(repayType.equals("2")){
            TitleEt.setText("续借成功");
            detial.setText("支付成功,您的续借申请已提交");
            detialTxt.setText("完成续借");
        }
        payMoney = getIntent().getStringExtra("paymoney");
        paymentMoney.setText("支付金额"+payMoney+"元");
    }

    private void goToMain(){
        Intent intent = new Intent(this,MainActivity.class);
        // CLEAR_TASK takes effect only together with NEW_TASK, and the pair discards the existing
        // back stack, so back from MainActivity cannot reach this screen or the payment screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            goToMain();
            // Returning false without calling super skips the default back handling after
            // MainActivity has been started.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.rl_ok)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_ok:
                goToMain();
                break;
        }
    }
}
