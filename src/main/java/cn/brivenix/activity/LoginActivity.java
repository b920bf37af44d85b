/*
 * Runs the phone-and-password login screen. onCreate binds the layout views through ButterKnife,
 * tints the status bar, attaches input watchers and creates the Handler that later receives the
 * login result. Taps on the clear icons, the login button and the register and forgot-password
 * links all arrive at onViewClicked. A login tap queues empty and format checks, and only when
 * validateInput passes does it build a LoginByPhoneParam for sendRequest, whose NetReq callback
 * passes the response body on to handler. The back key either returns to MainActivity or just
 * closes, depending on BaseService.loginSource.
 */
package cn.brivenix.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brivenix.R;
import cn.brivenix.data.param.BaseParam;
import cn.brivenix.data.param.LoginByPhoneParam;
import cn.brivenix.data.vo.LoginByPhoneVo;
import cn.brivenix.services.BaseService;
import cn.brivenix.services.CommonService;
import cn.brivenix.services.encrpty.Encrpty;
import cn.brivenix.services.https.NetReq;
import cn.brivenix.services.push.Push;
import cn.brivenix.utils.Logs;
import cn.brivenix.utils.PatternMatch;

import java.util.concurrent.ArrayBlockingQueue;

public class LoginActivity extends BaseActivity {
    @Bind(R.id.user_account)
    ImageView userAccount;
    @Bind(R.id.user_account_et)
    EditText userAccountEt;
    @Bind(R.id.user_account_ll)
    LinearLayout userAccountLl;
    @Bind(R.id.user_password)
    ImageView userPassword;
    @Bind(R.id.user_password_et)
    EditText userPasswordEt;
    @Bind(R.id.user_password_ll)
    LinearLayout userPasswordLl;
    @Bind(R.id.user_login_tv)
    TextView userLoginTv;
    @Bind(R.id.login_ll)
    LinearLayout loginLl;
    @Bind(R.id.line1)
    TextView line1;
    @Bind(R.id.register_tv)
    TextView registerTv;
    @Bind(R.id.forget_password_tv)
    TextView forgetPasswordTv;
    @Bind(R.id.tv_error)
    TextView tvError;
    @Bind(R.id.iv_clear_phone)
    ImageView ivClearPhone;
    @Bind(R.id.iv_clear_password)
    ImageView ivClearPassword;
    /**
     * 登录的类型
     */
    private  final int loginType=1;

    /**
     * 这个接口用来收登陆录的信息
     */
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        /**
         * 设置状态栏颜色
         */
        Window window = getWindow();
        setStatusBarStyle(window,true);
        setStatusBarTextStyle(window,true);

        // Both inputs report into the same tvError line, and each has its own clear icon;
        // bindClearableInput comes from BaseActivity.
        bindClearableInput(userAccountEt, tvError, ivClearPhone);
        bindClearableInput(userPasswordEt, tvError, ivClearPassword);

        // The handler must exist before any login response returns, because LoginCall calls
        // dispatchMessage on it with what = 1 to deliver the body.
        handler = new LoginResultHandler(this);
    }

    @OnClick({R.id.iv_clear_phone, R.id.iv_clear_password, R.id.user_login_tv, R.id.register_tv, R.id.forget_password_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_phone:
                userAccountEt.setText("");
                break;
            case R.id.iv_clear_password:
                userPasswordEt.setText("");
                break;
            //登录
            case R.id.user_login_tv:
                //点击登录后还需要验证输入
                //        第一步首先要取控件里面的值
                String  password= userPasswordEt.getText().toString().trim();
                // Both values are trimmed, so surrounding spaces are neither validated nor sent;
                // for example "abc123 " is checked and encrypted as "abc123".
                String phoneNumber= userAccountEt.getText().toString().trim();
                //        第二步以队列的形式
                checkQueue = new ArrayBlockingQueue<Object>(4);
                //        第三步给非空进行判断
                checkRequired("请输入手机号码", phoneNumber);
                // The queue built just above has capacity 4, which matches the two non-empty
                // checks here plus the two format checks queued after them.
                checkRequired("请输入密码", password);
                //        第四步以下是个推的客户id
                String clientid = Push.getClientId(this);

                // Push setup runs on every login tap, whether or not validation later passes; the
                // client id read just before it is what the request carries.
                Push.turnOnPush(this);

                //        第五步验证规则
                boolean isPhoneNumber = PatternMatch.getInstance().isMobileNumber(phoneNumber);
                // Pattern matching also runs on empty values, and both results are queued behind
                // the non-empty checks.
                boolean isPassword = PatternMatch.getInstance().isPassword(password);
                //        第六步对号码，密码格式进行提示
                checkValid("你输入的手机号码有误", isPhoneNumber);
                checkValid("你输入的密码格式有误", isPassword);
                //        第七步发送登录请求
                if (validateInput(tvError)) {
                    // Reached only when validateInput(tvError) accepts every queued check.
                    LoginByPhoneParam loginByPhoneParam = new LoginByPhoneParam();
                    // data is set to a LoginByPhoneVo because LoginCall casts param.data to
                    // that type when it reads the response body.
                    loginByPhoneParam.data = new LoginByPhoneVo();
                    loginByPhoneParam.phoneNo = phoneNumber;
                    loginByPhoneParam.clientid = clientid;
                    // The phone number is the first argument to Encrpty.encrypt, and only the
                    // encrypted form is stored on the param.
                    loginByPhoneParam.password = Encrpty.encrypt(loginByPhoneParam.phoneNo, password);


                    // The result does not come back as a return value; it arrives later through
                    // the NetReq callback created in sendRequest.
                    sendRequest(loginByPhoneParam, loginType);
                }



                break;
            case R.id.register_tv:
                Intent intent=new Intent(this, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.forget_password_tv:
                Intent intent1=new Intent(this, ForgetPasswordActivity.class);
                startActivity(intent1);
                break;
        }
    }

    /**
     * Sends param through a new NetReq bound to this activity; the LoginCall callback keeps
     * the activity so that it can reach handler.
     */
    private <T extends BaseParam> void sendRequest(T param, int type){
        NetReq netReq= new NetReq(LoginActivity.this);
        netReq.request(param, new LoginCall(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result=false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When BaseService.loginSource is 1, back opens MainActivity and resets the flag to 0
            // before finishing, so this redirect happens only once; result stays false in this
            // branch.
            if (BaseService.getInstance().loginSource == 1) {
                Intent intent=new Intent(LoginActivity.this, MainActivity.class);
                startActivity(intent);
                BaseService.getInstance().loginSource = 0;
                finish();
            } else {
                // Otherwise the screen closes and the key is reported as consumed.
                finish();
                result=true;
            }

        }else {
            // Keys other than back keep the default handling.
            result=super.onKeyDown(keyCode, event);
        }

        return result;

    }

    /*
     * Handler on LoginActivity that applies a successful login. For what == 1 it stores the body in
     * the BaseService singleton, counts the auth items, sets token and isLogin, saves the token to the
     * "token" preferences file and closes the screen. Any other message code is ignored.
     */
    static class LoginResultHandler extends Handler {
        final LoginActivity activity;

        LoginResultHandler(LoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            // 1 为登录结果
            if (msg.what == 1) {
                // msg.obj must be a LoginByPhoneVo.Body, which is the object LoginCall puts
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
                // ModifyPasswordActivity.ModifyPasswordCall writes an empty string to this same file
                // and key; apply writes to disk asynchronously.
                editor.putString("token", body.token);
                editor.apply();
                activity.finish();
            }
        }
    }

    /*
     * NetReq callback for the login request: back casts the returned param to LoginByPhoneParam and
     * passes its body to LoginActivity's handler as message 1.
     */
    static class LoginCall extends NetReq.NetCall {
        final LoginActivity activity;

        LoginCall(LoginActivity activity) {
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
            LoginByPhoneVo.Body body=param.data.body;
            Message msg = new Message();
            msg.what = 1;
            msg.obj = body;
            // dispatchMessage calls handleMessage at once on the thread that runs back; it does
            // not queue the message.
            activity.handler.dispatchMessage(msg);

        }
    }
}
