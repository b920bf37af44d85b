package backend;

import com.alibaba.fastjson.JSONObject;

/**
 * The stand-in backend's account work: log in and the session's user.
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
    }

    /** The token's customer, or a refusal asking to log in again. */
    static JSONObject loggedIn(JSONObject customer) throws LoanServer.Refusal {
        if (customer == null) {
            throw new LoanServer.Refusal("登录已失效，请重新登录");
        }
        return customer;
    }
}
