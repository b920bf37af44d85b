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
 * day. A new loan (toa.submitLoan) takes its amount from the customer's credit (one over the
 * credit left is refused); the rule that stands in for the lender's review: it is paid out at
 * once (3) when the customer's four verifications passed, else it stays in review (0). The two
 * emergency contacts (toa.submitElinkman) are kept on the customer as "persons".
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
        server.on("toa.submitElinkman", new LoanServer.Handler() {
            @Override
            public Object handle(JSONObject request, JSONObject customer) throws LoanServer.Refusal {
                AccountApi.loggedIn(customer);
                JSONArray persons = request.getJSONArray("persons");
                if (persons == null || persons.size() != 2) {
                    throw new LoanServer.Refusal("请填写两位紧急联系人");
                }
                for (int i = 0; i < 2; i++) {
                    JSONObject p = persons.getJSONObject(i);
                    if (isEmpty(p.getString("name")) || isEmpty(p.getString("phoneNo")) || isEmpty(p.getString("relation"))) {
                        throw new LoanServer.Refusal("紧急联系人信息不完整");
                    }
                }
                customer.put("persons", persons);
                customer.put("hasElinkman", 1);
                return null;
            }
        });
        server.on("toa.submitLoan", new LoanServer.Handler() {
            @Override
            public Object handle(JSONObject request, JSONObject customer) throws LoanServer.Refusal {
                AccountApi.loggedIn(customer);
                int reqMoney = request.getIntValue("reqMoney");
                int used = customer.getIntValue("usedCredit");
                if (reqMoney <= 0 || used + reqMoney > customer.getIntValue("authedCredit")) {
                    throw new LoanServer.Refusal("可用额度不足");
                }
                if (isEmpty(request.getString("signImage"))) {
                    throw new LoanServer.Refusal("请先签名");
                }
                boolean verified = true;
                for (String step : new String[]{"certificationStatus", "cardBindStatus", "mobileStatus", "zfbStatus"}) {
                    verified &= customer.getIntValue(step) == 2;
                }
                JSONObject loan = store.addLoan(customer, reqMoney, request.getIntValue("handleFee"),
                        System.currentTimeMillis(), verified ? 3 : 0);
                loan.put("signImage", request.getString("signImage"));
                customer.put("usedCredit", used + reqMoney);
                return null;
            }
        });
        server.on("toa.getLoans", new LoanServer.Handler() {
            @Override
            public Object handle(JSONObject request, JSONObject customer) throws LoanServer.Refusal {
                AccountApi.loggedIn(customer);
                List<JSONObject> mine = new ArrayList<>();
                for (int i = store.loans.size() - 1; i >= 0; i--) {
                    if (store.loans.get(i).getString("custId").equals(customer.getString("custId"))) {
                        mine.add(withLateFees(store.loans.get(i), store.config));
                    }
                }
                Collections.sort(mine, new Comparator<JSONObject>() {
                    @Override
                    public int compare(JSONObject a, JSONObject b) {
                        return b.getString("reqTime").compareTo(a.getString("reqTime"));
                    }
                });
                int size = Math.max(1, request.getIntValue("pageSize"));
                int from = Math.max(0, request.getIntValue("pageNo") - 1) * size;
                return mine.subList(Math.min(from, mine.size()), Math.min(from + size, mine.size()));
            }
        });
        server.on("toa.getLoanDetail", new LoanServer.Handler() {
            @Override
            public Object handle(JSONObject request, JSONObject customer) throws LoanServer.Refusal {
                AccountApi.loggedIn(customer);
                for (JSONObject loan : store.loans) {
                    if (loan.getString("loanId").equals(request.getString("loanId"))
                            && loan.getString("custId").equals(customer.getString("custId"))) {
                        return withLateFees(loan, store.config);
                    }
                }
                throw new LoanServer.Refusal("借款不存在");
            }
        });
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /**
     * A copy of the loan with its late state as of now: lateFlag, lateDays, remainDays, lateFee
     * and one late fee (type 1) a late day.
     */
    static JSONObject withLateFees(JSONObject loan, JSONObject config) {
        JSONObject copy = loan.clone();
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
