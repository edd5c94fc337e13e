/** Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app, not served). */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Paying needs the Alipay app and servers, which cannot be had: every payment ends as if the user
 * cancelled it (resultStatus "6001"), so nothing is paid. A test can set another answer with
 * setResult.
 */
public class PayTask {
    private static String resultStatus = "6001";
    private static String memo = "用户中途取消";
    private static String result = "";

    public PayTask(Activity activity) {
    }

    /** For tests only: the answer of the following payments; null resets to the cancel answer. */
    public static synchronized void setResult(String status, String memoText, String resultText) {
        if (status == null) {
            resultStatus = "6001";
            memo = "用户中途取消";
            result = "";
        } else {
            resultStatus = status;
            memo = memoText == null ? "" : memoText;
            result = resultText == null ? "" : resultText;
        }
    }

    /** The answer as a map with keys resultStatus, memo and result. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        synchronized (PayTask.class) {
            Map<String, String> answer = new HashMap<>();
            answer.put("resultStatus", resultStatus);
            answer.put("memo", memo);
            answer.put("result", result);
            return answer;
        }
    }

    /** The answer in the older string form: resultStatus={..};memo={..};result={..}. */
    public String pay(String orderInfo, boolean showLoading) {
        synchronized (PayTask.class) {
            return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result
                    + "}";
        }
    }
}
