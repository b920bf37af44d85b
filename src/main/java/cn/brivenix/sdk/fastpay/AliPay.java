package cn.brivenix.sdk.fastpay;

import android.os.Message;

import paysdk.AlipayCashier;

/**
 * Alipay: the order string (body.alipay) is paid in Alipay's cashier off the main thread; the
 * result map (resultStatus, result, memo) arrives as message what 1.
 */
public class AliPay extends BasePay {

    @Override
    public void pay(final PayInfo info) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 1;
                msg.obj = AlipayCashier.pay(info.activity, info.data.alipay);
                info.handler.sendMessage(msg);
            }
        }).start();
    }
}
