/*
 * Binds a bank card to the current user. The screen shows the name and phone number held in
 * BaseService's userInfo, takes a card number, and sends it together with that phone number
 * through NetReq. userInfo must already be loaded, because onCreate and the submit path use it
 * directly. onViewClicked separates the back button from the submit area by view id. The reply
 * goes to CardBindCall, which decides whether to move on to AuthStateActivity.
 */
package cn.brivenix.activity;

import android.content.Intent;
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
import cn.brivenix.data.param.SubmitCardBindParam;
import cn.brivenix.data.vo.SubmitCardBindVo;
import cn.brivenix.services.BaseService;
import cn.brivenix.services.https.NetReq;

public class AuthBankActivity extends BaseActivity {

    @Bind(R.id.et_card_number)
    EditText etCardNumber;
    @Bind(R.id.rl_commit)
    RelativeLayout rlCommit;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.tel)
    TextView tel;
    @Bind(R.id._title_left)
    ImageView TitleLeft;
    @Bind(R.id._title_et)
    TextView TitleEt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication_bank);
        ButterKnife.bind(this);
        Window window = getWindow();
        setStatusBarStyle(window, true);
        setStatusBarTextStyle(window, true);
        TitleEt.setText("\u94f6\u884c\u5361\u8ba4\u8bc1");

        name.setText(BaseService.getInstance().userInfo.custName);
        tel.setText(BaseService.getInstance().userInfo.phoneNo);
    }

    @OnClick({R.id._title_left, R.id.rl_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id._title_left:
                setResult(RESULT_CANCELED, null);
                finish();
                break;
            default:
                // Spaces are stripped before the length test, so "6222 0000 1111 222" counts as 15
                // characters and passes. Only the length is checked, not whether the characters
                // are digits.
                String card = etCardNumber.getText().toString().replaceAll(" ", "");
                if (card.length() < 15) {
                    Toast.makeText(this, "\u8f93\u5165\u4e0d\u5408\u6cd5\u8bf7\u91cd\u65b0\u8f93\u5165", Toast.LENGTH_SHORT).show();
                    return;
                }
                SubmitCardBindParam param = new SubmitCardBindParam();
                param.mobile = BaseService.getInstance().userInfo.phoneNo;
                // cardNo is recomputed with the same stripping, so it matches the value that was
                // just checked.
                param.cardNo = etCardNumber.getText().toString().replaceAll(" ", "");
                // CardBindCall casts data to SubmitCardBindVo and reads body from it, so the
                // type set here must match.
                param.data = new SubmitCardBindVo();
                NetReq req = new NetReq(this);
                req.request(param, new CardBindCall(this));
        }
    }

    /*
     * Handles the reply to the card-binding request. back casts the returned BaseParam to
     * SubmitCardBindParam and passes it to handleBindResult.
     */
    static class CardBindCall extends NetReq.NetCall {
        final AuthBankActivity activity;

        CardBindCall(AuthBankActivity activity) {
            this.activity = activity;
        }

        @Override
        public void back(BaseParam baseParam) {
            this.handleBindResult((SubmitCardBindParam)baseParam);
        }

        public void handleBindResult(SubmitCardBindParam param) {
            // A body code of 2 opens AuthStateActivity with auth_type 1 and auth_state 2, then closes
            // this screen without setting a result. Any other code keeps the screen open and shows
            // body.message as a toast, so the user can try again.
            if(param.data.body.code == 2) {
                Bundle uBundle=new Bundle();
                uBundle.putInt("auth_type", 1);
                uBundle.putInt("auth_state", 2);
                Intent uIntent=new Intent(activity, AuthStateActivity.class);
                uIntent.putExtras(uBundle);
                activity.startActivity(uIntent);
                activity.finish();
            } else {
                Toast.makeText(activity.getBaseContext(), param.data.body.message, Toast.LENGTH_SHORT).show();
            }
        }

    }
}
