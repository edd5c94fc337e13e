/** Stand-in for the Alipay SDK's AuthTask (com.alipay.sdk.app, not served). */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Signing in needs the Alipay app, which cannot be had: every sign-in ends as if the user cancelled
 * it (resultStatus "6001").
 */
public class AuthTask {
    public AuthTask(Activity activity) {
    }

    /** The answer as a map with keys resultStatus, memo and result. */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", "6001");
        answer.put("memo", "用户中途取消");
        answer.put("result", "");
        return answer;
    }
}
