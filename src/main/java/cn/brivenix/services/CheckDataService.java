/*
 * Fills MainActivity's drawer header from the session user in BaseService, and shows the
 * verification-expired dialog. Both are bound to the activity given at construction, which is the
 * context for image loading and for the dialog, and which starts the verification centre.
 */
package cn.brivenix.services;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.brivenix.R;
import cn.brivenix.activity.AuthCenterActivity;
import cn.brivenix.activity.MainActivity;
import cn.brivenix.data.vo.LoginByPhoneVo;
import cn.brivenix.view.PicassoLoader;

/**
 * The drawer header of MainActivity (as MyFragment shows it) and the verification-expired prompt.
 */
public class CheckDataService {

    private final MainActivity activity;

    public CheckDataService(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Logged in: the avatar, the phone number and, once identity passed, the name; logged out: the
     * default avatar and the login button.
     */
    public void setUserInfo(ImageView ivMyAvatar, ImageView loginNormal, TextView tvRealname, TextView tvTel,
                            TextView tvAuthenticationIng, RelativeLayout rlMeBack) {
        // The session user is the only source here: a null user means logged out, so the header
        // falls back to the default avatar and the login button.
        LoginByPhoneVo.Body user = BaseService.getInstance().userInfo;
        if (user != null) {
            // An empty headimgUrl skips loading, so the avatar view keeps whatever picture it
            // already shows.
            if (!TextUtils.isEmpty(user.headimgUrl)) {
                PicassoLoader.getInstance().loadImage(activity, user.headimgUrl, ivMyAvatar, R.mipmap.my_avatar, R.mipmap.my_avatar, PicassoLoader.STYLE_DEFAULT, 0.0f);
            }
            loginNormal.setVisibility(View.GONE);
            tvRealname.setVisibility(View.VISIBLE);
            tvTel.setVisibility(View.VISIBLE);
            tvTel.setText(user.phoneNo);
            // The name shows only when identity verification is in state 2 (passed, as
            // CommonService counts it) and a name is set; otherwise the field stays visible but
            // blank.
            tvRealname.setText(user.certificationStatus == 2 && !TextUtils.isEmpty(user.custName) ? user.custName : "");
            tvAuthenticationIng.setVisibility(View.VISIBLE);
        } else {
            // Logged out hides the verifying label together with the phone and the name.
            tvAuthenticationIng.setVisibility(View.GONE);
            ivMyAvatar.setImageResource(R.mipmap.my_avatar);
            tvTel.setVisibility(View.GONE);
            tvRealname.setVisibility(View.GONE);
            loginNormal.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tells that a verification expired; "立即认证" opens the verification centre.
     */
    public void showOverduePopup(String title, String message) {
        // The negative button has no listener, so "稍后认证" only closes the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton("稍后认证", null)
                .setPositiveButton("立即认证", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(activity, AuthCenterActivity.class));
                    }
                })
                .show();
    }
}
