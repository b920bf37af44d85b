/*
 * Reply handler for the alipay submit request. back packs IntentData with code 11 and a message
 * into an intent, sets it as the result with RESULT_OK, and closes the activity.
 */
package cn.brivenix.activity;

import android.content.Intent;

import cn.brivenix.data.IntentData;
import cn.brivenix.data.param.BaseParam;
import cn.brivenix.services.https.NetReq;

class AuthAlipayActivity$1 extends NetReq.NetCall {
    final AuthAlipayActivity activity;

    AuthAlipayActivity$1(AuthAlipayActivity outer) {
        super();
        this.activity = outer;
    }

    @Override
    public void back(BaseParam baseParam) {
        Intent intent = ((new IntentData(11, "\u652F\u4ED8\u5B9D\u4FE1\u606F\u5DF2\u7ECF\u4E0A\u4F20")).toIntent());
        // The back-button path uses code 0 with null data; RESULT_OK lets the caller show the message.
        activity.setResult(android.app.Activity.RESULT_OK, intent);
        activity.finish();
    }

}
