package cn.brivenix.activity;

import android.widget.Toast;

import cn.brivenix.data.param.BaseParam;
import cn.brivenix.services.https.NetReq;
import cn.brivenix.services.https.commons.Response;

/**
 * Callback for the loan submission that is sent after the signature upload.
 */
class SignActivity$1$1 extends NetReq.NetCall {
    final SignActivity$1 outer;

    SignActivity$1$1(SignActivity$1 signActivity$1) {
        super();
        this.outer = signActivity$1;
    }

    @Override
    public void back(BaseParam baseParam) {
        // Success goes straight to the success screen.
        this.outer.activity.navigateToSuccess();
    }

    @Override
    public void error(Response response) {
        // Super's error handling runs first, then a failure toast is shown.
        super.error(response);
        Toast.makeText(this.outer.activity, "申请失败", Toast.LENGTH_SHORT).show();
    }
}
