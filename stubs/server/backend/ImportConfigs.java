package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the import SDK's config service (com.ralvetec.client's LoadBankConfigApi and
 * LoadFundConfigApi): GET the bank list and the fund city list, each a JSON array of the records
 * below. A request without an "apikey KEY" Authorization header gets 401.
 */
public class ImportConfigs {

    /** The banks: bankId, bankName, logo, status (1: open). */
    private static final List<JSONObject> BANKS = new ArrayList<>();
    /** The fund cities: status (1: in maintenance), tips, area_code, city_name. */
    private static final List<JSONObject> CITIES = new ArrayList<>();

    static {
        BANKS.add(bank(1, "招商银行"));
        BANKS.add(bank(5, "建设银行"));
        BANKS.add(bank(12, "工商银行"));
        CITIES.add(city("110100", "北京", 0));
        CITIES.add(city("310100", "上海", 0));
        CITIES.add(city("500100", "重庆", 1));
    }

    static void register(LoanServer server) {
        server.path("/conf/api/v2/banks", list(BANKS));
        server.path("/fund/v1/fund/city-list", list(CITIES));
    }

    private static HttpHandler list(final List<JSONObject> records) {
        return new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String auth = exchange.getRequestHeaders().getFirst("Authorization");
                if (auth == null || !auth.startsWith("apikey ") || auth.substring(7).trim().isEmpty()) {
                    LoanServer.send(exchange, 401, new byte[0], "text/plain");
                    return;
                }
                String body;
                synchronized (records) {
                    body = JSON.toJSONString(records);
                }
                LoanServer.send(exchange, 200, body.getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
            }
        };
    }

    private static JSONObject bank(int id, String name) {
        JSONObject bank = new JSONObject();
        bank.put("bankId", id);
        bank.put("bankName", name);
        bank.put("logo", "bank_" + id + ".png");
        bank.put("status", 1);
        return bank;
    }

    private static JSONObject city(String areaCode, String name, int status) {
        JSONObject city = new JSONObject();
        city.put("status", status);
        city.put("tips", status == 1 ? "系统维护中，请稍后再试" : "");
        city.put("area_code", areaCode);
        city.put("city_name", name);
        return city;
    }
}
