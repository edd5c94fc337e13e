/** Stand-in for the Alipay SDK's AuthTask (com.alipay.sdk.app, not served). */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Signing in needs the Alipay app, which cannot be had: every sign-in ends as if the user cancelled
 * it (resultStatus "6001"). A test can set another answer with setResult.
 */
public class AuthTask {
    private static String resultStatus = "6001";
    private static String memo = "用户中途取消";
    private static String result = "";

    public AuthTask(Activity activity) {
    }

    /** For tests only: the answer of the following sign-ins; null resets to the cancel answer. */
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
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        synchronized (AuthTask.class) {
            Map<String, String> answer = new HashMap<>();
            answer.put("resultStatus", resultStatus);
            answer.put("memo", memo);
            answer.put("result", result);
            return answer;
        }
    }
}
