/*
 * Lets a user reset a password by phone: request a verification code, then submit that code with a
 * new password typed twice. onViewClicked handles every tap. Both sending a code and submitting
 * the reset go through sendRequest, whose response callback posts to countdownHandler. Message 1
 * drives a once-per-second countdown on the send-code label and reuses countdownSeconds as both
 * the shown value and the guard against re-sending. Message 2 closes the screen once the reset
 * request answers, and onDestroy stops the countdown chain.
 */
package cn.brivenix.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import cn.brivenix.data.param.ResetCustPasswordParam;
import cn.brivenix.data.param.VerificationCode;
import cn.brivenix.data.vo.BaseVo;
import cn.brivenix.services.encrpty.Encrpty;
import cn.brivenix.services.https.NetReq;
import cn.brivenix.utils.PatternMatch;

import java.util.concurrent.ArrayBlockingQueue;

/**
 * 描述： 忘记密码
 */
public class ForgetPasswordActivity extends BaseActivity {
    @Bind(R.id.user_account_et)
    EditText userAccountEt;
    @Bind(R.id.et_security_code)
    EditText etSecurityCode;
    @Bind(R.id.security_code)
    TextView securityCode;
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
    @Bind(R.id.tv_error)
    TextView tvError;
    @Bind(R.id.iv_clear_phone)
    ImageView ivClearPhone;
    @Bind(R.id.iv_clear_code)
    ImageView ivClearCode;
    @Bind(R.id.iv_clear_pwd)
    ImageView ivClearPwd;
    @Bind(R.id.iv_clear_repeatpwd)
    ImageView ivClearRepeatpwd;
    /**
     * These are request kinds passed to sendRequest and tested in its callback. They are separate
     * from the Handler message codes 1 and 2, even though the values happen to coincide.
     */
    private final int sendCodeRequest = 1;
    private final int resetPasswordRequest = 2;



    Handler countdownHandler;
    /**
     * Idle value is 60, and the handler resets it to 60 when a countdown ends. Values 1 through 59
     * mean a countdown is running and block another send.
     */
    int countdownSeconds = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        Window window = getWindow();
        setStatusBarStyle(window, true);
        setStatusBarTextStyle(window, true);
        TitleEt.setText("忘记密码");
        bindClearableInput(userAccountEt, tvError, ivClearPhone);
        bindClearableInput(etSecurityCode, tvError, ivClearCode);
        bindClearableInput(etNewPassword, tvError, ivClearPwd);
        bindClearableInput(etRepeatPassword, tvError, ivClearRepeatpwd);
        // Created in onCreate on the main thread, so its messages run there and may touch views.
        // It must exist before any tap can trigger sendRequest, whose callback posts to it.
        countdownHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    // Each tick shows the current value, decrements it and reposts itself one
                    // second later. The first tick shows 60 and leaves 59, the sixtieth shows 1
                    // and leaves 0, and the next tick resets to 60 and restores the send label,
                    // ending the chain.
                    if (countdownSeconds > 0) {
                        securityCode.setText(countdownSeconds + "秒后重发");
                        countdownSeconds--;
                        countdownHandler.sendEmptyMessageDelayed(1, 1000);
                    } else {
                        securityCode.setText("提示信息");
                        countdownSeconds = 60;
                        securityCode.setText("发送验证码");
                    }
                } else if (msg.what == 2) {
                    finish();
                }
            }
        };
    }

    @OnClick({R.id._title_left, R.id.iv_clear_phone, R.id.iv_clear_code, R.id.security_code, R.id.iv_clear_pwd, R.id.iv_clear_repeatpwd, R.id.rl_modify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id._title_left:
                finish();
                break;
            case R.id.iv_clear_phone:
                userAccountEt.setText("");
                break;
            case R.id.iv_clear_code:
                etSecurityCode.setText("");
                break;
            case R.id.security_code: //发送验证码---1、验证手机号不能为空 2、验证手机号格式。
                // The range test ignores taps while countdownSeconds holds 1 to 59. With 60 or 0,
                // the trimmed phone is checked for emptiness and then for mobile format before a
                // code is requested.
                if(isClickAllowed()&&(countdownSeconds<=0||countdownSeconds>=60)){
                    String phone = userAccountEt.getText().toString().trim();
                    if (TextUtils.isEmpty(phone)) {
                        showToast("请输入手机号码");
                        return;
                    }
                    boolean matchPhone = PatternMatch.getInstance().isMobileNumber(phone);// 手机号格式是否正确
                    if (!matchPhone) {
                        Toast.makeText(ForgetPasswordActivity.this, "你输入的手机号码有误", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    VerificationCode vc = new VerificationCode();
                    vc.phoneNo = phone;
                    vc.type = 2;
                    vc.data = new BaseVo();
                    sendRequest(vc, sendCodeRequest);
                }
                break;
            case R.id.iv_clear_pwd:
                etNewPassword.setText("");
                break;
            case R.id.iv_clear_repeatpwd:
                etRepeatPassword.setText("");
                break;
            case R.id.rl_modify:
                String userAccount = userAccountEt.getText().toString().trim();
                // This local securityCode holds the typed code string and shadows the TextView
                // field of the same name for the rest of this case.
                String securityCode = etSecurityCode.getText().toString().trim();
                String newPassword = etNewPassword.getText().toString().trim();
                String repeatPassword = etRepeatPassword.getText().toString().trim();
                //清通队列
                checkQueue = new ArrayBlockingQueue<>(9);
                //必填字段检查队列
                checkRequired("请输入手机号码", userAccount);
                // Nine check calls follow, four required and five validity, which equals the
                // capacity of the fresh queue above.
                checkRequired("请输入验证码", securityCode);
                checkRequired("请输入新的密码", newPassword);
                checkRequired("请输入重复密码", repeatPassword);
                //字段校验扩展格式
                boolean isMobile = PatternMatch.getInstance().isMobileNumber(userAccount);// 手机号格式是否正确
                boolean newPasswordBl = PatternMatch.getInstance().isPassword(newPassword);//密码格式
                boolean repeatPasswordBl = PatternMatch.getInstance().isPassword(repeatPassword);
                checkValid("你输入新的密码和重复密码不一致,请重新输入", newPassword.equals(repeatPassword));
                checkValid("你输入的手机号码有误", isMobile);
                // The trimmed code must be exactly four characters long, for example "1234" passes
                // while "123" or "12345" fail.
                checkValid("你输入的验证码格式有误", securityCode.length() == 4);
                checkValid("你输入新的密码格式有误", newPasswordBl);
                checkValid("你输入重复密码格式有误", repeatPasswordBl);

                // Nothing is sent unless validateInput, given the shared error label, returns true
                // for the checks queued above.
                if (validateInput(tvError)) {
                    ResetCustPasswordParam regi = new ResetCustPasswordParam();
                    regi.phoneNo = userAccount;
                    regi.password = newPassword;
                    regi.verificationCode = securityCode;
                    regi.data = new BaseVo();
                    // Overwrites the plain password set a few lines up. Only the result of
                    // Encrpty.encrypt, computed from the phone number and the new password, goes
                    // into the request.
                    regi.password = Encrpty.encrypt(regi.phoneNo, newPassword);
                    sendRequest(regi, resetPasswordRequest);
                }
                break;
        }
    }

    /**
     * Generic over BaseParam so the code request and the reset request share one path. requestType
     * is final because the anonymous callback reads it.
     */
    private <T extends BaseParam> void sendRequest(T param, final int requestType) {
        NetReq nr = new NetReq(this);
        nr.request(param, new NetReq.NetCall<BaseParam>() {
            @Override
            public void back(BaseParam response) {
                if (requestType == sendCodeRequest) {
                    // The first countdown tick arrives one second after the code response. Until
                    // then countdownSeconds is still 60.
                    countdownHandler.sendEmptyMessageDelayed(1, 1000);
                } else if (requestType == resetPasswordRequest) {
                    // Closing the screen is routed through the Handler as message 2, so finish
                    // runs from the main looper.
                    countdownHandler.sendEmptyMessage(2);
                }
            }

        });
    }

    @Override
    protected void onDestroy() {
        // Removing any pending message 1 stops the self-reposting countdown from updating views of
        // a destroyed activity.
        countdownHandler.removeMessages(1);
        super.onDestroy();
    }
}
