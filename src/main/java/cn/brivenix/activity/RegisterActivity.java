/*
 * Runs the sign-up screen: the user enters a phone number, asks for a verification code, sets and
 * repeats a password, and submits. The returned account data is then stored and the app moves to
 * MainActivity. onViewClicked handles every clickable view, validates input and passes a parameter
 * object to sendRequest, whose NetReq callbacks drive the shared timerHandler. That handler keeps
 * the resend countdown in the countdown field (message 1, one tick per second) and completes
 * sign-up (message 2).
 */
package cn.brivenix.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brivenix.R;
import cn.brivenix.data.param.BaseParam;
import cn.brivenix.data.param.RegisterAppCusterParam;
import cn.brivenix.data.param.VerificationCode;
import cn.brivenix.data.vo.BaseVo;
import cn.brivenix.data.vo.LoginByPhoneVo;
import cn.brivenix.services.BaseService;
import cn.brivenix.services.CommonService;
import cn.brivenix.services.encrpty.Encrpty;
import cn.brivenix.services.https.NetReq;
import cn.brivenix.services.push.Push;
import cn.brivenix.utils.Logs;
import cn.brivenix.utils.PatternMatch;

import java.util.concurrent.ArrayBlockingQueue;

/**
 * The fields marked with Bind are filled in by ButterKnife during onCreate and are null before
 * that call.
 */
public class RegisterActivity extends BaseActivity {
    @Bind(R.id.user_account)
    ImageView userAccount;
    @Bind(R.id.user_account_et)
    EditText userAccountEt;
    @Bind(R.id.user_account_ll)
    LinearLayout userAccountLl;
    @Bind(R.id.security_code_ll)
    RelativeLayout securityCodeLl;
    @Bind(R.id.user_password)
    ImageView userPassword;
    @Bind(R.id.repeat_password)
    ImageView repeatPassword;
    @Bind(R.id.repeat_password_ll)
    LinearLayout repeatPasswordLl;
    @Bind(R.id.protocol)
    ImageView protocol;
    @Bind(R.id.protocol_tv)
    TextView protocolTv;
    @Bind(R.id.protocol_l1)
    LinearLayout protocolL1;
    @Bind(R.id.register)
    TextView register;
    @Bind(R.id.register_ll)
    LinearLayout registerLl;
    @Bind(R.id.security_code_im)
    ImageView securityCodeIm;
    @Bind(R.id.security_code_et)
    EditText securityCodeEt;
    @Bind(R.id.security_code)
    TextView securityCode;
    @Bind(R.id.user_password_et)
    EditText userPasswordEt;
    @Bind(R.id.repeat_password_et)
    EditText repeatPasswordEt;
    @Bind(R.id._title_left)
    ImageView TitleLeft;
    @Bind(R.id._title_et)
    TextView TitleEt;
    @Bind(R.id.line2)
    TextView line2;
    @Bind(R.id.user_password_ll)
    LinearLayout userPasswordLl;
    @Bind(R.id.line4)
    TextView line4;
    @Bind(R.id.line5)
    TextView line5;
    @Bind(R.id.tv_error)
    TextView tvError;
    /**
     * Request kinds passed to sendRequest. Both are compile-time constants, which lets them serve
     * as case labels there, and codeType is also sent as the type of the verification-code
     * request.
     */
    private final int codeType = 1;
    private final int registerType = 2;
    @Bind(R.id.iv_clear_phone)
    ImageView ivClearPhone;
    @Bind(R.id.iv_clear_code)
    ImageView ivClearCode;
    @Bind(R.id.iv_clear_pwd)
    ImageView ivClearPwd;
    @Bind(R.id.iv_clear_repeatpwd)
    ImageView ivClearRepeatpwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Must follow setContentView, because binding looks up every view in the layout just set.
        // All field access below depends on it.
        ButterKnife.bind(this);
        Window window = getWindow();
        setStatusBarStyle(window, true);
        setStatusBarTextStyle(window, true);
        TitleEt.setText("注册");
        // Each input is paired with tvError and with the icon whose case in onViewClicked empties
        // that input.
        bindClearableInput(userAccountEt, tvError, ivClearPhone);
        bindClearableInput(securityCodeEt, tvError, ivClearCode);
        bindClearableInput(userPasswordEt, tvError, ivClearPwd);
        bindClearableInput(repeatPasswordEt, tvError, ivClearRepeatpwd);
        // Created on the main thread in onCreate, so messages posted with sendEmptyMessageDelayed
        // run there. Message 2 is instead delivered through dispatchMessage, which calls
        // handleMessage at once on whatever thread sends it.
        timerHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    // The first tick comes one second after the code request succeeds; it shows 60
                    // and leaves 59. Each later tick shows one less and re-posts itself. The tick
                    // that finds 0 comes 61 seconds in, ends the chain and restores countdown to
                    // 60, the value that lets the button send again.
                    if (countdown > 0) {
                        securityCode.setText(countdown + "秒后重发");
                        countdown--;
                        timerHandler.sendEmptyMessageDelayed(1, 1000);
                    } else {
                        securityCode.setText("提示信息");
                        countdown = 60;
                        securityCode.setText("发送验证码");
                    }
                } else if (msg.what == 2) {
                    // msg.obj carries the body of the register response. It is written into the
                    // BaseService singleton as user info, token and login flag, then the token is
                    // also saved to the private preferences file named token so it persists beyond
                    // this process.
                    LoginByPhoneVo.Body body = (LoginByPhoneVo.Body) msg.obj;
                    BaseService.getInstance().userInfo = body;
                    CommonService.countAuthItems(body);
                    BaseService.getInstance().token = body.token;
                    BaseService.getInstance().isLogin = true;
                    Logs.logInfo("rtyyyyyy", "------" + body.custId);
                    SharedPreferences sp = RegisterActivity.this.getSharedPreferences("token", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("token", body.token);
                    editor.apply();
                    Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                    startActivity(intent);
                    // Finishing removes the sign-up screen from the back stack, so Back from
                    // MainActivity does not return here.
                    RegisterActivity.this.finish();
                }
            }
        };
    }

    @OnClick({R.id._title_left, R.id.iv_clear_phone, R.id.security_code, R.id.iv_clear_code, R.id.protocol_tv,
            R.id.iv_clear_pwd, R.id.register, R.id.iv_clear_repeatpwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id._title_left:
                finish();
                break;
            case R.id.iv_clear_phone:
                userAccountEt.setText("");
                break;
            case R.id.iv_clear_code:
                securityCodeEt.setText("");
                break;
            case R.id.security_code:
                // Sends only when no countdown is running. Between ticks countdown lies from 1 to
                // 59, so clicks during that time do nothing, and isClickAllowed adds its own gate.
                // An empty or invalid phone number returns early with a message and sends nothing.
                if (isClickAllowed() && (countdown <= 0 || countdown >= 60)) {
                    String account = userAccountEt.getText().toString().trim();
                    if (TextUtils.isEmpty(account)) {
                        showToast("请输入手机号码");
                        return;
                    }
                    boolean accountBl = PatternMatch.getInstance().isMobileNumber(account);
                    if (!accountBl) {
                        Toast.makeText(this, "你输入的手机号码有误", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // data is preset to an empty BaseVo. The success callback only starts the
                    // countdown and does not read the response.
                    VerificationCode baseParam = new VerificationCode();
                    baseParam.phoneNo = account;
                    baseParam.type = codeType;
                    baseParam.data = new BaseVo();
                    sendRequest(baseParam, codeType);
                    break;
                }
                break;
            case R.id.iv_clear_pwd:
                userPasswordEt.setText("");
                break;
            case R.id.iv_clear_repeatpwd:
                repeatPasswordEt.setText("");
                break;
            case R.id.protocol_tv:
                Intent intent = new Intent(RegisterActivity.this, RateInquiryActivity.class);
                intent.putExtra("type", "user");
                startActivity(intent);
                break;
            case R.id.register:
                String repeatPass = repeatPasswordEt.getText().toString().trim();
                String userAccount = userAccountEt.getText().toString().trim();
                String securityCode = securityCodeEt.getText().toString().trim();
                String password = userPasswordEt.getText().toString().trim();
                // A fresh queue is made for each submit. Its capacity of 9 equals the four
                // checkRequired and five checkValid calls below, and validateInput then decides,
                // using tvError, whether the request goes out.
                checkQueue = new ArrayBlockingQueue<>(9);
                checkRequired("请输入手机号码", userAccount);
                checkRequired("请输入验证码", securityCode);
                checkRequired("请输入密码", password);
                checkRequired("请输入重复密码", repeatPass);
                boolean isMobile = PatternMatch.getInstance().isMobileNumber(userAccount);
                boolean passwordBl = PatternMatch.getInstance().isPassword(password);
                boolean repeatPasswordBl = PatternMatch.getInstance().isPassword(repeatPass);
                checkValid("你输入的手机号码有误", isMobile);
                // The code must be exactly four characters after trimming: " 1234 " passes and
                // "123" fails.
                checkValid("你输入的验证码格式有误", securityCode.length() == 4);
                checkValid("你输入的密码格式有误", passwordBl);
                checkValid("你输入重复密码格式有误", repeatPasswordBl);
                // Compares the trimmed strings, so passwords that differ only in surrounding
                // spaces count as equal.
                checkValid("两次密码输入不一致", repeatPass.equals(password));
                if (validateInput(tvError)) {
                    String clinentId = Push.getClientId(RegisterActivity.this);
                    RegisterAppCusterParam param = new RegisterAppCusterParam();
                    param.data = new LoginByPhoneVo();
                    param.phoneNo = userAccount;
                    param.verificationCode = securityCode;
                    param.clientid = clinentId;
                        // The password is sent only after passing through Encrpty.encrypt, with
                        // the phone number as the first argument. param.data is preset to a
                        // LoginByPhoneVo, whose body the register callback reads.
                        param.password = Encrpty.encrypt(param.phoneNo, password);
                    sendRequest(param, registerType);
                }
                break;
        }
    }

    /**
     * Makes one network call through a new NetReq each time. For codeType, success schedules the
     * first countdown tick one second later. For registerType, success hands the response body to
     * timerHandler as message 2.
     */
    private void sendRequest(BaseParam param, int type) {
        NetReq netReq = new NetReq(this);
        switch (type) {
            case codeType:
                netReq.request(param, new NetReq.NetCall<BaseParam>() {
                    @Override
                    public void back(BaseParam baseParam) {
                        timerHandler.sendEmptyMessageDelayed(1, 1000);
                    }
                });
                break;
            case registerType:
                netReq.request(param, new NetReq.NetCall() {
                    @Override
                    public void back(BaseParam param) {
                        // The cast relies on NetReq passing back the RegisterAppCusterParam built
                        // in the register case, the only caller using registerType.
                        dispatchLoginResult((RegisterAppCusterParam) param);
                    }

                    public void dispatchLoginResult(RegisterAppCusterParam baseParam) {
                        LoginByPhoneVo.Body body = baseParam.data.body;
                        Message msg = new Message();
                        msg.what = 2;
                        msg.obj = body;
                        // dispatchMessage runs handleMessage immediately on the current thread
                        // instead of queuing the message, so the login steps finish before back
                        // returns.
                        timerHandler.dispatchMessage(msg);
                    }
                });
                break;
        }
    }

    /**
     * countdown starts at 60, which marks the idle state. Only the handler and the send check in
     * onViewClicked read or change it.
     */
    Handler timerHandler;
    int countdown = 60;

    @Override
    protected void onDestroy() {
        // Removes queued countdown ticks so none fires after the activity is destroyed and writes
        // to securityCode.
        timerHandler.removeMessages(1);
        super.onDestroy();
    }
}
