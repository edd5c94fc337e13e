/*
 * Tests push handling on the older screens. Signing in sets the device's push tags from the user's
 * profile, and a custom message with code 101 sets a flag in the login preferences, whether sent
 * as a local broadcast or delivered through the push library's receiver. A new intent carrying
 * push extras makes the main screen open the article or lesson the JSON names; a tapped
 * notification reaches the main screen the same way, through an activity the receiver starts.
 */
package com.daltavio.ssjywjzapp.push;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.fragment.MainActivity;
import com.daltavio.ssjywjzapp.ui.ArticleDisActivity;
import com.daltavio.ssjywjzapp.ui.GenATestBase;
import com.daltavio.ssjywjzapp.ui.LoginActivity;
import com.daltavio.ssjywjzapp.ui.WxLessonActivity;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push on the older screens: sign-in sets the device's push tags, custom messages set the login
 * info's flags, notification taps open the article or lesson they name; both come from the push
 * console through the app's receiver.
 */
public class PushTest extends GenATestBase {

    @Test
    public void signInSetsTagsAndMessagesSetFlags() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_usertel)).setText("13800000001");
        ((TextView) login.findViewById(R.id.et_password)).setText("secret1");
        login.findViewById(R.id.btn_login).performClick();
        // Compared as a set, so the order in which tags were added does not matter.
        assertEquals(new HashSet<>(Arrays.asList("family", "area_530102", "grade_g2", "class_cls-3")),
                JPushInterface.getTags());

        MainActivity main = next(login, MainActivity.class);
        // Sends the local broadcast the main screen listens for directly, with message 101 and
        // empty extras.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("com.wx.MESSAGE_RECEIVED_ACTION")
                .putExtra("message", "101").putExtra("extras", "{}"));
        // The fixed wait lets the receiver handle the broadcast before the flag is read.
        runUntil(() -> false, 200);
        // The message code becomes the preference key: message 101 sets msg101 to true.
        assertTrue(main.getSharedPreferences("wx_login_info", Context.MODE_PRIVATE).getBoolean("msg101", false));
    }

    @Test
    public void deepLinksOpenArticleAndLesson() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Activities started during setup are cleared so the next one seen is the one opened by
        // the push.
        shadowOf(main).clearNextStartedActivities();
        // An intent marked openArticle whose JSON has infoType 102 and infoId a7 opens the article
        // screen with Id a7 and artType 102.
        controller.newIntent(push("{\"infoType\":\"102\",\"infoId\":\"a7\"}"));
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleDisActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("a7", article.getStringExtra("Id"));
        assertEquals("102", article.getStringExtra("artType"));

        // infoType web with a caId opens the lesson screen, with the caId passed as Id.
        controller.newIntent(push("{\"infoType\":\"web\",\"caId\":\"c3\"}"));
        Intent lesson = shadowOf(main).getNextStartedActivity();
        assertEquals(WxLessonActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals("c3", lesson.getStringExtra("Id"));
    }

    @Test
    public void consoleMessageAndTapReachTheMainScreen() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // This time the message goes through the push library's receiver instead of a direct local
        // broadcast, and must set the same flag.
        JPushInterface.deliver(main, JPushInterface.ACTION_MESSAGE_RECEIVED, "101", "{}");
        runUntil(() -> false, 200);
        assertTrue(main.getSharedPreferences("wx_login_info", Context.MODE_PRIVATE).getBoolean("msg101", false));

        shadowOf(main).clearNextStartedActivities();
        JPushInterface.deliver(main, JPushInterface.ACTION_NOTIFICATION_OPENED, "新文章",
                "{\"infoType\":\"101\",\"infoId\":\"a7\"}");
        runUntil(() -> false, 200);
        // The receiver starts its activity from the application context; that intent is handed to
        // the running main screen as a new intent, which then opens the article.
        controller.newIntent(shadowOf(main.getApplication()).getNextStartedActivity());
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleDisActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("a7", article.getStringExtra("Id"));
    }

    private static Intent push(String extra) {
        // Builds the intent a tapped push carries: the openArticle marker plus the push's JSON
        // extras.
        return new Intent().putExtra("process", "openArticle").putExtra(JPushInterface.EXTRA_EXTRA, extra);
    }
}
