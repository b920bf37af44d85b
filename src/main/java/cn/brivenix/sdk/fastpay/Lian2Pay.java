package cn.brivenix.sdk.fastpay;

import com.alibaba.fastjson.JSON;

import paysdk.LianLianCashier;

/**
 * LianLian pay: the order's fields go to LianLian's cashier as JSON; its answer is JSON (ret_code,
 * ret_msg, money_order).
 */
public class Lian2Pay extends BasePay {

    @Override
    protected Object payInCashier(PayInfo info) {
        return LianLianCashier.pay(info.activity, JSON.toJSONString(info.data));
    }
}
