package paysdk;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the closed Alipay payment SDK, which cannot be had. It answers every order unpaid:
 * resultStatus "6001", the user left the cashier. Only test code may put in another answer.
 */
public class AlipayCashier {

    /** Answers an order string with Alipay's result map. */
    public interface Answer {
        Map<String, String> pay(String orderInfo);
    }

    public static Answer answer = new Answer() {
        @Override
        public Map<String, String> pay(String orderInfo) {
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户中途取消");
            return result;
        }
    };

    /** Pays the order; blocks like the real cashier, so call it off the main thread. */
    public static Map<String, String> pay(Activity activity, String orderInfo) {
        return answer.pay(orderInfo);
    }
}
