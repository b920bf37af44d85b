/*
 * NetReq callback for the login request: back casts the returned param to LoginByPhoneParam and
 * passes its body to LoginActivity's handler as message 1.
 */
package cn.brivenix.activity;

import android.os.Message;

import cn.brivenix.data.param.BaseParam;
import cn.brivenix.data.param.LoginByPhoneParam;
import cn.brivenix.data.vo.LoginByPhoneVo;
import cn.brivenix.services.https.NetReq;

class LoginActivity$2 extends NetReq.NetCall {
  final LoginActivity activity;

  LoginActivity$2(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void back(BaseParam baseParam) {
                        dispatchLoginResult((LoginByPhoneParam)baseParam);
  }

    /**
     * 处理登录返回结果
     * @param param
     */
    public void dispatchLoginResult(LoginByPhoneParam param){

         //登录结果
        LoginByPhoneVo.Body body=((LoginByPhoneVo)param.data).body;
            Message msg = new Message();
            msg.what = 1;
            msg.obj = body;
            // dispatchMessage calls handleMessage at once on the thread that runs back; it does
            // not queue the message.
            activity.handler.dispatchMessage(msg);

    }
}
