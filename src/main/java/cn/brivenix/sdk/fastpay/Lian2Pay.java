package cn.brivenix.sdk.fastpay;

import android.os.Message;

import com.alibaba.fastjson.JSON;

import paysdk.LianLianCashier;

/**
 * LianLian pay: the order's fields go to LianLian's cashier as JSON off the main thread; its JSON
 * answer (ret_code, ret_msg, money_order) arrives as message what 1.
 */
public class Lian2Pay extends BasePay {

    @Override
    public void pay(final PayInfo info) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 1;
                msg.obj = LianLianCashier.pay(info.activity, JSON.toJSONString(info.data));
                info.handler.sendMessage(msg);
            }
        }).start();
    }
}
