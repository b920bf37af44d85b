package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The stand-in backend's in-memory data (see LoanServer). Records are JSON objects with the field
 * names of the app's reply bodies, so a stored record can be answered as it is.
 */
public class Store {

    /** Customers by phone number: the fields of LoginByPhoneVo.Body, plus "password". */
    public final Map<String, JSONObject> customers = new HashMap<>();
    /** Phone numbers by session token. */
    public final Map<String, String> tokens = new HashMap<>();

    public JSONObject customerByToken(String token) {
        String phone = token == null ? null : tokens.get(token);
        return phone == null ? null : customers.get(phone);
    }
}
