/*
 * Shows the three-party loan contract in a WebView and lets the user continue to signing. onCreate
 * takes the request amount and handling fee from the starting Intent, then loads the contract
 * page. The button passes both values on to SignActivity, while the back arrow leaves with a
 * slide-out animation.
 */
package cn.brivenix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brivenix.R;

public class ContractActivity extends BaseActivity {
    @Bind(R.id._title_left)
    ImageView TitleLeft;
    @Bind(R.id._title_et)
    TextView TitleEt;
    @Bind(R.id.contract_btn)
    Button contractBtn;
    /**
     * Read as int extras, defaulting to 0 when absent, and forwarded unchanged to SignActivity
     * under the same keys.
     */
    private int reqMoney;
    private int handleFee;
    private WebSettings webSettings;
    @Bind(R.id.contract_webview)
    WebView contractWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract);
        ButterKnife.bind(this);
        Window window = getWindow();
        setStatusBarStyle(window, true);
        setStatusBarTextStyle(window, true);
        reqMoney = getIntent().getIntExtra("reqMoney", 0);
        handleFee = getIntent().getIntExtra("handleFee", 0);
        setupWebView();
    }

    private void setupWebView() {

        TitleEt.setText("三方借款合同");
        contractWebview.getSettings().setJavaScriptEnabled(true);
        // webSettings holds the same settings object that JavaScript was just enabled on, so the
        // layout options below apply to the same WebView.
        webSettings = contractWebview.getSettings();
        // 设置此属性，可任意比例缩放。
        webSettings.setUseWideViewPort(true);
        // 缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        // Loads a fixed address; reqMoney and handleFee are not passed to the page.
        contractWebview.loadUrl("https://contract.example/mobile/third-party-loan-protocol");
    }

    @OnClick({R.id._title_left, R.id.contract_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id._title_left:
                onBackPressed();
                // Called after onBackPressed so that closing uses the slide-out animation.
                overridePendingTransition(R.anim.donot_move, R.anim.slide_out_from_right);
                break;
            case R.id.contract_btn:
                Intent it = new Intent(this, SignActivity.class);
                it.putExtra("reqMoney", reqMoney);
                it.putExtra("handleFee", handleFee);
                startActivity(it);
                // Uses the slide-in animation for the signing screen as it opens.
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.donot_move);
                break;
        }
    }
}
