package cn.brivenix.sdk.fastpay;

import android.app.Activity;
import android.os.Handler;

import cn.brivenix.data.vo.QuickPayMentBody;

/**
 * A payment channel: pays the order the server made (toa.quickPayMent) and reports the result to
 * the order's handler as message what 1.
 */
public abstract class BasePay {

    public abstract void pay(PayInfo info);

    /** The order, the paying screen and the handler that gets the result. */
    public static class PayInfo {
        Activity activity;
        Handler handler;
        QuickPayMentBody data;

        public void setActivity(Activity activity) {
            this.activity = activity;
        }

        public void setHandler(Handler handler) {
            this.handler = handler;
        }

        public void setData(QuickPayMentBody data) {
            this.data = data;
        }
    }
}
