/*
 * Runs each test class against one LocalServer that is started before the class's tests and
 * stopped after them, and publishes its address in the app.server system property while it runs.
 * Tests drive the app through static helpers. runUntil advances the paused main looper and gives
 * background threads real time. signIn writes the same preference keys a login writes. The view
 * helpers find screens and rows by id and follow the activity each screen starts.
 */
package com.daltavio.ssjywjzapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.daltavio.ssjywjzapp.server.LocalServer;
import com.daltavio.ssjywjzapp.server.ServerAccess;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the local server, as the host does; signs seeded users in
 * as the login leaves them and drives the screens' views.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Shared by every test in a subclass; it is null until startServer has run, so no helper may
     * be used from a static initializer.
     */
    protected static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start();
        // Set only after start returns, because the address is known only once the server is
        // listening.
        System.setProperty("app.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Cleared so a later test class never reaches a server that has already stopped.
        System.clearProperty("app.server");
    }

    /** Lets the main looper and the app's background work run until the condition holds. */
    protected static void runUntil(BooleanSupplier condition, long millis) throws InterruptedException {
        // A do-while loop always runs at least one round, even when the condition already holds or
        // millis is 0; callers pass () -> false to wait out the whole period.
        long end = System.currentTimeMillis() + millis;
        do {
            // Advances the main looper's clock by 50 ms and runs every task that falls due in that
            // time, including delayed posts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Real sleep, so network and other background threads can finish work that they will
            // post back to the looper.
            Thread.sleep(20);
        } while (!condition.getAsBoolean() && System.currentTimeMillis() < end);
    }

    /** Stores what a login stores, with a token the server issued for the seeded user; returns the token. */
    protected static String signIn(String phone) {
        // The server's token is stored as both the access token and the refresh token.
        String token = server.signIn(phone);
        JsonObject user = ServerAccess.user(server, phone);
        SPUtils sp = SPUtils.getInstance();
        sp.put("access_token", token);
        sp.put("refresh_token", token);
        sp.put("phone", phone);
        // user.get returns null for a missing field, so a seeded user without these fields fails
        // here with a NullPointerException.
        sp.put("user_uuid", user.get("uuid").getAsString());
        sp.put("is_binding_alipay", user.get("is_binding_alipay").getAsInt());
        sp.put("is_binding_wechat", user.get("is_binding_wechat").getAsInt());
        return token;
    }

    protected static void click(Activity activity, int id) {
        // An id that is not in the activity's layout gives null and fails with a
        // NullPointerException.
        activity.findViewById(id).performClick();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row at the adapter position, laying the list out tall first if the row is not shown. */
    protected static View row(RecyclerView list, int position) {
        // findViewByPosition returns null for a row that is not laid out, for example a row below
        // the visible area.
        if (list.getLayoutManager().findViewByPosition(position) == null) {
            // A 480 x 2000 px exact layout binds every row that fits in 2000 px; a row beyond that
            // still returns null.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 2000);
        }
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Taps the row at the adapter position as a finger would. */
    protected static void tap(RecyclerView list, int position) {
        View row = row(list, position);
        // getLeft and getTop are relative to the list, which is also the coordinate space
        // dispatchTouchEvent expects, so the point is the row's centre.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A DOWN then an UP 20 ms later at the same point reaches the list's item touch handling,
        // which performClick on the row would bypass.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The activity the given one started last, created and resumed. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent, so each started screen can be taken only
        // once; screens started from the application context are recorded on the application,
        // which is checked second.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(from.getApplication()).getNextStartedActivity();
        }
        // Fails when nothing was started or the started class differs, and names the intent it
        // actually got.
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getName() + " to be started, got " + intent);
        }
        // setup creates, starts and resumes the activity with the recorded intent, so its extras
        // reach the new screen.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
