/*
 * Runs off the UI thread to fetch the server's update descriptor from ServiceUrl and store its
 * fields on MainActivity. It then posts the given Message to activity.updateHandler, where what ==
 * 0 asks for the update dialog. The version check is plain string equality against
 * getVersionName(): an equal version means up to date (1), and any other string, such as "2.1"
 * against "2.0", means an update is offered (0).
 */
package com.daltavio.ssjywjzapp.fragment;

import android.os.Message;

import com.hyphenate.easeui.common.Dict;
import com.daltavio.ssjywjzapp.utils.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

class CheckUpdateTask implements Runnable {
    final MainActivity activity;
    final Message message;

    CheckUpdateTask(MainActivity mainActivity, Message message2) {
        activity = mainActivity;
        message = message2;
    }

    @Override
    public void run() {
        long currentTime = System.currentTimeMillis();
        try {
            URL updateUrl = new URL(Dict.ServiceUrl + "/xml/appcheckupdate.html");
            HttpURLConnection conn = (HttpURLConnection) updateUrl.openConnection();
            // Two-second connect and read limits keep the check short; a timeout ends up in the
            // IOException branch.
            conn.setConnectTimeout(2000);
            conn.setReadTimeout(2000);
            // get方式请求，可以不写
            conn.setRequestMethod("GET");
            int code = conn.getResponseCode();

            // Any status other than 200 leaves message.what as the caller set it, and the message
            // is still sent from finally.
            if (code == 200) {
                InputStream inputStream = conn.getInputStream();
                // 把流转成string
                String updatePromt = StreamUtils.readStream(inputStream);
                JSONObject jsonObject = new JSONObject(updatePromt);
                // Each key must be present and hold a string; a missing key throws JSONException,
                // which is treated as a failure.
                activity.updateVersion = (String) jsonObject.get("version");
                activity.updateMessage = (String) jsonObject.get("description");
                activity.forceUpdate = (String) jsonObject.get("is_force_update");
                activity.forceUpdateFlag = (String) jsonObject.get("is_must_update");
                activity.apkUrl = (String) jsonObject.get("apkurl");
                activity.appVersionName = activity.getVersionName();

                if (activity.appVersionName.equals(activity.updateVersion)) {
                    message.what = 1;
                } else {
                    message.what = 0;
                }
            }
        } catch (IOException | JSONException e) {
            // Network and parse failures count as up to date, so no update dialog appears.
            message.what = 1;
            e.printStackTrace();
        } finally {
            // Sending from finally means the handler hears back exactly once per run, whatever
            // happened above.
            activity.updateHandler.sendMessage(message);
        }
    }
}
