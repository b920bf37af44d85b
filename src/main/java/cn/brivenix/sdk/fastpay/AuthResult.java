/*
 * Reads Alipay's raw authorisation map into two values: resultStatus as given, and result_code
 * picked out of the result string.
 */
package cn.brivenix.sdk.fastpay;

import java.util.Map;

/**
 * Alipay's authorisation result: resultStatus, and result_code read from result
 * ("key=value&key=value", values in braces when removeBrackets is set).
 */
public class AuthResult {
    private final String resultStatus;
    private String resultCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        // A null result leaves resultCode null, and with several result_code pairs the last one
        // wins; for example "a=1&result_code={200}" with removeBrackets gives "200".
        for (String pair : result == null ? new String[0] : result.split("&")) {
            if (pair.startsWith("result_code=")) {
                resultCode = pair.substring("result_code=".length());
                if (removeBrackets && resultCode.startsWith("{") && resultCode.endsWith("}")) {
                    resultCode = resultCode.substring(1, resultCode.length() - 1);
                }
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }
}
