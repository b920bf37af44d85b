/*
 * Collects an account and password for the alipay verification step, checks both fields on the
 * device, and sends them through NetReq. The password is passed through AESEncrpty before it is
 * sent. onCreate must call ButterKnife.bind before setting the title, because TitleEt is only
 * filled in by the binder. Clicks on the back button and on the submit view both arrive in
 * onViewClicked, which tells them apart by view id. A successful reply goes to
 * AlipaySubmitCall, which closes this screen.
 */
package cn.brivenix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brivenix.R;
import cn.brivenix.data.IntentData;
import cn.brivenix.data.param.BaseParam;
import cn.brivenix.data.param.SubmitZfbCertifyParam;
import cn.brivenix.data.vo.BaseVo;
import cn.brivenix.services.encrpty.AESEncrpty;
import cn.brivenix.services.https.NetReq;

public class AuthAlipayActivity extends BaseActivity {

    @Bind(R.id.id_alipay_account)
    EditText alipay_account;
    @Bind(R.id.id_alipay_pwd)
    EditText alipay_pwd;
    @Bind(R.id._title_et)
    TextView TitleEt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication_alipay);
        ButterKnife.bind(this);

        Window window = getWindow();
        setStatusBarStyle(window, true);
        setStatusBarTextStyle(window, true);
        TitleEt.setText("\u652f\u4ed8\u5b9d\u8ba4\u8bc1");
    }

    @OnClick({R.id._title_left, R.id.commit_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commit_data:
                final String account = alipay_account.getText().toString();
                final String pwd = alipay_pwd.getText().toString();

                // Both fields follow the same rule: at least 7 characters and no space anywhere.
                // So "abc1234" passes, while "abc 1234" and "abc123" are refused and focus moves
                // to the rejected field.
                if (account.length() < 7 || account.contains(" ")) {
                    alipay_account.requestFocus();
                    Toast.makeText(this, "\u8d26\u6237\u8f93\u5165\u4e0d\u5408\u6cd5", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (pwd.length() < 7 || pwd.contains(" ")) {
                    alipay_pwd.requestFocus();
                    // When the password is rejected, the field is set to a masked text password.
                    alipay_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    Toast.makeText(this, "\u5bc6\u7801\u8f93\u5165\u8f93\u5165\u4e0d\u5408\u6cd5", Toast.LENGTH_SHORT).show();
                    return;
                }

                SubmitZfbCertifyParam param = new SubmitZfbCertifyParam();
                param.data = new BaseVo();
                param.loginName = account;
                // loginName is sent as typed, while loginPwd only ever carries the AESEncrpty
                // output.
                param.loginPwd = new AESEncrpty().encrypt(pwd);

                NetReq req = new NetReq(this);
                req.request(param, new AlipaySubmitCall(this));
                break;
            // Every id other than commit_data, which here means _title_left, closes the screen
            // with RESULT_CANCELED and no data.
            default:
                setResult(RESULT_CANCELED, null);
                finish();
                break;
        }

    }

    /*
     * Reply handler for the alipay submit request. back packs IntentData with code 11 and a message
     * into an intent, sets it as the result with RESULT_OK, and closes the activity.
     */
    static class AlipaySubmitCall extends NetReq.NetCall {
        final AuthAlipayActivity activity;

        AlipaySubmitCall(AuthAlipayActivity activity) {
            this.activity = activity;
        }

        @Override
        public void back(BaseParam baseParam) {
            Intent intent = new IntentData(11, "\u652F\u4ED8\u5B9D\u4FE1\u606F\u5DF2\u7ECF\u4E0A\u4F20").toIntent();
            // The back-button path uses RESULT_CANCELED with null data; RESULT_OK lets the caller show the message.
            activity.setResult(RESULT_OK, intent);
            activity.finish();
        }

    }
}
