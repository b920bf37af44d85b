/*
 * Handler on LoginActivity that applies a successful login. For what == 1 it stores the body in
 * the BaseService singleton, counts the auth items, sets token and isLogin, saves the token to the
 * "token" preferences file and closes the screen. Any other message code is ignored.
 */
package cn.brivenix.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import cn.brivenix.data.vo.LoginByPhoneVo;
import cn.brivenix.services.BaseService;
import cn.brivenix.services.CommonService;
import cn.brivenix.utils.Logs;

class LoginActivity$1 extends Handler {
  final LoginActivity activity;

  LoginActivity$1(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
              // 1 为登录结果
              if (msg.what == 1) {
                // msg.obj must be a LoginByPhoneVo.Body, which is the object LoginActivity$2 puts
                // there.
                LoginByPhoneVo.Body body = (LoginByPhoneVo.Body) msg.obj;

                BaseService.getInstance().userInfo = body;
                CommonService.countAuthItems(body);
                BaseService.getInstance().token = body.token;
                BaseService.getInstance().isLogin = true;
               Logs.logInfo("rtyyyyyy","------"+body.custId);
                //登陆成功后将token存进SharedPreferences
                SharedPreferences sp = activity.getSharedPreferences("token", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                // ModifyPasswordActivity$1 writes an empty string to this same file and key; apply
                // writes to disk asynchronously.
                editor.putString("token", body.token);
                editor.apply();
                activity.finish();
            }
  }
}
