/*
 * Fetches the signed-in user's score through the settings fragment's app service and writes it
 * into the fragment's score text on the UI thread. It falls back to "0" for a guest, a failed
 * status or a missing field.
 */
package com.daltavio.ssjywjzapp.fragment;

import com.daltavio.ssjywjzapp.bean.WXAppService;
import com.hyphenate.easeui.common.WXLoginInfo;

import org.json.JSONObject;

/**
 * Loads the signed-in user's score (GetUserInfo, "Integral") into the settings tab; a guest
 * shows 0.
 */
class UserInfoLoadTask implements Runnable {
    final FragmentSettings fragment;

    UserInfoLoadTask(FragmentSettings fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        String score = "0";
        WXLoginInfo loginInfo = new WXLoginInfo(FragmentSettings.activity);
        if (loginInfo.isLogin()) {
            // The service is created only when needed and kept on the fragment, so later runs
            // reuse it.
            if (fragment.appService == null) {
                fragment.appService = new WXAppService();
            }
            // The status is stored on the fragment's serviceStatus field, not in a local variable.
            fragment.serviceStatus = fragment.appService.GetUserInfo(loginInfo.getUsername());
            // Only a non-null status above zero counts as success; any other status leaves user
            // null and the score at "0".
            JSONObject user = fragment.serviceStatus.getStatus() != null && fragment.serviceStatus.getStatus() > 0
                    ? fragment.serviceStatus.getMsgJsonObject() : null;
            if (user != null) {
                score = user.optString("Integral", "0");
            }
        }
        final String shown = score;
        // With no activity the result is dropped.
        if (FragmentSettings.activity != null) {
            FragmentSettings.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (fragment.scoreText != null) {
                        fragment.scoreText.setText(shown);
                    }
                }
            });
        }
    }
}
