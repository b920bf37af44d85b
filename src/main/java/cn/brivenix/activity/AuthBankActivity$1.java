/*
 * Handles the reply to the card-binding request. back casts the returned BaseParam to
 * SubmitCardBindParam and passes it to handleBindResult.
 */
package cn.brivenix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cn.brivenix.data.param.BaseParam;
import cn.brivenix.data.param.SubmitCardBindParam;
import cn.brivenix.data.vo.SubmitCardBindVo;
import cn.brivenix.services.https.NetReq;

class AuthBankActivity$1 extends NetReq.NetCall {
    final AuthBankActivity activity;

    AuthBankActivity$1(AuthBankActivity outer) {
        super();
        this.activity = outer;
    }

    @Override
    public void back(BaseParam baseParam) {
        this.handleBindResult((SubmitCardBindParam)baseParam);
    }

    public void handleBindResult(SubmitCardBindParam param) {
        // A body code of 2 opens AuthStateActivity with auth_type 1 and auth_state 2, then closes
        // this screen without setting a result. Any other code keeps the screen open and shows
        // body.message as a toast, so the user can try again.
        if(((SubmitCardBindVo)param.data).body.code == 2) {
            Bundle uBundle=new Bundle();
            uBundle.putInt("auth_type", 1);
            uBundle.putInt("auth_state", 2);
            Intent uIntent=new Intent(activity, AuthStateActivity.class);
            uIntent.putExtras(uBundle);
            activity.startActivity(uIntent);
            activity.finish();
        } else {
            Toast.makeText(activity.getBaseContext(), ((SubmitCardBindVo)param.data).body.message, Toast.LENGTH_SHORT).show();
        }
    }

}
