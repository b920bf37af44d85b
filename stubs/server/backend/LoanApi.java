package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * The stand-in backend's loans. A loan is stored with the fields of the app's loan bodies (amounts
 * in fen, times "yyyy-MM-dd HH:mm:ss"): loanId, orderNo, custId, reqMoney, handleFee, reqTime,
 * startTime, endTime, loanStatus (0 in review, 1 refused, 2/4 paying out, 3 paid out, 5 repaid,
 * 6 overdue), signImage. Late days, late fees and remaining days are worked out from endTime and
 * the config when a loan is answered: a loan past its end pays lateFeeDay percent of its amount a
 * day.
 */
public class LoanApi {

    static final String TIME = "yyyy-MM-dd HH:mm:ss";
    static final long DAY = 24 * 3600 * 1000L;

    static void register(LoanServer server) {
        final Store store = server.store;
        server.on("toa.getConfig", new LoanServer.Handler() {
            @Override
            public Object handle(JSONObject request, JSONObject customer) {
                return store.config;
            }
        });
        server.on("toa.getNeedPayLoans", new LoanServer.Handler() {
            @Override
            public Object handle(JSONObject request, JSONObject customer) throws LoanServer.Refusal {
                AccountApi.loggedIn(customer);
                List<JSONObject> open = new ArrayList<>();
                for (JSONObject loan : store.loans) {
                    if (loan.getString("custId").equals(customer.getString("custId"))
                            && (loan.getIntValue("loanStatus") == 3 || loan.getIntValue("loanStatus") == 6)) {
                        open.add(withLateFees(loan, store.config));
                    }
                }
                Collections.sort(open, new Comparator<JSONObject>() {
                    @Override
                    public int compare(JSONObject a, JSONObject b) {
                        return a.getString("endTime").compareTo(b.getString("endTime"));
                    }
                });
                JSONObject body = new JSONObject();
                int sum = 0, overdue = 0;
                for (JSONObject loan : open) {
                    sum += loan.getIntValue("reqMoney") + loan.getIntValue("lateFee");
                    overdue += loan.getIntValue("lateFlag");
                }
                body.put("sumMoney", sum);
                body.put("payBackNum", open.size());
                body.put("overDueNumber", overdue);
                body.put("recentPayDay", open.isEmpty() ? null : open.get(0).getString("endTime"));
                body.put("loans", open);
                return body;
            }
        });
    }

    /**
     * A copy of the loan with its late state as of now: lateFlag, lateDays, remainDays, lateFee
     * and one late fee (type 1) a late day.
     */
    static JSONObject withLateFees(JSONObject loan, JSONObject config) {
        JSONObject copy = new JSONObject(loan);
        long end = parse(loan.getString("endTime"));
        long now = System.currentTimeMillis();
        int lateDays = now > end ? (int) ((now - end + DAY - 1) / DAY) : 0;
        int perDay = loan.getIntValue("reqMoney") * config.getIntValue("lateFeeDay") / 100;
        JSONArray fees = new JSONArray();
        for (int day = 1; day <= lateDays; day++) {
            JSONObject fee = new JSONObject();
            fee.put("money", perDay);
            fee.put("type", 1);
            fee.put("createTime", format(end + day * DAY));
            fees.add(fee);
        }
        copy.put("lateFlag", lateDays > 0 ? 1 : 0);
        copy.put("lateDays", lateDays);
        copy.put("remainDays", lateDays > 0 ? 0 : (int) ((end - now) / DAY));
        copy.put("lateFee", perDay * lateDays);
        copy.put("latefees", fees);
        return copy;
    }

    static long parse(String time) {
        try {
            return new SimpleDateFormat(TIME).parse(time).getTime();
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException(time);
        }
    }

    static String format(long time) {
        return new SimpleDateFormat(TIME).format(new Date(time));
    }
}
