/*
 * Tests the screens on the main screen's "mine" tab. VIP is checked as a guest and then as a
 * signed-in member, followed by the member's liked articles and videos and the message screen.
 * Each test reaches the tab through mine(), which switches tabs and waits a fixed time before
 * clicking.
 */
package com.daltavio.ssjywjzapp;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltavio.ssjywjzapp.ui.activity.ArticleActivity;
import com.daltavio.ssjywjzapp.ui.activity.MainActivity;
import com.daltavio.ssjywjzapp.ui.activity.MyCareActivity;
import com.daltavio.ssjywjzapp.ui.activity.MyMsgActivity;
import com.daltavio.ssjywjzapp.ui.activity.VIPActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The "mine" tab's learning screens: VIP, what the user liked, messages.
 */
public class MemberTest extends LearningTestBase {

    /** The main screen on its "mine" tab. */
    private static MainActivity mine() throws InterruptedException {
        MainActivity main = home();
        // The 300 ms wait lets the tab switch finish before its buttons are clicked.
        main.findViewById(R.id.navigation_setting).performClick();
        runUntil(() -> false, 300);
        return main;
    }

    @Test
    public void vipPageShowsPricesAndStatus() throws Exception {
        MainActivity main = mine();
        main.findViewById(R.id.my_vip).performClick();
        VIPActivity guest = next(main, VIPActivity.class);
        // Before any sign-in, the VIP screen shows the not-logged-in text where the account would
        // be.
        assertEquals("您还没有登录", text(guest, R.id.user_account));
        ViewGroup powers = guest.findViewById(R.id.ll_vip_power);
        // The three benefit rows load from the server even for a guest.
        runUntil(() -> powers.getChildCount() == 3, 3000);

        // A member until 2030 (the account part's user_center gives the status).
        signIn("13800000002");
        VIPActivity member = Robolectric.buildActivity(VIPActivity.class).setup().get();
        // The price text is the marker that the member's VIP data has loaded.
        runUntil(() -> text(member, R.id.vip_price).length() > 0, 3000);
        assertEquals("13800000002", text(member, R.id.user_account));
        assertTrue(text(member, R.id.vip_during).startsWith("您的同步课权益截止于"));
        assertEquals("价值：￥298.00元", text(member, R.id.vip_price));
        assertEquals("续费VIP", text(member, R.id.to_buy_vip));
    }

    @Test
    public void myCareListsLikedArticlesAndVideos() throws Exception {
        signIn("13800000002");
        MainActivity main = mine();
        main.findViewById(R.id.my_care).performClick();
        MyCareActivity care = next(main, MyCareActivity.class);
        RecyclerView articles = care.findViewById(R.id.designer_recyclerView);
        RecyclerView videos = care.findViewById(R.id.business_recyclerView);
        // Both lists fill separately, so the test waits until each has exactly one item.
        runUntil(() -> articles.getAdapter().getItemCount() == 1 && videos.getAdapter().getItemCount() == 1, 3000);
        assertEquals("亲子阅读示范课", ((TextView) row(videos, 0).findViewById(R.id.gift_title)).getText());
        // Liked articles open the article screen at its free-article address.
        tap(articles, 0);
        ArticleActivity article = next(care, ArticleActivity.class);
        assertTrue(loadedUrl(article.getWindow().getDecorView()).contains("/article/free/art-4"));
    }

    @Test
    public void messagesOpenAndClose() throws Exception {
        signIn("13800000002");
        MainActivity main = mine();
        main.findViewById(R.id.my_message).performClick();
        MyMsgActivity messages = next(main, MyMsgActivity.class);
        messages.findViewById(R.id.iv_back_activity_mymsg).performClick();
        // The back button finishes the message screen right away, without a looper pass.
        assertTrue(messages.isFinishing());
    }
}
