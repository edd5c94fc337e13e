/*
 * Tests the home tab without signing in. One test checks the feed texts and counts, then taps the
 * banner's first page and reads its tap count back from the server. The same test checks that the
 * splash ad was stored on this start and opens from the next splash screen. The others check that
 * the article and description pages load from the server's address, and that an unknown page gives
 * a not-found page.
 */
package com.daltavio.ssjywjzapp;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.daltavio.ssjywjzapp.ui.activity.AdDetailActivity;
import com.daltavio.ssjywjzapp.ui.activity.ArticleActivity;
import com.daltavio.ssjywjzapp.ui.activity.IntroduceLessonActivity;
import com.daltavio.ssjywjzapp.ui.activity.MainActivity;
import com.daltavio.ssjywjzapp.ui.activity.SplashActivity;
import com.stx.xhb.xbanner.XBanner;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The home tab's feed, its banner and the splash ad it keeps for the next start, and the web pages
 * the screens load from the server.
 */
public class HomeFeedTest extends LearningTestBase {

    @Test
    public void homeShowsFeedCountsAdTapsAndKeepsTheSplashAd() throws Exception {
        // No user is signed in here, so every item shown comes from the public feed.
        MainActivity main = home();
        assertEquals("一年级同步课", text(main, R.id.grade_one_maintitle));
        assertEquals("孩子发脾气怎么办", text(main, R.id.tv_titile_parenting_one));
        assertEquals("免费", text(main, R.id.tv_price_parenting_one));
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.index_article_recyclerView)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.rcv_news_school)).getAdapter().getItemCount());

        // The first banner page has no goods: it opens its content page, and the tap is counted.
        ViewPager pager = (ViewPager) ((XBanner) main.findViewById(R.id.article_banner)).getChildAt(0);
        // The banner pager loops over a large page count; integer division takes the middle page
        // and rounds it down to a multiple of 3, which lands on the first banner item. For a count
        // of 1000: 1000 / 2 = 500, 500 / 3 = 166, 166 * 3 = 498.
        pager.setCurrentItem(pager.getAdapter().getCount() / 2 / 3 * 3, false);
        runUntil(() -> false, 200);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The page whose left edge equals the pager's scroll offset is the one on screen; only
            // that page is clicked.
            if (page.getLeft() == pager.getScrollX()) {
                page.performClick();
            }
        }
        AdDetailActivity ad = next(main, AdDetailActivity.class);
        assertTrue(loadedUrl(ad.getWindow().getDecorView()).endsWith("/ad/adc-1"));
        runUntil(() -> false, 300);
        // The 300 ms wait lets the tap count reach the server before getAd is read.
        assertTrue(fetch(server.url() + "/api/v1/getAd", null, "site_id=1").contains("\"click_number\":1"));

        // The splash ad was stored for the next start; tapping it opens the ad's page.
        assertEquals("ad-7", SPUtils.getInstance().getString("splash_ad_uuid"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ImageView adView = splash.findViewById(R.id.ad_view);
        // The stored ad image loads asynchronously; the tap is tried only once it is shown.
        runUntil(() -> adView.getDrawable() != null, 3000);
        assertTrue(adView.getDrawable() != null);
        splash.findViewById(R.id.ad_view).performClick();
        ad = next(splash, AdDetailActivity.class);
        String page = loadedUrl(ad.getWindow().getDecorView());
        assertTrue(page.startsWith(server.url() + "/ad/ad-7"));
        assertTrue(fetch(page, null, "").contains("家庭教育周"));
    }

    @Test
    public void freeSchoolNewsOpensWithoutSignIn() throws Exception {
        MainActivity main = home();
        RecyclerView news = main.findViewById(R.id.rcv_news_school);
        // The two rows are laid out before the tap, so row 0 exists.
        runUntil(() -> news.getChildCount() == 2, 3000);
        tap(news, 0);
        ArticleActivity article = next(main, ArticleActivity.class);
        assertTrue(loadedUrl(article.getWindow().getDecorView()).endsWith("/article/free/art-5?env=app"));
    }

    @Test
    public void webPagesComeFromTheServer() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.iv_classic_fragment_home).performClick();
        IntroduceLessonActivity intro = next(main, IntroduceLessonActivity.class);
        String page = loadedUrl(intro.getWindow().getDecorView());
        // The full address must match, not only its end, so the page cannot come from anywhere but
        // the local server.
        assertEquals(server.url() + "/pretty_course_brief", page);
        assertTrue(fetch(page, null, "").contains("精品课是什么"));
        assertTrue(fetch(server.url() + "/lesson_describe/pl-1", null, "").contains("专注力"));
        // An unknown course id gives the server's not-found page, not an error body.
        assertTrue(fetch(server.url() + "/course_describe/nothing", null, "").contains("页面不存在"));
    }
}
