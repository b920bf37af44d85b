package backend;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

/**
 * The stand-in backend's payments (toa.quickPayMent): a payment order for an open loan of the
 * customer, type "2" repay or "1" renew, with the fields of the app's QuickPayMentBody that the
 * payment channels take (LianLian's fields, and Alipay's order string in alipay), signed with the
 * merchant key. Amounts in the order are yuan ("1030.00"), as the channels expect. Each order is
 * kept in Store.orders with the request's type, loanId, payMoney and latefee.
 */
public class RepayApi {

    static final String PARTNER = "201703150000001";
    static final String KEY = "brivenix-merchant-key";

    static void register(LoanServer server) {
        final Store store = server.store;
        server.on("toa.quickPayMent", new LoanServer.Handler() {
            @Override
            public Object handle(JSONObject request, JSONObject customer) throws LoanServer.Refusal {
                AccountApi.loggedIn(customer);
                JSONObject loan = openLoan(store, customer, request.getString("loanId"));
                String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
                String goods = "1".equals(request.getString("type")) ? "借款续借" : "借款还款";
                String money = new BigDecimal(request.getString("payMoney")).movePointLeft(2).setScale(2).toPlainString();
                JSONObject risk = new JSONObject();
                risk.put("user_info_mercht_userno", customer.getString("custId"));
                risk.put("user_info_bind_phone", customer.getString("phoneNo"));
                Map<String, String> body = new TreeMap<>();
                body.put("user_id", customer.getString("custId"));
                body.put("acct_name", customer.getString("custName"));
                body.put("card_no", customer.getString("cardNumber"));
                body.put("no_order", "PO" + time + (store.orders.size() + 1));
                body.put("dt_order", time);
                body.put("name_goods", goods);
                body.put("money_order", money);
                body.put("info_order", loan.getString("orderNo"));
                body.put("risk_item", risk.toJSONString());
                body.put("busi_partner", "101001");
                body.put("oid_partner", PARTNER);
                body.put("sign_type", "MD5");
                body.put("sign", sign(body));
                Map<String, String> alipay = new TreeMap<>();
                alipay.put("seller_id", PARTNER);
                alipay.put("out_trade_no", body.get("no_order"));
                alipay.put("subject", goods);
                alipay.put("total_amount", money);
                alipay.put("sign_type", "MD5");
                body.put("alipay", pairs(alipay) + "&sign=" + sign(alipay));
                JSONObject order = new JSONObject(new TreeMap<String, Object>(body));
                for (String key : new String[]{"type", "loanId", "payMoney", "latefee"}) {
                    order.put(key, request.getString(key));
                }
                store.orders.add(order);
                return body;
            }
        });
    }

    /** The customer's loan of that id, if it is still to be repaid (status 3 or 6). */
    static JSONObject openLoan(Store store, JSONObject customer, String loanId) throws LoanServer.Refusal {
        for (JSONObject loan : store.loans) {
            if (loan.getString("loanId").equals(loanId) && loan.getString("custId").equals(customer.getString("custId"))
                    && (loan.getIntValue("loanStatus") == 3 || loan.getIntValue("loanStatus") == 6)) {
                return loan;
            }
        }
        throw new LoanServer.Refusal("该借款不存在或已结清");
    }

    /** The fields with a value as "key=value" pairs in key order, joined by '&'. */
    static String pairs(Map<String, String> fields) {
        StringBuilder s = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (field.getValue() != null && !field.getValue().isEmpty() && !field.getKey().equals("sign")) {
                s.append(s.length() == 0 ? "" : "&").append(field.getKey()).append('=').append(field.getValue());
            }
        }
        return s.toString();
    }

    /** MD5 (hex) of the pairs and the merchant key. */
    static String sign(Map<String, String> fields) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((pairs(fields) + "&key=" + KEY).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
