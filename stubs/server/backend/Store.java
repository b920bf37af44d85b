package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in backend's in-memory data (see LoanServer). Records are JSON objects with the field
 * names of the app's reply bodies, so a stored record can be answered as it is.
 */
public class Store {

    /** Customers by phone number: the fields of LoginByPhoneVo.Body, plus "password". */
    public final Map<String, JSONObject> customers = new HashMap<>();
    /** Phone numbers by session token. */
    public final Map<String, String> tokens = new HashMap<>();
    /** Served files by name: uploads and the update package. */
    public final Map<String, byte[]> files = new HashMap<>();
    /**
     * The update check's answer: appVersion is the newest version; a client on another version
     * gets needUpdate (1 offered, 2 forced), one on appVersion gets 0.
     */
    public final JSONObject update = new JSONObject();
    /** The loan settings (toa.getConfig): the term in days and the fees in percent. */
    public final JSONObject config = new JSONObject();
    /** Every customer's loans, oldest first (see LoanApi). */
    public final List<JSONObject> loans = new ArrayList<>();
    private int lastLoanId = 0;
    private int lastCustId = 1000;
    /** The SMS code last sent to each phone (toa.getVerificationCode), until it is used. */
    public final Map<String, String> codes = new HashMap<>();
    /** The payment orders made (toa.quickPayMent, see RepayApi), oldest first. */
    public final List<JSONObject> orders = new ArrayList<>();
    /** The home banners in order: actId and the served picture's file name (see HomeApi). */
    public final List<JSONObject> banners = new ArrayList<>();

    public Store() {
        update.put("appVersion", "1.00.01");
        update.put("needUpdate", 1);
        update.put("updateNote", "修复了一些问题");
        update.put("copyRight", "布里维尼克斯");
        update.put("autoZfb", "1");
        files.put("brivenix.apk", "update package".getBytes());
        config.put("days", 7);
        config.put("interestDay", 2);
        config.put("magFeeDay", 8);
        config.put("lateFeeDay", 1);
        config.put("lateFeeDay2", 2);
    }

    public JSONObject customerByToken(String token) {
        String phone = token == null ? null : tokens.get(token);
        return phone == null ? null : customers.get(phone);
    }

    /** A new customer with nothing verified and a credit of 1000 yuan (amounts in fen). */
    public JSONObject addCustomer(String phone, String password) {
        JSONObject c = new JSONObject();
        c.put("custId", String.valueOf(++lastCustId));
        c.put("custNumber", "C" + lastCustId);
        c.put("custName", "");
        c.put("phoneNo", phone);
        c.put("password", password);
        c.put("headimgUrl", "");
        for (String zero : new String[]{"status", "oldStatus", "certificationStatus", "cardBindStatus", "mobileStatus",
                "zfbStatus", "addrbookStatus", "hasElinkman", "usedCredit", "isBlack"}) {
            c.put(zero, 0);
        }
        c.put("authedCredit", 100000);
        customers.put(phone, c);
        return c;
    }

    /**
     * A new loan of the customer, made at reqTime and due the config's days later; its status as
     * given.
     */
    public JSONObject addLoan(JSONObject customer, int reqMoney, int handleFee, long reqTime, int loanStatus) {
        JSONObject loan = new JSONObject();
        loan.put("loanId", ++lastLoanId);
        loan.put("orderNo", "JT" + (100000 + lastLoanId));
        loan.put("custId", customer.getString("custId"));
        loan.put("reqMoney", reqMoney);
        loan.put("handleFee", handleFee);
        loan.put("reqTime", LoanApi.format(reqTime));
        loan.put("startTime", LoanApi.format(reqTime));
        loan.put("endTime", LoanApi.format(reqTime + config.getIntValue("days") * LoanApi.DAY));
        loan.put("loanStatus", loanStatus);
        loans.add(loan);
        return loan;
    }

    /** Starts a session for the customer: a new token. */
    public String logIn(JSONObject customer) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, customer.getString("phoneNo"));
        return token;
    }

    /** The user body the app gets: the customer without the password, with the session token. */
    public static JSONObject body(JSONObject customer, String token) {
        JSONObject body = customer.clone();
        body.remove("password");
        body.put("token", token);
        return body;
    }
}
