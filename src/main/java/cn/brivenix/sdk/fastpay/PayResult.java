/*
 * Holds Alipay's pay answer as two strings copied from the raw map; a key missing from the map
 * makes its getter return null.
 */
package cn.brivenix.sdk.fastpay;

import java.util.Map;

/**
 * Alipay's pay result: resultStatus ("9000" paid, "6001" cancelled) and result.
 */
public class PayResult {
    private final String resultStatus;
    private final String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
