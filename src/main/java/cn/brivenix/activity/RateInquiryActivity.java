/*
 * Shows one of three web pages in a WebView, chosen by the "type" string extra, and sets the title
 * to match. onCreate binds the views, applies the WebView settings and only then loads the URL, so
 * the settings are in effect for the first page.
 */
package cn.brivenix.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brivenix.R;

public class RateInquiryActivity extends BaseActivity {
    @Bind(R.id.webview)
    WebView webview;
    @Bind(R.id._title_left)
    ImageView TitleLeft;
    @Bind(R.id._title_et)
    TextView TitleEt;

    String rateUrl = "https://agent.example/mobile/rate";
    String registerProtocolUrl = "https://agent.example/mobile/register-protocol";
    String faqUrl = "https://agent.example/mobile/faq";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_inquiry);
        ButterKnife.bind(this);
        Window window = getWindow();
        setStatusBarStyle(window, true);
        setStatusBarTextStyle(window, true);
        String type = getIntent().getStringExtra("type");
        configureWebSettings();
        // No extra loads the rate page. "user" loads the registration protocol and "question"
        // (sent by MySetActivity) loads the FAQ. Any other value loads nothing and leaves the
        // title as the layout sets it.
        if (type != null) {
            if (type.equals("user")) {
                TitleEt.setText("用户注册协议");
                webview.loadUrl(registerProtocolUrl);
            } else if (type.equals("question")) {
                TitleEt.setText("常见问题");
                webview.loadUrl(faqUrl);
            }
        } else {
            webview.loadUrl(rateUrl);
            TitleEt.setText("费率查询");
        }
    }

    private void configureWebSettings() {
        // A wide viewport with overview mode renders the page zoomed out to the screen width, and
        // built-in zoom lets the user enlarge it. JavaScript is turned on for all three pages.
        WebSettings settings = webview.getSettings();
        settings.setBuiltInZoomControls(true);
        //设置布局方式
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSavePassword(true);
        settings.setSaveFormData(true);
        //启用JS执行
        settings.setJavaScriptEnabled(true);
    }

    @OnClick(R.id._title_left)
    public void onViewClicked() {
        finish();
    }
}
