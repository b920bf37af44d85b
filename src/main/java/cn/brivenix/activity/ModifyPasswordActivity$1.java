/*
 * NetReq callback run when the password-change request returns. It shows a success Toast, marks
 * the user logged out in BaseService, clears token and userInfo, blanks the "token" preference
 * that LoginActivity$1 saved at login, and closes the screen.
 */
package cn.brivenix.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import cn.brivenix.data.param.BaseParam;
import cn.brivenix.services.BaseService;
import cn.brivenix.services.https.NetReq;

class ModifyPasswordActivity$1 extends NetReq.NetCall {
  final ModifyPasswordActivity activity;

  ModifyPasswordActivity$1(ModifyPasswordActivity activity) {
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
