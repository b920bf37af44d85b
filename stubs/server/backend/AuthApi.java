package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The stand-in backend's verification steps, and a stand-in for the outside authorisation pages
 * that a step's order opens. Each customer record keeps the four step states, certificationStatus,
 * cardBindStatus, mobileStatus and zfbStatus (0 none, 1 in review, 2 passed, 3 failed), and each
 * step's detail as realAuth, bankAuth, carrierAuth and alipayAuth (the fields of GetAuthDetailVo's
 * records). A submission puts its step in review (1). The review a person does: a step that has
 * been in review for REVIEW_MS or more is decided at the next look at the steps (processBizFlow,
 * getAuthDetail). A blacklisted customer (isBlack 1) fails for good (the detail's auditStatus 3:
 * no retry); otherwise identity passes when the ID number's check digit is right (its name becomes
 * the customer's), carrier when the uploaded address book holds at least 3 contacts, Alipay when
 * the account is a phone number or an e-mail address; a failure (auditStatus 0) may be tried
 * again. A bank card is bound at once when its number passes the Luhn check.
 */
public class AuthApi {

    static final long REVIEW_MS = 10 * 60 * 1000L;
    /**
     * Per step: the state field, the detail field, the detail's authType, the productCode of its
     * order ("-": none).
     */
    static final String[][] STEPS = {{"certificationStatus", "realAuth", "cert", "-"},
            {"cardBindStatus", "bankAuth", "bank", "-"}, {"mobileStatus", "carrierAuth", "carrier", "carrier"},
            {"zfbStatus", "alipayAuth", "zfb", "alipay"}};

    static void register(final LoanServer server) {
        final Store store = server.store;
        // The carrier and Alipay orders by business number: custId, productCode, authorised (the
        // page was agreed to).
        final Map<String, JSONObject> orders = new HashMap<>();
        final JSONArray apps = new JSONArray();
        apps.add(app("记账本", "https://partner.example/jizhang"));
        apps.add(app("车贷计算器", "https://partner.example/chedai"));
        // select: the states (an order whose page was agreed to puts its step in review); update:
        // the order's import is done (its step in review); drop: the order is given up.
        server.on("toa.processBizFlow", new LoanServer.Handler() {
            @Override
            public Object handle(JSONObject request, JSONObject customer) throws LoanServer.Refusal {
                AccountApi.loggedIn(customer);
                String operate = request.getString("operate");
                JSONObject order = orders.get(request.getString("bizNo"));
                if (!"select".equals(operate) || order != null && order.getBooleanValue("authorised")) {
                    if (order == null || !order.getString("custId").equals(customer.getString("custId"))) {
                        throw new LoanServer.Refusal("业务编号无效");
                    }
                    orders.remove(request.getString("bizNo"));
                    if (!"drop".equals(operate)) {
                        JSONObject detail = new JSONObject();
                        detail.put("taskId", request.getString("taskId"));
                        detail.put(order.getString("productCode").equals("alipay") ? "alipayAccount" : "phoneNo",
                                customer.getString("phoneNo"));
                        submit(customer, step(order.getString("productCode"), 3), detail);
                    }
                }
                review(customer);
                JSONObject body = new JSONObject();
                body.put("certStatus", customer.getIntValue(STEPS[0][0]));
                body.put("cardStatus", customer.getIntValue(STEPS[1][0]));
                body.put("carrierStatus", customer.getIntValue(STEPS[2][0]));
                body.put("zfbStatus", customer.getIntValue(STEPS[3][0]));
                return body;
            }
        });
        server.on("toa.createAuthOrder", new LoanServer.Handler() {
            @Override
            public Object handle(JSONObject request, JSONObject customer) throws LoanServer.Refusal {
                AccountApi.loggedIn(customer);
                String product = request.getString("productCode");
                step(product, 3);
                JSONObject order = new JSONObject();
                order.put("custId", customer.getString("custId"));
                order.put("productCode", product);
                String bizNo = "AO" + System.nanoTime();
                orders.put(bizNo, order);
                JSONObject body = new JSONObject();
                body.put("bizNo", bizNo);
                body.put("bizURL", server.address + "auth/" + product + "?bizNo=" + bizNo);
                return body;
            }
        });
        server.on("toa.getAuthDetail", new LoanServer.Handler() {
            @Override
            public Object handle(JSONObject request, JSONObject customer) throws LoanServer.Refusal {
                AccountApi.loggedIn(customer);
                review(customer);
                return customer.getJSONObject(STEPS[step(request.getString("authType"), 2)][1]);
            }
        });
        server.on("toa.submitCertify", new LoanServer.Handler() {
            @Override
            public Object handle(JSONObject request, JSONObject customer) throws LoanServer.Refusal {
                AccountApi.loggedIn(customer);
                JSONObject detail = new JSONObject();
                for (String[] field : new String[][]{{"name", "custName"}, {"idCard", "cardNumber"}, {"regAddress", "regAddress"},
                        {"regCity", "regCity"}, {"img1", "img1"}, {"img2", "img2"}, {"img3", "img3"}}) {
                    if (request.getString(field[1]) == null || request.getString(field[1]).isEmpty()) {
                        throw new LoanServer.Refusal("请填写完整的实名信息并上传照片");
                    }
                    detail.put(field[0], request.getString(field[1]));
                }
                submit(customer, 0, detail);
                return null;
            }
        });
        server.on("toa.submitCardBind", new LoanServer.Handler() {
            @Override
            public Object handle(JSONObject request, JSONObject customer) throws LoanServer.Refusal {
                AccountApi.loggedIn(customer);
                String cardNo = request.getString("cardNo");
                JSONObject body = new JSONObject();
                body.put("code", 1);
                if (customer.getIntValue(STEPS[0][0]) != 2) {
                    body.put("message", "请先完成实名认证");
                } else if (!cardNo.matches("\\d{15,19}") || !luhn(cardNo)) {
                    body.put("message", "银行卡号有误，请核对后重新输入");
                } else {
                    String now = LoanApi.format(System.currentTimeMillis());
                    body.put("code", 2);
                    body.put("message", "绑卡成功");
                    body.put("auditStatus", 2);
                    body.put("cardNo", cardNo);
                    body.put("bankName", cardNo.startsWith("4") ? "VISA" : cardNo.startsWith("5") ? "MasterCard" : "银联");
                    customer.put("cardNumber", cardNo);
                    customer.put("bankName", body.getString("bankName"));
                    body.put("addTime", now);
                    body.put("commitTime", now);
                    customer.put(STEPS[1][1], body);
                    customer.put(STEPS[1][0], 2);
                }
                return body;
            }
        });
        server.on("toa.submitAddrbook", new LoanServer.Handler() {
            @Override
            public Object handle(JSONObject request, JSONObject customer) throws LoanServer.Refusal {
                AccountApi.loggedIn(customer);
                JSONArray list = request.getJSONArray("list");
                customer.put("addrbook", list == null ? new JSONArray() : list);
                customer.put("addrbookStatus", 1);
                return null;
            }
        });
        server.on("toa.submitZfbCertify", new LoanServer.Handler() {
            @Override
            public Object handle(JSONObject request, JSONObject customer) throws LoanServer.Refusal {
                AccountApi.loggedIn(customer);
                if (request.getString("loginName") == null || request.getString("loginPwd") == null) {
                    throw new LoanServer.Refusal("请输入支付宝账户和密码");
                }
                JSONObject detail = new JSONObject();
                detail.put("alipayAccount", request.getString("loginName"));
                submit(customer, 3, detail);
                return null;
            }
        });
        server.on("tob.getAllDiversionList", new LoanServer.Handler() {
            @Override
            public Object handle(JSONObject request, JSONObject customer) {
                return apps;
            }
        });
        // The authorisation page of an order: its link is the page the app watches for
        // (mobile/auth-result), which marks the order authorised.
        server.path("/auth/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                page(exchange, "<a href=\"" + server.address + "mobile/auth-result?bizNo=" + bizNo(exchange) + "\">同意授权</a>");
            }
        });
        server.path("/mobile/auth-result", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                synchronized (store) {
                    JSONObject order = orders.get(bizNo(exchange));
                    if (order != null) {
                        order.put("authorised", true);
                    }
                }
                page(exchange, "授权成功，请返回");
            }
        });
    }

    /** The index of the step named in column (2 authType, 3 productCode). */
    static int step(String name, int column) throws LoanServer.Refusal {
        for (int i = 0; i < STEPS.length; i++) {
            if (STEPS[i][column].equals(name)) {
                return i;
            }
        }
        throw new LoanServer.Refusal("认证类型无效");
    }

    /** Puts the step in review with its detail, unless it is in review or passed already. */
    static void submit(JSONObject customer, int step, JSONObject detail) throws LoanServer.Refusal {
        int state = customer.getIntValue(STEPS[step][0]);
        if (state == 1 || state == 2) {
            throw new LoanServer.Refusal(state == 1 ? "认证审核中，请耐心等待" : "已认证，无需重复提交");
        }
        detail.put("auditStatus", 1);
        detail.put("commitTime", LoanApi.format(System.currentTimeMillis()));
        customer.put(STEPS[step][1], detail);
        customer.put(STEPS[step][0], 1);
    }

    /** Decides the steps in review for REVIEW_MS or more (see the class comment). */
    static void review(JSONObject customer) {
        long now = System.currentTimeMillis();
        for (int i = 0; i < STEPS.length; i++) {
            JSONObject detail = customer.getJSONObject(STEPS[i][1]);
            if (customer.getIntValue(STEPS[i][0]) != 1 || now - LoanApi.parse(detail.getString("commitTime")) < REVIEW_MS) {
                continue;
            }
            String reason = customer.getIntValue("isBlack") == 1 ? "综合评分不足" : reason(customer, i, detail);
            customer.put(STEPS[i][0], reason == null ? 2 : 3);
            detail.put("auditStatus", reason == null ? 2 : customer.getIntValue("isBlack") == 1 ? 3 : 0);
            detail.put("auditRemark", reason);
            if (reason == null) {
                detail.put("successTime", LoanApi.format(now));
                if (i == 0) {
                    customer.put("custName", detail.getString("name"));
                }
            }
        }
    }

    /** Why the step fails its rule, or null when it passes. */
    static String reason(JSONObject customer, int step, JSONObject detail) {
        if (step == 0) {
            String id = detail.getString("idCard").toUpperCase();
            if (!id.matches("\\d{17}[\\dX]")) {
                return "身份证号码有误";
            }
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (id.charAt(i) - '0') * ((1 << (17 - i)) % 11);
            }
            return "10X98765432".charAt(sum % 11) == id.charAt(17) ? null : "身份证号码有误";
        } else if (step == 2) {
            JSONArray book = customer.getJSONArray("addrbook");
            return book != null && book.size() >= 3 ? null : "通讯录联系人过少";
        }
        return detail.getString("alipayAccount").matches("1\\d{10}|[^@\\s]+@[^@\\s]+\\.[a-zA-Z]+") ? null : "支付宝账户不存在";
    }

    static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            sum += i % 2 == 0 ? digit : digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
        }
        return sum % 10 == 0;
    }

    private static JSONObject app(String name, String url) {
        JSONObject app = new JSONObject();
        app.put("appName", name);
        app.put("appUrl", url);
        app.put("appLogo", "");
        return app;
    }

    private static String bizNo(HttpExchange exchange) {
        String query = exchange.getRequestURI().getQuery();
        return query == null ? "" : query.replaceAll(".*bizNo=([^&]*).*", "$1");
    }

    private static void page(HttpExchange exchange, String body) throws IOException {
        byte[] data = ("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
        LoanServer.send(exchange, 200, data, "text/html;charset=utf-8");
    }
}
