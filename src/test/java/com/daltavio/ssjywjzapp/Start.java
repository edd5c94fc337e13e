/*
 * Starts the local server and the app's launcher activity, or the class named by -Dactivity. It
 * then follows the chain of activities each screen starts, up to ten more. Each screen is run for
 * about four seconds, laid out at 480 x 800 and saved as a numbered PNG in target/start, and its
 * visible texts are printed. Screens from earlier runs are deleted first, so the files and output
 * describe a single run.
 */
package com.daltavio.ssjywjzapp;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltavio.ssjywjzapp.server.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part: starts the local servers, starts the launcher activity (or -Dactivity=class),
 * follows each activity it starts and writes every screen to target/start/ with its texts on stdout.
 * Run with: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    /**
     * Numbers the screenshots in the order shown, for example 1-SplashActivity.png, then
     * 2-MainActivity.png.
     */
    private int screens;

    @Test
    public void start() throws Exception {
        // listFiles gives null when the directory does not exist yet, which the loop allows.
        File[] old = new File("target/start").listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        LocalServer server = LocalServer.start();
        System.setProperty("app.server", server.url());
        try {
            String name = System.getProperty("activity");
            if (name == null || name.isEmpty()) {
                Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
                List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                        .queryIntentActivities(main, 0);
                // Takes the first launcher match; this throws if the manifest declares none.
                name = found.get(0).activityInfo.name;
            }
            Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
            Activity activity = show(intent);
            // At most ten screens follow the first, so a chain in which screens keep starting each
            // other still ends.
            for (int i = 0; i < 10 && activity != null; i++) {
                Intent next = shadowOf(activity).getNextStartedActivity();
                // Intents without a component are implicit ones for system screens and are skipped
                // until an app screen or nothing is left.
                while (next != null && next.getComponent() == null) {
                    // A system screen (settings, browser ...) isn't the app's: the host shows none.
                    next = shadowOf(activity).getNextStartedActivity();
                }
                if (next == null) {
                    // Screens started from the application context are recorded on the
                    // application, not on the activity.
                    next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                }
                activity = next == null ? null : show(next);
            }
        } finally {
            // The server is stopped even when a screen fails to start; the app.server property
            // stays set.
            server.stop();
        }
    }

    /** Starts one activity, lets it run for a while and records its screen. */
    @SuppressWarnings("unchecked")
    private Activity show(Intent intent) throws Exception {
        // Only an intent with a component reaches here, because the start loop has skipped the
        // implicit ones.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Forty rounds of 100 ms looper time plus 100 ms real sleep give each screen about four
        // seconds to load before it is captured.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        View root = activity.getWindow().getDecorView();
        // The screen is laid out at a fixed 480 x 800 size, so every capture has the same size as
        // the bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/start");
        dir.mkdirs();
        File file = new File(dir, (++screens) + "-" + type.getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + file + " (" + type.getName() + ")");
        printTexts(root);
        return activity;
    }

    private static void printTexts(View view) {
        // A view that is not shown is skipped along with all its children.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
