package paysdk;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the closed LianLian payment SDK, which cannot be had. It answers every order
 * unpaid: ret_code "1006", the user cancelled. Only test code may put in another answer.
 */
public class LianLianCashier {

    /** Answers an order (its fields as JSON) with LianLian's JSON result. */
    public interface Answer {
        String pay(JSONObject order);
    }

    public static Answer answer = new Answer() {
        @Override
        public String pay(JSONObject order) {
            JSONObject result = new JSONObject();
            result.put("ret_code", "1006");
            result.put("ret_msg", "用户取消支付");
            result.put("money_order", order.getString("money_order"));
            return result.toJSONString();
        }
    };

    /** Pays the order; blocks like the real cashier, so call it off the main thread. */
    public static String pay(Activity activity, String order) {
        return answer.pay(JSON.parseObject(order));
    }
}
