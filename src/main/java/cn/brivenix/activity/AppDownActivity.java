/*
 * Shows the web page given by the appUrl extra under a title taken from the appName extra, and
 * passes any file download it starts to MyWebViewDownLoadListener. The back arrow and the back key
 * both step back through the page history first. The activity closes only when there is no earlier
 * page.
 */
package cn.brivenix.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brivenix.R;
import cn.brivenix.view.MyWebViewDownLoadListener;

public class AppDownActivity extends BaseActivity {

    @Bind(R.id.webview)
    WebView webview;
    @Bind(R.id._title_et)
    TextView TitleEt;
    @Bind(R.id._title_left)
    ImageView backRl;

    String appUrl;
    String appName;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_down);
        ButterKnife.bind(this);
        appUrl = getIntent().getStringExtra("appUrl");
        appName = getIntent().getStringExtra("appName");
        TitleEt.setText(appName);
        initWebView();
        // The settings and the download listener are set before loading, so the first page already
        // uses them.
        webview.loadUrl(appUrl);
    }

    private void initWebView() {
        WebSettings webSettings = webview.getSettings();
        webSettings.setAppCacheEnabled(false);
        webSettings.setJavaScriptEnabled(true);
        webview.setDownloadListener(new MyWebViewDownLoadListener(this));

    }


    @OnClick(R.id._title_left)
    public void onViewClicked() {
        // Going back inside the web view takes priority over leaving the screen.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 按下的如果是BACK
            if (webview.canGoBack() == true) {
                webview.goBack();
                // After stepping back, the key event is returned as unhandled. Keys other than
                // back fall through to the default handling.
                return false;
            } else {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
