/*
 * Shows the personal tab: the signed-in user's avatar, phone number, verified name and a status
 * label, plus entries that open login, verification, rate lookup, about, settings and a contact
 * popup. onStart repaints the header from the shared BaseService user data on each start, and the
 * entries that need a user send a signed-out user to LoginActivity. Changing the avatar is a chain
 * of steps: popup choice, permission result in onSucceed, camera or gallery, system crop, circular
 * mask, PNG save, file upload, then a profile update request. A single loading dialog is carried
 * from the save to the last callback. The static listener and callback classes hold the fragment
 * explicitly, and the callbacks check isAdded or the unbound avatar field before touching the UI.
 */
package cn.brivenix.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brivenix.R;
import cn.brivenix.activity.AboutUsActivity;
import cn.brivenix.activity.AuthCenterActivity;
import cn.brivenix.activity.LoginActivity;
import cn.brivenix.activity.MySetActivity;
import cn.brivenix.activity.RateInquiryActivity;
import cn.brivenix.data.param.BaseParam;
import cn.brivenix.data.param.UpdateCustHeadimgParam;
import cn.brivenix.data.vo.BaseVo;
import cn.brivenix.services.BaseService;
import cn.brivenix.services.OnlineService;
import cn.brivenix.services.file.FileService;
import cn.brivenix.services.https.NetReq;
import cn.brivenix.services.https.commons.Response;
import cn.brivenix.view.PicassoLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import com.alibaba.fastjson.JSON;

/**
 * 我的
 */
public class MyFragment extends BaseFragment {
    /**
     * Set by MyFragment$$ViewBinder and null after onDestroyView; AvatarUpdateCall treats that
     * null as the sign that the view is gone.
     */
    @Bind(R.id.iv_my_avatar)
    ImageView ivMyAvatar;
    @Bind(R.id.login_normal)
    ImageView loginNormal;
    @Bind(R.id.tv_realname_noramal)
    TextView tvRealnameNoramal;
    @Bind(R.id.tv_tel)
    TextView tvTel;
    @Bind(R.id.rl_authentication)
    RelativeLayout rlAuthentication;
    @Bind(R.id.rl_rate_inquiry)
    RelativeLayout rlRateInquiry;
    @Bind(R.id.rl_about_us)
    RelativeLayout rlAboutUs;
    @Bind(R.id.rl_contact_us)
    RelativeLayout rlContactUs;
    @Bind(R.id.rl_set)
    RelativeLayout rlSet;
    /**
     * onStart shows this label for authStatus 0 through 4, leaves it unchanged for other values,
     * and hides it when no user is signed in.
     */
    @Bind(R.id.tv_authentication_ing)
    TextView tvAuthenticationIng;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, null);
        // Binding here and unbinding in onDestroyView ties the fields' lifetime to this view
        // rather than to the fragment.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        // Running on each start means that returning from login, settings or verification repaints
        // the header from the current BaseService state.
        super.onStart();
        // A null userInfo is the signed-out state; the else branch puts every header view back to
        // the default avatar and login prompt.
        if (BaseService.getInstance().userInfo != null) {
            // An empty avatar URL leaves whatever image the view already shows.
            if (!TextUtils.isEmpty(BaseService.getInstance().userInfo.headimgUrl)) {
                //设置头像
                String imgUrl = BaseService.getInstance().userInfo.headimgUrl;
                PicassoLoader.getInstance().loadImage(getContext(), imgUrl, ivMyAvatar, R.mipmap.my_avatar, R.mipmap.my_avatar, PicassoLoader.STYLE_DEFAULT, 0.0f);
            }
            // The swap from login icon to name and phone only happens when a phone number is
            // present; a user without one keeps the views as they were.
            if (!TextUtils.isEmpty(BaseService.getInstance().userInfo.phoneNo)) {
                //设置手机号
                loginNormal.setVisibility(View.GONE);
                tvRealnameNoramal.setVisibility(View.VISIBLE);
                tvTel.setVisibility(View.VISIBLE);
                String phoneNo = BaseService.getInstance().userInfo.phoneNo;
                tvTel.setText(phoneNo);

                // Only certificationStatus 2 with a non-empty custName shows the name; any other
                // case clears the line so a name shown earlier does not remain.
                if (BaseService.getInstance().userInfo.certificationStatus == 2 && !TextUtils.isEmpty(BaseService.getInstance().userInfo.custName)) {
                    //认证通过后显示姓名
                    tvRealnameNoramal.setText(BaseService.getInstance().userInfo.custName);
                }else{
                    tvRealnameNoramal.setText("");
                }
            }
            // Each authStatus from 0 to 4 makes the label visible; any other value leaves its
            // visibility as it was.
            if (BaseService.getInstance().authStatus == 0) {
                tvAuthenticationIng.setVisibility(View.VISIBLE);
                tvAuthenticationIng.setText("");
            } else if (BaseService.getInstance().authStatus == 1) {
                tvAuthenticationIng.setVisibility(View.VISIBLE);
                tvAuthenticationIng.setText("");
            } else if (BaseService.getInstance().authStatus == 2) {
                tvAuthenticationIng.setVisibility(View.VISIBLE);
                tvAuthenticationIng.setText("");
            } else if (BaseService.getInstance().authStatus == 3) {
                tvAuthenticationIng.setVisibility(View.VISIBLE);
                tvAuthenticationIng.setText("");
            } else if (BaseService.getInstance().authStatus == 4) {
                tvAuthenticationIng.setVisibility(View.VISIBLE);
                tvAuthenticationIng.setText("");
            }
        }else{
            tvAuthenticationIng.setVisibility(View.GONE);
            ivMyAvatar.setImageResource(R.mipmap.my_avatar);
            tvTel.setVisibility(View.GONE);
            tvRealnameNoramal.setVisibility(View.GONE);
            loginNormal.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, fields are null, which is how pending upload callbacks learn the view is
        // gone.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.iv_my_avatar, R.id.login_normal, R.id.tv_realname_noramal, R.id.tv_tel, R.id.rl_authentication,
            R.id.rl_rate_inquiry, R.id.rl_about_us, R.id.rl_contact_us, R.id.rl_set})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_my_avatar:
                // With a user the avatar opens the change popup; without one it goes to login, as
                // the verification and settings entries do.
                if (BaseService.getInstance().userInfo != null) {
                    showAvatarPopup();
                } else {
                    intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.login_normal://登录
                intent = new Intent(getContext(), LoginActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_authentication://认证中心
                if (BaseService.getInstance().userInfo != null) {
                    intent = new Intent(getContext(), AuthCenterActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_rate_inquiry://利率查询
                intent = new Intent(getContext(), RateInquiryActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_about_us://关于我们
                intent = new Intent(getContext(), AboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_contact_us://联系我们
                showContactPopup();
                break;
            case R.id.rl_set://设置
                if (BaseService.getInstance().userInfo != null) {
                    intent = new Intent(getContext(), MySetActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 弹出头像修改
     */
    public void showAvatarPopup() {
        View v = View.inflate(getContext(), R.layout.my_avatar_pop, null);

        Button btn_take_photo = (Button) v.findViewById(R.id.btn_take_photo);
        Button btn_selecter = (Button) v.findViewById(R.id.btn_selecter);
        Button btn_cancel = (Button) v.findViewById(R.id.btn_cancel);

        // The inherited showPopupWindow presents the layout at the bottom; each button listener
        // receives the popup so it can close it after acting.
        final PopupWindow pop = showPopupWindow(v, Gravity.BOTTOM);


        btn_cancel.setOnClickListener(new CancelClickListener(pop));
        //打开相机
        btn_take_photo.setOnClickListener(new TakePhotoClickListener(this, pop));
        //从图库选择
        btn_selecter.setOnClickListener(new PickPhotoClickListener(this, pop));
    }

    /**
     * 弹出联系我们
     */
    public void showContactPopup() {
        View v = View.inflate(getContext(), R.layout.contact_us_pop, null);

        RelativeLayout call = (RelativeLayout) v.findViewById(R.id.rl_call);
        RelativeLayout onLine = (RelativeLayout) v.findViewById(R.id.rl_online);

        // Shown centred; both entries close the popup after starting their action.
        final PopupWindow pop = showPopupWindow(v, Gravity.CENTER);


        call.setOnClickListener(new CallClickListener(this, pop));
        onLine.setOnClickListener(new OnlineServiceClickListener(this, pop));
    }
    @Override
    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
        super.onSucceed(requestCode, grantPermissions);
        // Code 3 is the one TakePhotoClickListener asks for; any other code opens the gallery
        // picker instead.
        if (requestCode == 3) {
            // 调用系统的拍照功能
            Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 判断存储卡是否可用，存储照片文件
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // The photo goes to image.jpg in the public DCIM folder, and onActivityResult case
                // 1 rebuilds that same path to read it, so the two file names must match.
                File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(new File(path, "image.jpg")));
            }

            // Request code 1 routes the return to the camera case of onActivityResult; without a
            // mounted card no output path is set.
            startActivityForResult(intentFromCapture, 1);
        } else {
            Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
            intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            // Request code 0 marks a gallery pick in onActivityResult.
            startActivityForResult(intentFromGallery, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Every result except a cancel proceeds, so backing out of the camera, gallery or crop
        // ends the chain with no upload.
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case 0:
                    // 从相册回来，进入裁剪
                    cropImage(data.getData());
                    break;
                case 1:
                    // 从相机回来，进入裁剪
                    // 判断存储卡是否可用，存储照片文件
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                        File tempFile = new File(path, "image.jpg");
                        cropImage(Uri.fromFile(tempFile));
                    } else {
                        Toast.makeText(getContext(), "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Case 2 is the return from cropImage, whose bitmap arrives in the extras.
                case 2:
                    if (data != null) {
                        //从剪切图片返回的数据
                        getBitmapFromIntent(data);
                    }
                    break;
                default:
                    break;
            }
        }
        // The base class receives every result, including cancelled ones.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 调用系统裁剪程序裁剪图片
     *
     * @param uri
     */

    public void cropImage(Uri uri) {
        // Asks the system crop activity for a 1:1 square scaled to 300 by 300 pixels, returned
        // inline in the result extras because of return-data, under request code 2.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        //正方形裁剪
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 2);
    }

    /**
     * 拿到已经裁剪好的头像的对象，并且上传到服务器
     *
     * @param data
     */
    private void getBitmapFromIntent(Intent data) {
        // The crop activity puts the bitmap under the data key; with no extras nothing is uploaded
        // and no dialog has been shown yet.
        Bundle extras = data.getExtras();
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
            //转换为圆形图片
            toCircleBitmap(photo);
        }
    }

    /**
     * 将图片转换为圆形图片
     *
     * @param bitmap
     */
    public void toCircleBitmap(Bitmap bitmap) {
        // The output is an ARGB_8888 bitmap the size of the source; a filled circle is drawn
        // first, then the source is drawn with SRC_IN so only pixels inside the circle survive.
        Bitmap output = Bitmap.createBitmap(bitmap
                .getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        paint.setAntiAlias(true);//设置抗锯齿
        paint.setFilterBitmap(true);//对位图进行滤波处理
        paint.setDither(true);//设定是否使用图像抖动处理

        // Clearing to fully transparent leaves the corners outside the circle see-through in the
        // saved PNG.
        canvas.drawARGB(0, 0, 0, 0);
        // Only the opaque alpha matters here: SRC_IN keeps the source bitmap's colours wherever
        // this circle has been drawn.
        paint.setColor(0xff424242);
        // For the 300 by 300 crop the circle is centred at (150, 150) with radius 150 and touches
        // all four edges; for a non-square bitmap the radius follows the width alone.
        canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2, bitmap.getWidth() / 2, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The same rect for source and destination draws the bitmap unscaled.
        canvas.drawBitmap(bitmap, rect, rect, paint);
        //将转换好的图片上传到服务器
        uploadAvatar(output);
    }

    /**
     * 上传图片
     *
     * @param bm
     */
    public void uploadAvatar(final Bitmap bm) {
        // The dialog is shown before the file work and is dismissed here on an IOException, or
        // later by AvatarUploadCall.onFailure or AvatarUpdateCall.
        final Dialog dialog = NetReq.createLoadingDialog(getContext());
        //调用进度条
        dialog.show();
        // 保存到本地并上传，成功后更新显示
        //设置时间格式
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd.HH:mm:ss");
        //获取当前时间
        Date curDate = new Date(System.currentTimeMillis());
        // The file name comes from the current time to the second, so a second save within the
        // same second replaces the earlier file through the delete below.
        String str = formatter.format(curDate);
        File f = new File(FileService.uploadedUrl, str + ".png");
        if (f.exists()) {
            f.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            // PNG is lossless, so the quality value 90 has no effect; PNG also keeps the
            // transparent corners.
            bm.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
            //将生成的文件上传到服务器
            FileService.uploadFile(f, new AvatarUploadCall(this, bm, dialog));

        } catch (IOException e) {
            // No upload callback will run on this path, so the toast and the dismissal of the
            // dialog both happen here.
            Toast.makeText(getContext(), "\u4e0a\u4f20\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u4e0a\u4f20\uff01", Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        }
    }

    /**
     * The popup and upload listeners are static classes that hold the fragment and popup as
     * explicit fields.
     */
    static class CancelClickListener implements View.OnClickListener {
        final PopupWindow pop;

        CancelClickListener(PopupWindow pop) {
            this.pop = pop;
        }

        @Override
        public void onClick(View v) {
            this.pop.dismiss();
        }
    }

    static class TakePhotoClickListener implements View.OnClickListener {
        final MyFragment fragment;
        final PopupWindow pop;

        TakePhotoClickListener(MyFragment fragment, PopupWindow pop) {
            this.fragment = fragment;
            this.pop = pop;
        }

        @Override
        public void onClick(View v) {
            // Code 3 makes onSucceed launch the camera; the popup closes right after the request.
            this.fragment.requestPermissionWithCode(3, new String[]{});
            this.pop.dismiss();
        }
    }

    static class PickPhotoClickListener implements View.OnClickListener {
        final MyFragment fragment;
        final PopupWindow pop;

        PickPhotoClickListener(MyFragment fragment, PopupWindow pop) {
            this.fragment = fragment;
            this.pop = pop;
        }

        @Override
        public void onClick(View v) {
            // onSucceed opens the gallery for any code other than 3.
            this.fragment.requestPermission(new String[]{});
            this.pop.dismiss();
        }
    }

    static class CallClickListener implements View.OnClickListener {
        final MyFragment fragment;
        final PopupWindow pop;

        CallClickListener(MyFragment fragment, PopupWindow pop) {
            this.fragment = fragment;
            this.pop = pop;
        }

        @Override
        public void onClick(View v) {
            // The number comes from R.string.phone_number; ACTION_DIAL opens the dialer with it
            // filled in and does not place the call.
            String phone = this.fragment.getResources().getString(R.string.phone_number);
            Uri phoneNumber = Uri.parse("" + phone);
            Intent callIntent = new Intent(Intent.ACTION_DIAL, phoneNumber);
            this.fragment.startActivity(callIntent);
            this.pop.dismiss();
        }
    }

    static class OnlineServiceClickListener implements View.OnClickListener {
        final MyFragment fragment;
        final PopupWindow pop;

        OnlineServiceClickListener(MyFragment fragment, PopupWindow pop) {
            this.fragment = fragment;
            this.pop = pop;
        }

        @Override
        public void onClick(View v) {
            // Only the context is passed; the other three arguments are null.
            new OnlineService().startConsult(this.fragment.getContext(), null, null, null);
            this.pop.dismiss();
        }
    }

    /**
     * Keeps the bitmap and dialog so the later profile update can show the new avatar and close
     * the dialog.
     */
    static class AvatarUploadCall implements FileService.ServiceCall {
        final MyFragment fragment;
        final Bitmap bitmap;
        final Dialog dialog;

        AvatarUploadCall(MyFragment fragment, Bitmap bitmap, Dialog dialog) {
            this.fragment = fragment;
            this.bitmap = bitmap;
            this.dialog = dialog;
        }

        @Override
        public void onSuccess(String data) {
            // The upload may end after the fragment has left its activity; then nothing is sent.
            if (!this.fragment.isAdded()) {
                return;
            }
            NetReq netReq = new NetReq(this.fragment.getContext());
            // The upload response is parsed as JSON and its url field read; a value not starting
            // with http is wrapped, so url "a.png" with prefix P and suffix S is stored as P +
            // "a.png" + S.
            String url = JSON.parseObject(data).getString("url");
            if(!url.startsWith("http")) {
                url = BaseService.getInstance().imageUrlPrefix + url + BaseService.getInstance().imageUrlSuffix;
            }

            // The shared user record is changed before the server confirms, so onStart shows the
            // new URL even if the update request then fails.
            BaseService.getInstance().userInfo.headimgUrl = url;
            UpdateCustHeadimgParam param = new UpdateCustHeadimgParam();
            param.custId = BaseService.getInstance().userInfo.custId;
            param.headimgUrl = url;
            param.data = new BaseVo();
            // The update callback reaches the fragment, bitmap and dialog through this object.
            netReq.request(param, new AvatarUpdateCall(this));
        }

        @Override
        public void onFailure(String data) {
            if (!this.fragment.isAdded()) {
                return;
            }
            Toast.makeText(this.fragment.getContext(), "", Toast.LENGTH_SHORT).show();
            this.dialog.dismiss();
        }
    }

    /**
     * Handles the response of the profile update sent by AvatarUploadCall.onSuccess.
     */
    static class AvatarUpdateCall extends NetReq.NetCall {
        final AvatarUploadCall serviceCall;

        AvatarUpdateCall(AvatarUploadCall serviceCall) {
            this.serviceCall = serviceCall;
        }

        @Override
        public void back(BaseParam baseParam) {
            // The views are unbound once the fragment's view is gone; then there is nothing to show.
            if (serviceCall.fragment.ivMyAvatar == null) {
                return;
            }
            Toast.makeText(serviceCall.fragment.getContext(), "", Toast.LENGTH_SHORT).show();
            // Shows the local bitmap directly rather than loading the new URL.
            serviceCall.fragment.ivMyAvatar.setImageBitmap(serviceCall.bitmap);
            serviceCall.dialog.dismiss();
        }

        @Override
        public void error(Response response) {
            // The base handling runs first, even when the view is already gone.
            super.error(response);
            if (serviceCall.fragment.ivMyAvatar == null) {
                return;
            }
            serviceCall.dialog.dismiss();
            Toast.makeText(serviceCall.fragment.getContext(), "", Toast.LENGTH_SHORT).show();
        }
    }
}
