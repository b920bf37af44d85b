/*
 * Collects a handwritten signature in landscape, saves it as an image and submits a loan request
 * that carries it. Once the pad reports content, pressing the screenshot button asks for storage
 * permission; onSucceed then captures the window into a PNG and uploads it. SignatureUploadCall
 * takes the returned url and sends the loan submission with the amounts read from the intent.
 * LoanSubmitCall then moves to the success screen on reply. hasSignature is the state that the pad
 * callback and the click handler share.
 */
package cn.brivenix.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brivenix.R;
import cn.brivenix.data.param.BaseParam;
import cn.brivenix.data.param.SubmitLoanParam;
import cn.brivenix.data.vo.BaseVo;
import cn.brivenix.services.BaseService;
import cn.brivenix.services.file.FileService;
import cn.brivenix.services.https.NetReq;
import cn.brivenix.services.https.commons.Response;
import cn.brivenix.utils.Logs;
import cn.brivenix.view.PaintInvalidateRectView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import com.alibaba.fastjson.JSON;

public class SignActivity extends BaseActivity implements PaintInvalidateRectView.CallBack {

    @Bind(R.id.signhb)
    PaintInvalidateRectView signhb;
    @Bind(R.id.back_btn)
    Button backBtn;
    @Bind(R.id.reautograph_btn)
    Button reautographBtn;
    @Bind(R.id.screenshot_btn)
    Button screenshotBtn;
    /**
     * Read from the launching intent in onCreate, with 0 when absent. SignatureUploadCall reads
     * them later for the submission.
     */
    int reqMoney;
    int handleFee;
    /**
     * Set only by onSignatureEmptyChanged. It starts false, so pressing submit before drawing
     * shows the empty-signature toast.
     */
    private boolean hasSignature = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        ButterKnife.bind(this);
        reqMoney = getIntent().getIntExtra("reqMoney", 0);
        handleFee = getIntent().getIntExtra("handleFee", 0);
        // Registering this screen lets the pad report when it becomes empty or non-empty.
        signhb.setCallBack(this);
    }

    @OnClick({R.id.back_btn, R.id.reautograph_btn, R.id.screenshot_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.reautograph_btn:
                // Only clears the pad. hasSignature changes only when the pad calls
                // onSignatureEmptyChanged.
                signhb.clear();
                break;
            case R.id.screenshot_btn:
                // Nothing happens unless isClickAllowed returns true.
                if (isClickAllowed()) {
                    if (hasSignature) {
                        // Saving happens only in onSucceed, which receives the granted
                        // permissions.
                        requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
                    } else {
                        Toast.makeText(this, "签名内容不能为空", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    @Override
    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
        super.onSucceed(requestCode, grantPermissions);
        saveSignImage();
    }

    @Override
    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
        // A denial is passed to the base class only, and no image is saved.
        super.onFailed(requestCode, deniedPermissions);
    }

    /**
     * 截取签名图片并上传
     */
    private void saveSignImage() {
        // The whole window is drawn into the drawing cache, so the bitmap holds everything on
        // screen, not only the pad.
        View view = getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap screenBitmap = view.getDrawingCache();

        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The capture is cut twice: first to the display height minus frame.top+115 rows, then
        // from row frame.top+90 down. With frame.top 50 and a display 1080 tall, the first bitmap
        // is 915 rows, and the saved one starts at row 140 and is 775 rows tall.
        int statusBarHeight = frame.top + 115;
        int statusHeight = frame.top + 90;
        Logs.logDebug("TAG", "statusBarHeight = " + statusBarHeight);
        int width = getWindowManager().getDefaultDisplay().getWidth();
        screenBitmap = Bitmap.createBitmap(screenBitmap, 0, 0, width, getWindowManager().getDefaultDisplay().getHeight() - statusBarHeight);
        Bitmap saveImage = Bitmap.createBitmap(screenBitmap, 0, statusHeight, width, screenBitmap.getHeight() - statusHeight);
        // The cache is released after both crops have been made from it.
        view.destroyDrawingCache();

        final Dialog dialog = NetReq.createLoadingDialog(SignActivity.this);
        if (saveImage != null) {
            try {
                dialog.show();
                // The file name is the current time to the second, so two saves within one second
                // use the same name.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日HH:mm:ss");
                Date curDate = new Date(System.currentTimeMillis());
                String str = formatter.format(curDate);

                File f = new File(FileService.uploadedUrl, str + ".png");
                FileOutputStream out = new FileOutputStream(f);
                saveImage.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();

                // The dialog stays up during the upload. SignatureUploadCall dismisses it on
                // success or on failure.
                FileService.uploadFile(f, new SignatureUploadCall(this, dialog));

            } catch (Exception e) {
                // Any failure while writing closes the dialog and stops, so no upload or
                // submission follows.
                dialog.dismiss();
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds reqMoney to the shared used credit before leaving. This screen is not finished, so it
     * stays under SuccessActivity.
     */
    final void navigateToSuccess() {
        //实时更新已用额度
        BaseService.getInstance().userInfo.usedCredit = BaseService.getInstance().userInfo.usedCredit + reqMoney;
        //申请提交成功后跳转到页面
        Intent it = new Intent(SignActivity.this, SuccessActivity.class);
        startActivity(it);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.donot_move);
    }

    @Override
    protected void onResume() {
        // Landscape is requested on every resume where it is not already set, before
        // super.onResume runs.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onResume();
    }

    @Override
    public void onSignatureEmptyChanged(boolean isNull) {
        if (isNull) {
            hasSignature = false;
        } else {
            hasSignature = true;
        }
    }

    static class SignatureUploadCall implements FileService.ServiceCall {
        final SignActivity activity;
        final Dialog dialog;

        SignatureUploadCall(SignActivity signActivity, Dialog dialog) {
            this.activity = signActivity;
            this.dialog = dialog;
        }

        @Override
        public void onSuccess(String data) {
            NetReq netReq = new NetReq(this.activity);
            String url = JSON.parseObject(data).getString("url");
            // A url that does not start with "http" is treated as a path and wrapped with the
            // service's image prefix and suffix.
            if (!url.startsWith("http")) {
                url = BaseService.getInstance().imageUrlPrefix + url + BaseService.getInstance().imageUrlSuffix;
            }
            // The submission carries the image url and the two amounts read from the intent.
            SubmitLoanParam param = new SubmitLoanParam();
            param.data = new BaseVo();
            param.custId = BaseService.getInstance().userInfo.custId;
            param.reqMoney = this.activity.reqMoney;
            param.handleFee = this.activity.handleFee;
            param.signImage = url;
            param.clientid = BaseService.getInstance().clientId;
            // The pad is cleared and the dialog closed before the submission is sent, so the
            // submission runs without the loading dialog.
            this.activity.signhb.clear();
            this.dialog.dismiss();
            netReq.request(param, new LoanSubmitCall(this));
        }

        @Override
        public void onFailure(String data) {
            this.dialog.dismiss();
            Toast.makeText(this.activity, "上传失败，请重新上传！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reaches the activity through the upload callback. Success goes to navigateToSuccess. An
     * error keeps the user on this screen with a toast, after the base class's own handling.
     */
    static class LoanSubmitCall extends NetReq.NetCall {
        final SignatureUploadCall uploadCall;

        LoanSubmitCall(SignatureUploadCall uploadCall) {
            this.uploadCall = uploadCall;
        }

        @Override
        public void back(BaseParam baseParam) {
            this.uploadCall.activity.navigateToSuccess();
        }

        @Override
        public void error(Response response) {
            super.error(response);
            Toast.makeText(this.uploadCall.activity, "申请失败", Toast.LENGTH_SHORT).show();
        }
    }
}
