/*
 * Helpers for the older screens' tests. They sign a seeded user in through WXLoginInfo, reach the
 * main screen through the splash, start screens with string extras and read score from the
 * service. The text helpers walk the view tree, so checks can find a text anywhere on screen, in
 * dialogs and in custom toast views. choose picks a row from the list that was put on screen last.
 */
package com.daltavio.ssjywjzapp.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.daltavio.ssjywjzapp.bean.WXAppService;
import com.daltavio.ssjywjzapp.fragment.MainActivity;
import com.daltavio.ssjywjzapp.utils.SharedPrefs;
import com.hyphenate.easeui.common.WXLoginInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The older screens' content jobs: a seeded user signed in as the app keeps it (WXLoginInfo), the
 * main screen reached from the splash, and what the screens show.
 */
public abstract class GenAContentBase extends GenATestBase {

    /** Signs in a seeded user (id, phone as account, chat name "hx" + phone) as LoginActivity stores it. */
    static void signIn(String id, String phone) {
        new WXLoginInfo(RuntimeEnvironment.getApplication()).save(id, phone, "hx" + phone, 1);
    }

    /** The splash, past the guide seen before, to the main screen on its home tab. */
    static MainActivity startMain() throws InterruptedException {
        // Marking the guide as seen lets the splash go on to the main screen.
        SharedPrefs.putBoolean2(RuntimeEnvironment.getApplication(), "is_user_guide_showed", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash finishes on its own within up to 5 s, and next then picks up the main screen
        // it started.
        runUntil(splash::isFinishing, 5000);
        return next(splash, MainActivity.class);
    }

    /** Starts a registered screen, as the host does, with the given string extras (key, value ...). */
    static <T extends Activity> T start(Class<T> type, String... extras) {
        Intent intent = new Intent();
        // Extras are read as key/value pairs; an odd trailing key is ignored.
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // Unlike the shop helper, this sets no component on the intent and returns the activity
        // instead of its controller.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The score the service keeps for an account. */
    static int score(String phone) {
        // A missing Integral gives an empty string, and parseInt then throws
        // NumberFormatException.
        return Integer.parseInt(new WXAppService().GetUserInfo(phone).getMsgJsonObject().optString("Integral"));
    }

    /** The texts shown under a view. */
    static List<String> texts(View view) {
        return texts(view, true);
    }

    private static List<String> texts(View view, boolean shownOnly) {
        List<String> found = new ArrayList<>();
        // shownOnly is false for toast views, which are not attached to a window and so never
        // count as shown.
        if (view instanceof TextView && (view.isShown() || !shownOnly)) {
            found.add(((TextView) view).getText().toString());
        }
        // Depth first with parents before children, so texts come in view-tree order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(texts(((ViewGroup) view).getChildAt(i), shownOnly));
        }
        return found;
    }

    /** The text of the latest toast, also of one with its own view (TastyToaster). */
    static String toastShown() {
        Toast toast = ShadowToast.getLatestToast();
        // With no toast or no custom view it falls back to toast(); otherwise the custom view's
        // texts are joined with no separator.
        return toast == null || toast.getView() == null ? toast() : String.join("", texts(toast.getView(), false));
    }

    /** Waits until the text shows on the activity's screen. */
    static boolean shows(Activity activity, String text) throws InterruptedException {
        runUntil(() -> texts(activity.getWindow().getDecorView()).contains(text), 5000);
        // If the wait times out, this returns false instead of failing.
        return texts(activity.getWindow().getDecorView()).contains(text);
    }

    /** The list last put on screen (a DialogPlus choice is added over the content). */
    static ListView lastList(View view) {
        // A later match in the walk replaces an earlier one, so the last shown list wins, and a
        // DialogPlus list added over the content comes last.
        ListView found = view instanceof ListView && view.isShown() ? (ListView) view : null;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView inner = lastList(((ViewGroup) view).getChildAt(i));
            found = inner == null ? found : inner;
        }
        return found;
    }

    /** Picks a row of the choice last put on the activity's screen. */
    static void choose(Activity activity, int row) {
        ListView list = lastList(activity.getWindow().getDecorView());
        // getChildAt counts laid-out rows, so the row must be on screen; if no shown list exists,
        // list is null and this throws.
        list.performItemClick(list.getChildAt(row), row, row);
    }
}
