package cn.brivenix.sdk.fastpay;

import paysdk.AlipayCashier;

/**
 * Alipay: the order string (body.alipay) is paid in Alipay's cashier; its answer is the result map
 * (resultStatus, result, memo).
 */
public class AliPay extends BasePay {

    @Override
    protected Object payInCashier(PayInfo info) {
        return AlipayCashier.pay(info.activity, info.data.alipay);
    }
}
