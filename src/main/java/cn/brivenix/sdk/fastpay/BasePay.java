package cn.brivenix.sdk.fastpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import cn.brivenix.data.vo.QuickPayMentBody;

/**
 * A payment channel: pays the order the server made (toa.quickPayMent) in the channel's cashier
 * off the main thread and reports the cashier's answer to the order's handler as message what 1.
 */
public abstract class BasePay {

    public void pay(final PayInfo info) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 1;
                msg.obj = payInCashier(info);
                info.handler.sendMessage(msg);
            }
        }).start();
    }

    /** Pays in the channel's cashier, which blocks until the user leaves it, and gives its answer. */
    protected abstract Object payInCashier(PayInfo info);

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
