/*
 * Splash screen that asks the server on launch whether an update is needed, then shows an optional
 * or forced update popup, or tries to log in with a saved token before moving on. Network
 * callbacks, dialog buttons and download progress all feed one Handler, whose codes 0 to 3 mean
 * continue to the next screen, install the downloaded APK, handle a failed download, and show the
 * progress popup. The isUpdate preference is a shared in-progress flag. It is set when a download
 * starts and cleared by handler cases 0 to 2 and by onStop. onCreate and the update dialogs'
 * dismiss listeners read it to decide whether to skip work or finish the activity.
 */
package cn.brivenix.activity;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.NotificationCompat;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.brivenix.R;
import cn.brivenix.data.param.BaseParam;
import cn.brivenix.data.param.CheckUpdateParam;
import cn.brivenix.data.param.GetCustInfoByTokenParam;
import cn.brivenix.data.vo.CheckUpdateVo;
import cn.brivenix.data.vo.LoginByPhoneVo;
import cn.brivenix.services.BaseService;
import cn.brivenix.services.CommonService;
import cn.brivenix.services.InitService;
import cn.brivenix.services.https.DownloadService;
import cn.brivenix.services.https.NetReq;
import cn.brivenix.services.https.commons.Response;

import java.io.File;
import java.util.List;

public class SplashActivity extends BaseActivity {

    private final int splashDelay = 3;
    String downloadUrl = "";//下载文件的网络路径
    String storageDir = Environment.getExternalStorageDirectory().getAbsolutePath();//下载文件的存放位置
    int updateType = 0;//更新类型 0 无需  1更新   2强制更新
    /**
     * Holds whichever popup was shown last (optional dialog, forced dialog or download progress),
     * so onSucceed and the progress callback dismiss whatever it points to at that moment.
     */
    PopupWindow popup;
    /**
     * Assigned only when handler case 3 inflates the progress layout; the download progress
     * callback writes to it.
     */
    ProgressBar progressBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // A true flag means a download was marked as running, so the version check, login and
        // service initialization are all skipped and only a toast is shown.
        boolean isupdate = getSharedPreferences("isUpdate", 0).getBoolean("isUpdate", false);
        if (isupdate) {
            Toast.makeText(this, "正在更新,请稍后", Toast.LENGTH_LONG).show();
        } else {
            String versionName = "1.00.01";
            if (versionName != null) {
                // netReq is final so the nested update callback can reuse the same request object
                // for the token login.
                final NetReq netReq = new NetReq(this);
                CheckUpdateParam param = new CheckUpdateParam();
                param.data = new CheckUpdateVo();
                param.v = versionName;
                // The callback stores the shared update state, then branches on needUpdate: 1
                // shows the optional dialog, 2 the forced dialog, and any other value continues to
                // login.
                netReq.request(param, new NetReq.NetCall() {
                    @Override
                    public void back(BaseParam param) {
                        handleCheckUpdate((CheckUpdateParam) param);
                    }

                    public void handleCheckUpdate(CheckUpdateParam params) {
                        CheckUpdateVo.Body body = params.data.body;
                        downloadUrl = body.updateUrl;
                        updateType = body.needUpdate;
                        // These server-supplied settings go onto the BaseService singleton before
                        // the branch, so they are set whichever update path follows.
                        BaseService.getInstance().copyrightOwner = body.copyRight;
                        BaseService.getInstance().udCallbackUrl = body.udCallbackUrl;
                        BaseService.getInstance().udPublicKey = body.udPublicKey;
                        BaseService.getInstance().alipayAuthType = body.autoZfb;
                        if (updateType == 1) {//提示更新
                            showUpdateDialog(body.updateNote);
                        } else if (updateType == 2) {//强制更新
                            showMustUpdateDialog(body.updateNote);
                        } else {//无需更新,直接进行登录
                            // Token saved by an earlier successful login; when one is present it
                            // is put on BaseService before the customer-info request that restores
                            // the session.
                            String token = getSharedPreferences("token", 0).getString("token", "");
                            if (!"".equals(token)) {
                                GetCustInfoByTokenParam param = new GetCustInfoByTokenParam();
                                BaseService.getInstance().token = token;
                                param.data = new LoginByPhoneVo();
                                netReq.request(param, new NetReq.NetCall() {
                                    @Override
                                    public void back(BaseParam param) {
                                        handleLoginResponse((GetCustInfoByTokenParam) param);
                                    }

                                    public void handleLoginResponse(GetCustInfoByTokenParam params) {
                                        // A null body leaves the session unrestored but still
                                        // moves on; otherwise the returned user info and the new
                                        // token replace the stored ones, both in memory and in
                                        // preferences.
                                        if (params.data.body != null) {
                                            LoginByPhoneVo.Body body = params.data.body;
                                            CommonService.countAuthItems(body);
                                            BaseService.getInstance().userInfo = body;
                                            BaseService.getInstance().token = body.token;
                                            SharedPreferences sp = getSharedPreferences("token", 0);
                                            SharedPreferences.Editor editor = sp.edit();
                                            editor.putString("token", body.token);
                                            editor.apply();
                                        }
                                        // Continue after 2 seconds whether or not the login
                                        // returned a body.
                                        handler.sendEmptyMessageDelayed(0, 2000);
                                    }

                                    @Override
                                    public void error(Response response) {
                                        super.error(response);
                                        // On a login error the splash does not wait and goes
                                        // straight to message 0.
                                        handler.sendEmptyMessage(0);
                                    }
                                });
                            } else {
                                // No saved token, so continue to the next screen after 2.5
                                // seconds.
                                handler.sendEmptyMessageDelayed(0, 2500);
                            }
                        }
                    }

                    @Override
                    public void error(Response response) {
                        super.error(response);
                        // If the update check itself fails, no update state is stored and the app
                        // continues at once.
                        handler.sendEmptyMessage(0);
                    }
                });
            } else {
                Toast.makeText(this, "获取版本失败", Toast.LENGTH_LONG).show();
                handler.sendEmptyMessageDelayed(0, 3000);
            }
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    initService();
                }
            };
            // run() is called directly, so database and push setup happen synchronously within
            // onCreate, right after the update request is issued.
            runnable.run();
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Continue: clear the in-progress flag, then open MainActivity if the isShow
                // preference is true, otherwise GuideActivity, and finish the splash in both
                // cases.
                case 0:
                    SharedPreferences spss = getSharedPreferences("isUpdate", 0);
                    SharedPreferences.Editor editors = spss.edit();
                    boolean isShow = getSharedPreferences("isShow", 0).getBoolean("isShow", false);
                    editors.putBoolean("isUpdate", false);
                    editors.apply();
                    if (isShow) {
                        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(SplashActivity.this, GuideActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    break;
                // Download succeeded: clear the flag and launch the installer.
                case 1:
                    SharedPreferences spss1 = getSharedPreferences("isUpdate", 0);
                    SharedPreferences.Editor editor1s = spss1.edit();
                    editor1s.putBoolean("isUpdate", false);
                    editor1s.apply();
                    installApk();
                    break;
                // Download failed: clear the flag; finishOrRetry then quits for a forced update or
                // continues for an optional one.
                case 2:
                    SharedPreferences spss2 = getSharedPreferences("isUpdate", 0);
                    SharedPreferences.Editor editor2s = spss2.edit();
                    editor2s.putBoolean("isUpdate", false);
                    editor2s.apply();
                    finishOrRetry();
                    break;
                // Shows the progress popup. When it is dismissed, which the progress callback does
                // at 100, a forced update finishes the activity and an optional one continues via
                // message 0.
                case 3:
                    View child = View.inflate(SplashActivity.this, R.layout.item_download, null);
                    progressBar = (ProgressBar) child.findViewById(R.id.pb_download);
                    popup = showPopupWindow(child, Gravity.CENTER);
                    popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            if (updateType == 2) {
                                finish();
                            } else handler.sendEmptyMessage(0);
                        }
                    });
                    break;
            }
        }
    };

    /**
     * Optional-update dialog showing the server's HTML note. Waiting closes it and continues;
     * updating disables both buttons and requests storage permissions, and the download itself
     * starts from onSucceed.
     */
    public void showUpdateDialog(String s) {
        View child = View.inflate(this, R.layout.item_need_update, null);
        final TextView tv_update_content = (TextView) child.findViewById(R.id.tv_update_content);
        final TextView tv_wait = (TextView) child.findViewById(R.id.tv_wait);
        final TextView tv_update_now = (TextView) child.findViewById(R.id.tv_update_now);
        popup = showPopupWindow(child, Gravity.CENTER);
        tv_update_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        tv_update_content.setText(Html.fromHtml(s));
        // Dismissing while the flag is still false finishes the activity; a dismissal that follows
        // onSucceed sees true and keeps it alive.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                boolean isupdate = getSharedPreferences("isUpdate", 0).getBoolean("isUpdate", false);
                if (!isupdate) {
                    finish();
                }
            }
        });
        tv_wait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                // The dismiss above runs the listener with the flag false, so the splash is
                // finished; the queued message 0 then opens the next screen.
                handler.sendEmptyMessage(0);
            }
        });
        tv_update_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons are disabled so repeated taps cannot issue more permission
                // requests.
                tv_wait.setEnabled(false);
                tv_update_now.setEnabled(false);
                requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
            }
        });
    }

    /**
     * Forced-update dialog with a single update action; the same dismiss rule as the optional
     * dialog applies.
     */
    public void showMustUpdateDialog(String s) {
        View child = View.inflate(this, R.layout.item_must_update, null);
        final TextView tv_must_update = (TextView) child.findViewById(R.id.tv_must_update);
        final RelativeLayout rl_must = (RelativeLayout) child.findViewById(R.id.rl_must);
        popup = showPopupWindow(child, Gravity.CENTER);
        tv_must_update.setMovementMethod(ScrollingMovementMethod.getInstance());
        tv_must_update.setText(Html.fromHtml(s));
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                boolean isupdate = getSharedPreferences("isUpdate", 0).getBoolean("isUpdate", false);
                if (!isupdate) {
                    finish();
                }
            }
        });
        rl_must.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled after the first tap so the permission request is issued only once.
                rl_must.setEnabled(false);
                requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
            }
        });
    }

    @Override
    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
        super.onSucceed(requestCode, grantPermissions);
        // With no download URL, nothing is dismissed; the dialog stays with its buttons disabled
        // and only an error toast appears.
        if (downloadUrl != null) {
            SharedPreferences sp = getSharedPreferences("isUpdate", 0);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("isUpdate", true);
            editor.apply();
            popup.dismiss();
            Toast.makeText(this, "", Toast.LENGTH_LONG).show();
            startDownload();
        } else {
            Toast.makeText(this, "获取下载地址失败，请重试", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Marks the download as running, asks the handler to show the progress popup, and mirrors
     * progress in notification id 3, which is cancelled at 100 or on failure. Results come back as
     * handler messages 1 (success) and 2 (failure).
     */
    public void startDownload() {
        SharedPreferences sp = getSharedPreferences("isUpdate", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("isUpdate", true);
        editor.apply();
        handler.sendEmptyMessage(3);
        // The builder is reused for every progress update, so only the progress and text change
        // between notify calls.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());
        //设置小图标
        builder.setSmallIcon(R.mipmap.ic_launcher);
        //设置标题
        builder.setContentTitle("");
        //设置综合信息
        builder.setContentText("");
        final NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        manager.notify(3, builder.build());
        String save = "";
        DownloadService.getInstance().downloadCronLine(downloadUrl, save, new DownloadService.OnDownloadListener() {
            @Override
            public void onSuccess() {
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onProgress(final int progress) {
                // Progress is a percentage with maximum 100; for example, 42 draws the bar at 42
                // and sets the text to 42%.
                builder.setProgress(100, progress, false);
                builder.setContentText(progress + "%");
                manager.notify(3, builder.build());
                // The progress bar and popup are touched only inside runOnUiThread, so this
                // callback works from any thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setProgress(progress);
                        if (progress >= 100) {
                            // Reaching 100 dismisses the progress popup, whose case 3 listener
                            // ends or continues the flow, while onSuccess separately triggers
                            // installation.
                            popup.dismiss();
                        }
                    }
                });
                if (progress >= 100) {
                    manager.cancel(3);
                }
            }

            @Override
            public void onFailure() {
                manager.cancel(3);
                handler.sendEmptyMessage(2);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        SharedPreferences sp = getSharedPreferences("isUpdate", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("isUpdate", false);
        editor.apply();
    }

    /**
     * Opens the package installer on the file named after the URL's last path segment in the
     * external storage directory; NEW_TASK is added to the intent.
     */
    public void installApk() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        File file = new File(storageDir, getFileName(downloadUrl));
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * A forced update cannot be skipped, so a failed download ends the activity; an optional one
     * moves on after 2 seconds.
     */
    public void finishOrRetry() {
        Toast.makeText(this, "", Toast.LENGTH_LONG).show();
        if (updateType == 2) {
            finish();
        } else handler.sendEmptyMessageDelayed(0, 2000);
    }

    /**
     * Initializes the database, then push, through the InitService singleton obtained with the
     * Application.
     */
    final void initService() {
        InitService.getInstance(getApplication()).initDatabase().initPush();
    }

    @NonNull
    private String getFileName(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }

}
