/*
 * Hosts a web authorization page for one order and reports the outcome to the server when the user
 * leaves. AuthWebViewClient hands app links to other apps, turns save-image links into a
 * background download, and sets operateFlag to 1 once the result page starts. ImageDownloadTask
 * fetches the picture on its own thread, and saveBitmap writes it to external storage and posts
 * the outcome to SaveResultHandler. Leaving by the back arrow or the back key sends a DROP or
 * SELECT request through NetReq, and BizFlowCall receives the reply.
 */
package cn.brivenix.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brivenix.R;
import cn.brivenix.data.param.BaseParam;
import cn.brivenix.data.param.ProcessBizFlowParam;
import cn.brivenix.data.vo.ProcessBizFlowVo;
import cn.brivenix.services.BaseService;
import cn.brivenix.services.https.NetReq;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AliWebActivity extends BaseActivity {

    @Bind(R.id.webview)
    WebView webview;
    @Bind(R.id._title_left)
    ImageView TitleLeft;

    /**
     * This is read from BaseService when the activity object is built, so aliAuthUrl must be set
     * before launch. The suffix is appended with an ampersand as one more query parameter.
     */
    String webUrl = BaseService.getInstance().aliAuthUrl + "&imgSaveType=native";

    /**
     * Every URL the page navigates to is compared with these prefixes using case-sensitive
     * startsWith. A URL that matches leaves the WebView and is opened as an intent.
     */
    String[] appSchemes = new String[]{
            "taobao://",
            "alipayqr://",
            "alipays://",
            "wechat://",
            "weixin://",
            "mqq://",
            "mqqwpa://",
            "openApp.jdMobile://"};

    /**
     * Any page whose URL contains this path switches operateFlag from 2 to 1, and nothing switches
     * it back.
     */
    String authResultPath = "mobile/auth-result";
    String operateFlag = "2";
    @Bind(R.id._title_et)
    TextView TitleEt;

    private String orderId = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_inquiry);
        ButterKnife.bind(this);

        Window window = getWindow();
        setStatusBarStyle(window, true);
        setStatusBarTextStyle(window, true);

        TitleEt.setText("支付宝认证");

        // Without an order the page is never loaded, and any later DROP or SELECT request carries
        // that null or empty bizNo.
        orderId = getIntent().getStringExtra("order_id");
        if (!TextUtils.isEmpty(orderId)) {
            initWebSettings();
            webview.loadUrl(webUrl);
        } else {
            Toast.makeText(this, "网页获取失败，请重试！", Toast.LENGTH_SHORT).show();
        }


    }

    private void initWebSettings() {
        WebSettings webSettings = webview.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        // JavaScript is turned on for the loaded page. From API 21 onward, HTTP content inside an
        // HTTPS page is refused.
        webSettings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webview.setWebViewClient(new AuthWebViewClient(this));
    }

    public void downloadImage(final String imageUrlString) {
        // The fetch runs on a new thread because Android does not allow network I/O on the main
        // thread. Nothing tracks or cancels that thread.
        new Thread(new ImageDownloadTask(this, imageUrlString)).start();

    }

    Bitmap bitmap = null;


    //将Bitmap写入SD卡中的一个文件中

    public void saveBitmap(Bitmap bm) {
        //指定我们想要存储文件的文件名
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd.HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        // The pattern resolves only to the second, so two saves within the same second write to
        // the same file name.
        String str = formatter.format(curDate);
        //指定目标文件夹
        File path = new File(Environment.getExternalStorageDirectory(), "Boohee");
        if (!path.exists()) {
            path.mkdir();
        }
        File f = new File(path, str + ".png");
        // Read once: onDestroy clears the field, and a save that ends after it reports nothing.
        Handler handler = this.handler;
        try {
            FileOutputStream out = new FileOutputStream(f);
            bm.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
            if (handler != null) {
                // This runs on the download thread. The Handler was created together with the
                // activity on the main thread, so the toast in handleMessage shows there.
                handler.sendEmptyMessage(1);
            }

        } catch (IOException e) {
            if (handler != null) {
                handler.sendEmptyMessage(0);
            }
        }

        try {
            // This step registers the picture with the gallery, and the next one asks the media
            // scanner to index the file. Both run whether or not the write above succeeded.
            MediaStore.Images.Media.insertImage(getContentResolver(), f.getAbsolutePath(), str + ".png", null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        Intent broadcastIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + f.getAbsolutePath()));
        sendBroadcast(broadcastIntent);
    }

    private Handler handler = new SaveResultHandler(this);

    @OnClick(R.id._title_left)
    public void onViewClicked() {
        // Flag 2 means the result page was never reached, so the order's flow is dropped. Flag 1
        // sends SELECT and sets the app-wide aliAuthFlag to 1.
        if (operateFlag.equals("2")) {
            ProcessBizFlowParam param = new ProcessBizFlowParam();
            param.bizNo = orderId;
            param.operate = param.DROP;
            sendBizFlowRequest(param);
            Toast.makeText(BaseService.getInstance().context, "用户已取消", Toast.LENGTH_SHORT).show();
        } else if (operateFlag.equals("1")) {
            ProcessBizFlowParam param = new ProcessBizFlowParam();
            param.bizNo = orderId;
            param.operate = param.SELECT;
            sendBizFlowRequest(param);
            BaseService.getInstance().aliAuthFlag = "1";
        }
        // finish does not wait for the request. Its callback keeps a reference to this activity
        // until the reply arrives.
        finish();
    }

    public void sendBizFlowRequest(BaseParam tempParam) {
        // A fresh ProcessBizFlowVo is attached before sending, and BizFlowCall later reads
        // data.body from this same param object.
        tempParam.data = new ProcessBizFlowVo();

        NetReq netReq = new NetReq(this);
        netReq.request(tempParam, new BizFlowCall(this));
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity. The report below still runs, the same
        // as in onViewClicked, and finish is then called a second time.
        super.onBackPressed();
        if (operateFlag.equals("2")) {
            ProcessBizFlowParam param = new ProcessBizFlowParam();
            param.bizNo = orderId;
            param.operate = param.DROP;
            sendBizFlowRequest(param);
            Toast.makeText(BaseService.getInstance().context, "用户已取消", Toast.LENGTH_SHORT).show();
        } else if (operateFlag.equals("1")) {
            ProcessBizFlowParam param = new ProcessBizFlowParam();
            param.bizNo = orderId;
            param.operate = param.SELECT;
            sendBizFlowRequest(param);
            BaseService.getInstance().aliAuthFlag = "1";
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        if (null != handler) {
            // Pending messages 0 and 1 are dropped so that their toasts never appear for a
            // destroyed activity.
            handler.removeMessages(0);
            handler.removeMessages(1);
            handler = null;
        }
        super.onDestroy();
    }

    /**
     * Message 0 shows a save-failed toast and message 1 a save-succeeded toast; any other code is
     * ignored.
     */
    static class SaveResultHandler extends Handler {
        final AliWebActivity activity;
        SaveResultHandler(
            final AliWebActivity activity
        ) {
            this.activity = activity;
        }

        @Override public void handleMessage(
            Message msg
        ) {
            switch (msg.what) {
                case 0:
                {
                    Toast.makeText(activity, "保存失败，请重试！", Toast.LENGTH_SHORT).show();
                    break;
                }
                case 1:
                {
                    Toast.makeText(activity, "保存成功！", Toast.LENGTH_SHORT).show();
                    break;
                }
            }
        }
    }

    static class AuthWebViewClient extends WebViewClient {
        final AliWebActivity activity;
        AuthWebViewClient(
            final AliWebActivity activity
        ) {
            this.activity = activity;
        }

        @Override public void onReceivedError(
            WebView view,
            WebResourceRequest request,
            WebResourceError error
        ) {
            super.onReceivedError(view, request, error);
        }

        @Override public void onReceivedSslError(
            WebView view,
            SslErrorHandler handler,
            SslError error
        ) {
            // Cancelling means a page whose certificate check fails is not loaded.
            handler.cancel();
        }

        @Override public boolean shouldOverrideUrlLoading(
            WebView view,
            String url
        ) {
            // A matching app link becomes an intent. Adding the browsable category and clearing
            // the component and selector limit it to apps that accept links from a browser. If
            // parsing or starting fails, for example when no app handles the link, returning false
            // lets the WebView try the URL itself.
            for (String appScheme : activity.appSchemes) {
                if (url.startsWith(appScheme)) {
                    try {
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        return false;
                    }
                    return true;
                }
            }
            if (url.contains("save_img")) {
                try {
                    url = URLDecoder.decode(url, "UTF-8");
                    url = url.replace("native://save_img?img=", "");
                    int i = url.lastIndexOf("&");
                    url = url.substring(0, i);
                    activity.downloadImage(url);
                    return true;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            // Any other URL is loaded in this same view and reported as handled.
            view.loadUrl(url);
            return true;
        }

        @Override public void onPageStarted(
            WebView view,
            String url,
            Bitmap favicon
        ) {
            super.onPageStarted(view, url, favicon);
            if (url.indexOf(activity.authResultPath) != -1) {
                activity.operateFlag = "1";
            }
        }
    }

    static class ImageDownloadTask implements Runnable {
        final AliWebActivity activity;
        final String imageUrlString;
        ImageDownloadTask(
            final AliWebActivity activity,
            final String imageUrlString
        ) {
            this.activity = activity;
            this.imageUrlString = imageUrlString;
        }

        /**
         * A malformed address ends the task silently, and I/O errors during the fetch are only
         * printed, so no toast follows them.
         */
        @Override public void run(

        ) {
            URL imageurl = null;
            try {
                imageurl = new URL(imageUrlString);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return;
            }
            try {
                HttpURLConnection conn = (HttpURLConnection) imageurl.openConnection();
                conn.setDoInput(true);
                conn.connect();
                InputStream is = conn.getInputStream();
                // The decoded bitmap is stored in the activity field and then passed to saveBitmap
                // on this same worker thread.
                activity.bitmap = BitmapFactory.decodeStream(is);
                is.close();
                activity.saveBitmap(activity.bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    static class BizFlowCall extends NetReq.NetCall {
        final AliWebActivity activity;
        BizFlowCall(
            final AliWebActivity activity
        ) {
            this.activity = activity;
        }

        @Override public void back(
            BaseParam param
        ) {
            handleResult((ProcessBizFlowParam) param);
        }

        public void handleResult(
            ProcessBizFlowParam param
        ) {
            ProcessBizFlowVo.Body body = param.data.body;
            Integer[] integers = {body.certStatus, body.cardStatus, body.carrierStatus, body.zfbStatus};
        }
    }
}
