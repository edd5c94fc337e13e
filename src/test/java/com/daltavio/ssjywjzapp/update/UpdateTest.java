/*
 * Runs the update check of both app generations end to end against the local server. On the newer
 * screens the offer dialog is confirmed through the view id versionchecklib_version_dialog_commit,
 * which DownloadBuilder wires to its download and install steps. On the older screens a plain
 * AlertDialog starts DownLoadService, and the test then runs that service by hand. Two more tests
 * cover a version that is already current and a download whose file the server lacks.
 */
package com.daltavio.ssjywjzapp.update;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.daltavio.ssjywjzapp.AppTestBase;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.service.DownLoadService;
import com.daltavio.ssjywjzapp.utils.SharedPrefs;
import com.daltavio.ssjywjzapp.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Update checks of both generations against the local server: the newer version is offered and
 * confirming it downloads the APK.
 */
public class UpdateTest extends AppTestBase {

    @Test
    public void settingsCheckOffersNewerVersionAndDownloadsIt() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        runUntil(() -> false, 300);
        // check_update is reached through the settings tab, so the tab is clicked first.
        main.findViewById(R.id.navigation_setting).performClick();
        runUntil(() -> false, 300);
        main.findViewById(R.id.check_update).performClick();
        // The check runs on a background thread and posts its dialog to the main thread, so the
        // test waits up to 5000 for the dialog instead of looking for it at once.
        runUntil(() -> ShadowDialog.getLatestDialog() != null, 5000);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) offer.findViewById(R.id.tv_msg)).getText().toString().contains("后台播放"));

        // Confirming dismisses the dialog and starts the download thread. Its install step then
        // starts an ACTION_VIEW intent, which Robolectric records instead of opening.
        offer.findViewById(R.id.versionchecklib_version_dialog_commit).performClick();
        Intent[] installer = new Intent[1];
        // A lambda can capture only effectively final locals, so the one-element array carries the
        // intent out of the condition.
        runUntil(() -> (installer[0] = shadowOf(main).getNextStartedActivity()) != null, 5000);
        assertEquals(Intent.ACTION_VIEW, installer[0].getAction());
        File apk = new File(installer[0].getData().getPath());
        // The file is named by the last path segment of the download URL, so this also checks
        // which URL the server offered.
        assertEquals("ssjywjz-1.1.apk", apk.getName());
        assertTrue(read(apk).startsWith("ssjywjz 1.1 (2)\n"));
        // The 6144 bytes and the first line together show that the whole body was written, not
        // just a first chunk.
        assertEquals(6144, apk.length());
    }

    @Test
    public void mainScreenCheckOffersNewerVersionAndServiceDownloadsIt() throws Exception {
        // Marks external storage as mounted; the APK is expected there, under Download/.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        com.daltavio.ssjywjzapp.fragment.MainActivity main =
                Robolectric.buildActivity(com.daltavio.ssjywjzapp.fragment.MainActivity.class).setup().get();
        // This generation checks on its own as the activity starts, so no click comes before the
        // wait.
        runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(offer).getMessage().toString().contains("后台播放"));

        // Robolectric records started services without running them. The test therefore builds
        // DownLoadService itself from the recorded intent.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] start = new Intent[1];
        runUntil(() -> (start[0] = shadowOf(main.getApplication()).getNextStartedService()) != null, 3000);
        assertEquals(DownLoadService.class.getName(), start[0].getComponent().getClassName());
        // startCommand(0, 1) calls onStartCommand after create, with flags 0 and start id 1.
        Robolectric.buildService(DownLoadService.class, start[0]).create().startCommand(0, 1);
        File apk = new File(Environment.getExternalStorageDirectory(), "Download/ynwx1.1.apk");
        runUntil(() -> !SharedPrefs.getBoolean2(main, "is_update_loading", true), 5000);
        assertEquals(6144, apk.length());
        assertTrue(read(apk).startsWith("ssjywjz 1.1 (2)\n"));
    }

    @Test
    public void currentVersionIsNotOffered() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With the installed version code set to 2 before the activity is built, the server's
        // version is no longer newer. The check ends in the toast below and shows no dialog.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_setting).performClick();
        runUntil(() -> false, 300);
        main.findViewById(R.id.check_update).performClick();
        runUntil(() -> ShadowToast.getLatestToast() != null, 5000);
        assertEquals("您已经是最新版本", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void missingFileEndsTheDownload() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        // The service is started directly, without any dialog, for a version whose APK the local
        // server does not serve.
        Robolectric.buildService(DownLoadService.class, new Intent()
                .putExtra("download_url", "https://www.edu-app.example/download/ssjywjz-9.9.apk")
                .putExtra("download_version", "9.9")).create().startCommand(0, 1);
        runUntil(() -> !SharedPrefs.getBoolean2(app, "is_update_loading", true), 5000);
        // Repeats the wait's condition as an assertion, so the test fails if the flag is still
        // true when the wait ends.
        assertFalse(SharedPrefs.getBoolean2(app, "is_update_loading", true));
        // No partial file may remain. Version 9.9 maps to the name ynwx9.9.apk, just as 1.1 mapped
        // to ynwx1.1.apk above.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Download/ynwx9.9.apk").exists());
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
