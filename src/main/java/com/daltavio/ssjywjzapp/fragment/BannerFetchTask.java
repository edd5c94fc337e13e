/*
 * Runs a network query on the ad service and updates two shared-preference keys, so it belongs on
 * a worker thread. The stored values are only read on a later start, so nothing here touches the
 * UI.
 */
package com.daltavio.ssjywjzapp.fragment;

import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.bean.WXAppService;
import com.daltavio.ssjywjzapp.utils.SharedPrefs;
import com.hyphenate.easeui.common.Dict;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the splash ad (ad type 2, first one) and stores its picture and article id for the next
 * start (SplashAD1 / SplashADId1) when it differs from the stored one.
 */
class BannerFetchTask implements Runnable {
    final FragmentIndex fragment;
    final String currentUrl;

    BannerFetchTask(FragmentIndex fragment, String currentUrl) {
        this.fragment = fragment;
        this.currentUrl = currentUrl;
    }

    @Override
    public void run() {
        // The arguments are passed as they stand; the result is judged only by its status and
        // message array.
        ServiceStatus status = new WXAppService().GetAdPageList("2", 1, 1);
        // A null or negative status is a failure, and the stored splash values are left as they
        // were.
        if (status.getStatus() == null || status.getStatus() < 0) {
            return;
        }
        JSONArray ads = status.getMsgJsonArray();
        // optJSONObject(0) returns null for an empty array or a non-object entry, so no ad stops
        // the task.
        JSONObject ad = ads == null ? null : ads.optJSONObject(0);
        if (ad == null || fragment.context == null) {
            return;
        }
        // optString gives "" when PicPath is missing, so the URL then is just the prefix.
        String url = Dict.AppCenterStringUrl + ad.optString("PicPath");
        // Unchanged URL means the stored ad is current; both keys are written together so the id
        // always belongs to the stored picture.
        if (!url.equals(currentUrl)) {
            SharedPrefs.putString2(fragment.context, "SplashAD1", url);
            SharedPrefs.putString2(fragment.context, "SplashADId1", ad.optString("Id"));
        }
    }
}
