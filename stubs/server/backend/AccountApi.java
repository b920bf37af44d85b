package backend;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;

/**
 * The stand-in backend's account work: log in, the session's user, SMS codes (written to the
 * server log instead of sent), register, reset and change the password.
 */
public class AccountApi {

    static void register(LoanServer server) {
        final Store store = server.store;
        server.on("toa.loginByPhone", new LoanServer.Handler() {
            @Override
            public Object handle(JSONObject request, JSONObject customer) throws LoanServer.Refusal {
                JSONObject c = store.customers.get(request.getString("phoneNo"));
                if (c == null || !c.getString("password").equals(request.getString("password"))) {
                    throw new LoanServer.Refusal("手机号码或密码错误");
                }
                return Store.body(c, store.logIn(c));
            }
        });
        server.on("toa.getCustInfoByToken", new LoanServer.Handler() {
            @Override
            public Object handle(JSONObject request, JSONObject customer) throws LoanServer.Refusal {
                return Store.body(loggedIn(customer), request.getString("token"));
            }
        });
        final SecureRandom random = new SecureRandom();
        server.on("toa.getVerificationCode", new LoanServer.Handler() {
            @Override
            public Object handle(JSONObject request, JSONObject customer) throws LoanServer.Refusal {
                String phone = request.getString("phoneNo");
                boolean taken = store.customers.containsKey(phone);
                if (request.getIntValue("type") == 1 && taken) {
                    throw new LoanServer.Refusal("该手机号码已注册");
                }
                if (request.getIntValue("type") == 2 && !taken) {
                    throw new LoanServer.Refusal("该手机号码未注册");
                }
                String code = String.format("%04d", random.nextInt(10000));
                store.codes.put(phone, code);
                server.log("sms " + phone + " " + code);
                return null;
            }
        });
        server.on("toa.registerAppCust", new LoanServer.Handler() {
            @Override
            public Object handle(JSONObject request, JSONObject customer) throws LoanServer.Refusal {
                String phone = useCode(store, request);
                if (store.customers.containsKey(phone)) {
                    throw new LoanServer.Refusal("该手机号码已注册");
                }
                JSONObject c = store.addCustomer(phone, request.getString("password"));
                return Store.body(c, store.logIn(c));
            }
        });
        server.on("toa.resetCustPassword", new LoanServer.Handler() {
            @Override
            public Object handle(JSONObject request, JSONObject customer) throws LoanServer.Refusal {
                JSONObject c = store.customers.get(useCode(store, request));
                if (c == null) {
                    throw new LoanServer.Refusal("该手机号码未注册");
                }
                c.put("password", request.getString("password"));
                return null;
            }
        });
        server.on("toa.modifyCustPassword", new LoanServer.Handler() {
            @Override
            public Object handle(JSONObject request, JSONObject customer) throws LoanServer.Refusal {
                if (!loggedIn(customer).getString("password").equals(request.getString("oldPassword"))) {
                    throw new LoanServer.Refusal("原密码错误");
                }
                customer.put("password", request.getString("newPassword"));
                return null;
            }
        });
    }

    /** Checks the request's code against the one last sent to its phone and uses it up; the phone. */
    static String useCode(Store store, JSONObject request) throws LoanServer.Refusal {
        String phone = request.getString("phoneNo");
        String code = store.codes.get(phone);
        if (code == null || !code.equals(request.getString("verificationCode"))) {
            throw new LoanServer.Refusal("验证码错误");
        }
        store.codes.remove(phone);
        return phone;
    }

    /** The token's customer, or a refusal asking to log in again. */
    static JSONObject loggedIn(JSONObject customer) throws LoanServer.Refusal {
        if (customer == null) {
            throw new LoanServer.Refusal("登录已失效，请重新登录");
        }
        return customer;
    }
}
