/*
 * Copies resultStatus, result and memo from Alipay's payment map; a null map leaves all three
 * null. The memo has no getter and appears only in toString.
 */
package com.daltavio.ssjywjzapp.bean;

import java.util.Map;

/**
 * The answer of an Alipay payment: its status code ("9000" paid), the result text and a memo.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        // For example, status 9000 with memo m and result r gives
        // resultStatus={9000};memo={m};result={r}.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
