/*
 * Lets a logged-in user change the login password. onCreate binds the three password fields, the
 * submit row and the title bar, then sets the title text. The back icon closes the screen. The
 * submit row, when isClickAllowed() allows, runs changePassword, which checks non-empty values, then
 * format, then that the new and repeated passwords match. Only then does it send a
 * ModifyCustPasswordParam, whose result ModifyPasswordCall handles.
 */
package cn.brivenix.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brivenix.R;
import cn.brivenix.data.param.BaseParam;
import cn.brivenix.data.param.ModifyCustPasswordParam;
import cn.brivenix.data.vo.BaseVo;
import cn.brivenix.services.BaseService;
import cn.brivenix.services.encrpty.Encrpty;
import cn.brivenix.services.https.NetReq;
import cn.brivenix.utils.PatternMatch;

import java.util.concurrent.ArrayBlockingQueue;

public class ModifyPasswordActivity extends BaseActivity {

    @Bind(R.id.et_old_password)
    EditText etOldPassword;
    @Bind(R.id.et_new_password)
    EditText etNewPassword;
    @Bind(R.id.et_repeat_password)
    EditText etRepeatPassword;
    @Bind(R.id.rl_modify)
    RelativeLayout rlModify;
    @Bind(R.id._title_left)
    ImageView TitleLeft;
    @Bind(R.id._title_et)
    TextView TitleEt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        ButterKnife.bind(this);
        /**
         * 设置状态栏颜色
         */
        Window window = getWindow();
        setStatusBarStyle(window,true);
        setStatusBarTextStyle(window,true);
        TitleEt.setText("修改登录密码");


    }

    @OnClick({R.id._title_left, R.id.rl_modify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id._title_left:
                this.finish();
                break;
            case R.id.rl_modify:
                // isClickAllowed comes from BaseActivity; when it returns false the tap does nothing.
                if (isClickAllowed()) {
                    changePassword();
                }

                break;
        }
    }

    private void changePassword() {
        String oldPassword = etOldPassword.getText().toString().trim();
        String newPassword = etNewPassword.getText().toString().trim();
        String repeatPassword = etRepeatPassword.getText().toString().trim();
        // Capacity 3 matches the three non-empty checks below; unlike the login screen,
        // validateInput here takes no error view.
        checkQueue = new ArrayBlockingQueue<Object>(3);
        checkRequired("请输入原密码", oldPassword);
        checkRequired("请输入新密码", newPassword);
        checkRequired("请输入重复密码", repeatPassword);
        // Format checks run only after validateInput accepts all three values, and their failures
        // are shown as Toasts.
        if (validateInput()){
            boolean isOldPassword = PatternMatch.getInstance().isPassword(oldPassword);
            boolean isNewPassword = PatternMatch.getInstance().isPassword(newPassword);
            boolean isRepeatPassword = PatternMatch.getInstance().isPassword(repeatPassword);
            // All three values must match the password pattern, the old one included, before new
            // and repeat are compared.
            if (isOldPassword && isNewPassword && isRepeatPassword) {
                // The comparison uses the trimmed plain text, so "abc123 " and "abc123" count as
                // equal.
                if (newPassword.equals(repeatPassword)) {
                    NetReq netReq= new NetReq(this);

                    ModifyCustPasswordParam param=new ModifyCustPasswordParam();
                    param.data=new BaseVo();
                    // Both passwords are encrypted with the phone number stored at login, so
                    // BaseService.userInfo must be set; a null userInfo throws
                    // NullPointerException here.
                    param.oldPassword = Encrpty.encrypt(BaseService.getInstance().userInfo.phoneNo, oldPassword);
                    param.newPassword = Encrpty.encrypt(BaseService.getInstance().userInfo.phoneNo, newPassword);
                    // The repeated password is only compared locally and is never placed on the
                    // param.
                    netReq.request(param, new ModifyPasswordCall(this));



                } else {
                    Toast.makeText(ModifyPasswordActivity.this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
                }

            } else {
             // Only the first failing field is reported, checked in the order old, new, repeat;
             // for example, a bad old password and a bad new password show only the old-password
             // message.
             if(!isOldPassword){
                  Toast.makeText(ModifyPasswordActivity.this, "你输入的原密码格式有误", Toast.LENGTH_SHORT).show();
              } else if(!isNewPassword){
                 Toast.makeText(ModifyPasswordActivity.this, "你输入的新密码格式有误", Toast.LENGTH_SHORT).show();
             }else if(!isRepeatPassword){
                 Toast.makeText(ModifyPasswordActivity.this, "你输入的重复密码格式有误", Toast.LENGTH_SHORT).show();
             }else {
                 Toast.makeText(ModifyPasswordActivity.this, "你输入的密码格式有误", Toast.LENGTH_SHORT).show();
             }



            }


        }


    }

    /*
     * NetReq callback run when the password-change request returns. It shows a success Toast, marks
     * the user logged out in BaseService, clears token and userInfo, blanks the "token" preference
     * that LoginActivity.LoginResultHandler saved at login, and closes the screen.
     */
    static class ModifyPasswordCall extends NetReq.NetCall {
        final ModifyPasswordActivity activity;

        ModifyPasswordCall(ModifyPasswordActivity activity) {
            this.activity = activity;
        }

        @Override
        public void back(BaseParam baseParam) {
            Toast.makeText(activity.getBaseContext(), "修改成功", Toast.LENGTH_SHORT).show();
            //修改密码后清除当前登录信息,当前用户设置为登出
            BaseService.getInstance().isLogout = true;
            BaseService.getInstance().token ="";
            BaseService.getInstance().userInfo =null;
            BaseService.getInstance().shouldFinish = true;
            SharedPreferences sp = activity.getSharedPreferences("token", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            // The key is overwritten with an empty string rather than removed, so
            // readers get "" instead of a missing value. With userInfo now null,
            // another password change needs a new login first.
            editor.putString("token", "");
            editor.apply();

            activity.finish();
        }
    }
}
