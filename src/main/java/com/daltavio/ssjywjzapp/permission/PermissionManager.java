/*
 * A singleton that collects the manifest's requested permissions that are not yet granted and asks
 * for them all in one system request. It keeps the callback and the requested array until the
 * activity forwards onRequestPermissionsResult. Only one request can be waiting, because a new
 * request overwrites the stored callback and array.
 */
package com.daltavio.ssjywjzapp.permission;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.daltavio.ssjywjzapp.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the permissions the manifest requests that are not granted yet, and tells the caller's
 * callback the outcome (onError names the first permission refused).
 */
public class PermissionManager {

    /**
     * The code the system hands back with the result; the activity must forward that result here.
     */
    private static final int REQUEST_CODE = 1001;
    private static final PermissionManager INSTANCE = new PermissionManager();

    private ResultCallback pending;
    private String[] requested;

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    /** Requests the manifest's permissions still missing; callback hears at once when none are. */
    public synchronized void requestPermissions(Activity activity, ResultCallback callback) {
        List<String> missing = new ArrayList<String>();
        // If the package lookup fails, missing stays empty and the caller gets onSuccess.
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // When everything is already granted, e.g. on older Android where install-time grants
        // apply, the callback runs at once and no dialog appears.
        if (missing.isEmpty()) {
            callback.onSuccess();
            return;
        }
        pending = callback;
        requested = missing.toArray(new String[missing.size()]);
        ActivityCompat.requestPermissions(activity, requested, REQUEST_CODE);
    }

    /** The activity's onRequestPermissionsResult, handed on to the waiting callback. */
    public synchronized void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        // The state is cleared before the callback runs, so a second result is ignored and a
        // callback that starts a new request is not wiped out.
        ResultCallback callback = pending;
        String[] asked = requested;
        pending = null;
        requested = null;
        if (callback == null) {
            return;
        }
        // An empty result, as when the request is interrupted, is reported as a refusal of the
        // first permission asked for.
        if (grantResults.length == 0) {
            callback.onError(asked[0]);
            return;
        }
        // The first refusal in order wins, e.g. results [granted, denied] call onError with
        // permissions[1], and onSuccess is skipped.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                callback.onError(permissions[i]);
                return;
            }
        }
        callback.onSuccess();
    }
}
