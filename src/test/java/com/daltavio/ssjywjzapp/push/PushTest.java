package com.daltavio.ssjywjzapp.push;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.daltavio.ssjywjzapp.AppTestBase;
import com.daltavio.ssjywjzapp.fragment.MainActivity;
import com.daltavio.ssjywjzapp.ui.ArticleDisActivity;
import com.daltavio.ssjywjzapp.ui.WxLessonActivity;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push on the older main screen: custom messages set the login info's flags, notification taps
 * open the article or lesson they name.
 */
public class PushTest extends AppTestBase {

    @Test
    public void customMessageSetsItsFlag() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("com.wx.MESSAGE_RECEIVED_ACTION")
                .putExtra("message", "102").putExtra("extras", "{}"));
        runUntil(() -> false, 200);
        assertTrue(main.getSharedPreferences("wx_login_info", Context.MODE_PRIVATE).getBoolean("msg102", false));
    }

    @Test
    public void deepLinksOpenArticleAndLesson() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        shadowOf(main).clearNextStartedActivities();
        controller.newIntent(push("{\"infoType\":\"102\",\"infoId\":\"a7\"}"));
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleDisActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("a7", article.getStringExtra("Id"));
        assertEquals("102", article.getStringExtra("artType"));

        controller.newIntent(push("{\"infoType\":\"web\",\"caId\":\"c3\"}"));
        Intent lesson = shadowOf(main).getNextStartedActivity();
        assertEquals(WxLessonActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals("c3", lesson.getStringExtra("Id"));
    }

    private static Intent push(String extra) {
        return new Intent().putExtra("process", "openArticle").putExtra(JPushInterface.EXTRA_EXTRA, extra);
    }
}
