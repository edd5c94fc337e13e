/*
 * Parses the map that Alipay's authorization returns: resultStatus and result are copied as given,
 * and result is split on & into key=value pairs, from which result_code, auth_code and user_id are
 * taken. A null map or a null result leaves the later fields null.
 */
package com.daltavio.ssjywjzapp.bean;

import java.util.Map;

/**
 * The answer of an Alipay sign-in: its status ("9000" done), and from the result text
 * ("key=value&key=value") the result code ("200" granted), the auth code and the Alipay user id.
 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String resultCode;
    private String authCode;
    private String alipayUserId;

    /**
     * @param removeBrackets strip the quotes the values of the result text may stand in
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        if (result == null) {
            return;
        }
        // A pair without = is skipped, and a later duplicate key overwrites the earlier value.
        for (String pair : result.split("&")) {
            // Only the first = splits the pair, so a value may itself contain =.
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String value = pair.substring(eq + 1);
            // When asked, strips one pair of surrounding quotes; for example, "X1" gives X1, while
            // a lone quote is kept because the length must be at least 2.
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            // Other keys are ignored.
            switch (pair.substring(0, eq)) {
                case "result_code":
                    resultCode = value;
                    break;
                case "auth_code":
                    authCode = value;
                    break;
                case "user_id":
                    alipayUserId = value;
                    break;
                default:
                    break;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getAlipayUserId() {
        return alipayUserId;
    }
}
