/*
 * Checks the home tab and the screens it opens against the test server. It covers the feed and ad
 * banner, the grade menu, columns and their saved order, article lists by grade, and likes and
 * shares that award score. A few steps go around the UI: they deliver a connectivity broadcast
 * straight to a new NetStateReceiver, call the drag callback's onMove, or call WXAppService to add
 * a child or to share.
 */
package com.daltavio.ssjywjzapp.ui;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.WXAppService;
import com.daltavio.ssjywjzapp.fragment.MainActivity;
import com.daltavio.ssjywjzapp.helper.SimpleItemTouchHelperCallback;
import com.daltavio.ssjywjzapp.netStateLib.NetStateReceiver;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older screens' home tab: feed, columns and their order, article lists by grade, reading. */
public class GenAHomeTest extends GenAContentBase {

    @Test
    public void homeShowsFeedAndAColumnOpensItsArticle() throws Exception {
        signIn("u-1001", "13800000001");
        MainActivity main = startMain();
        assertTrue(shows(main, "如何陪孩子度过小升初"));
        assertTrue(shows(main, "孩子不爱写作业怎么办"));
        assertTrue(shows(main, "写作业拖拉"));
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.index_ad)).getChildAt(0)).getChildAt(0).performClick();
        // The first child of the ad view's first child, clicked just above, is the first ad; it
        // opens article art-103-1.
        assertEquals("art-103-1", next(main, ArticleDisActivity.class).getIntent().getStringExtra("Id"));
        click(main, R.id.grade_menu);
        // The menu is given time to appear before its 中学 entry is searched for anywhere in the
        // window.
        runUntil(() -> false, 600);
        withText(main.getWindow().getDecorView(), "中学").performClick();
        assertTrue(shows(main, "青春期叛逆"));

        click(main, R.id.var1);
        ColumnItemActivity column = next(main, ColumnItemActivity.class);
        assertTrue(shows(column, "走进山区学校"));
        tap((RecyclerView) column.findViewById(R.id.rv_list), 1);
        NewArticleActivity article = next(column, NewArticleActivity.class);
        assertEquals("特别报道", texts(article.findViewById(R.id.txt_wx_libtop_title)).get(0));
    }

    @Test
    public void adsLoadedWhenTheNetworkComesBackOpenTheirArticles() throws Exception {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo online = manager.getActiveNetworkInfo();
        // The online network is kept so it can be restored; with none active, the main screen
        // starts offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        MainActivity main = startMain();
        runUntil(() -> false, 300);
        shadowOf(manager).setActiveNetworkInfo(online);
        // onReceive reads the restored active network and notifies the static observer list, so
        // the main screen hears the change without a real system broadcast.
        new NetStateReceiver().onReceive(main, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        runUntil(() -> false, 300);
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.index_ad)).getChildAt(0)).getChildAt(0).performClick();
        // The ads loaded after the network came back open the same article as on a normal start.
        assertEquals("art-103-1", next(main, ArticleDisActivity.class).getIntent().getStringExtra("Id"));
    }

    @Test
    public void columnsDraggedIntoANewOrderKeepIt() throws Exception {
        MainActivity main = startMain();
        click(main, R.id.var4);
        AllColumnsActivity all = next(main, AllColumnsActivity.class);
        RecyclerView grid = all.findViewById(R.id.all_columns);
        runUntil(() -> grid.getChildCount() > 1, 2000);
        assertEquals("特别报道", texts(grid).get(0));
        // Calling onMove directly stands for dragging the first column onto the second.
        new SimpleItemTouchHelperCallback((RecyclerGridAdapter) grid.getAdapter())
                .onMove(grid, grid.findViewHolderForAdapterPosition(0), grid.findViewHolderForAdapterPosition(1));

        // A new screen shows 专家在线 first, so the swapped order was stored and not just shown.
        AllColumnsActivity again = start(AllColumnsActivity.class);
        RecyclerView kept = again.findViewById(R.id.all_columns);
        runUntil(() -> kept.getChildCount() > 1, 2000);
        assertEquals("专家在线", texts(kept).get(0));
        assertEquals("特别报道", texts(kept).get(1));
    }

    @Test
    public void articlesOpenByGradeForOneChildOrInGradeTabs() throws Exception {
        signIn("u-1001", "13800000001");
        MainActivity main = startMain();
        assertTrue(shows(main, "厌学"));
        click(main, R.id.week);
        ArticleActivity list = next(main, ArticleActivity.class);
        assertTrue(texts(list.findViewById(R.id.wxart_lv)).contains("每周一课：二年级的专注力"));

        Map<String, String> child = new HashMap<>();
        child.put("StudentName", "王小花");
        child.put("Sex", "0");
        child.put("Grade", "g1");
        child.put("Areax", "530102");
        // The server answers status 1 when it adds 王小花 in grade g1 to this account.
        assertEquals(1, (int) new WXAppService().AddStudent("13800000001", child).getStatus());
        // The main screen is started again so it loads the account with its new child.
        main = startMain();
        assertTrue(shows(main, "厌学"));
        runUntil(() -> false, 500);
        click(main, R.id.parent_course);
        ArticlesGradeActivity grades = next(main, ArticlesGradeActivity.class);
        assertTrue(shows(grades, "家长课堂：二年级家长会"));
        // The tabs now hold two grades, 二年级 first and then 一年级.
        assertEquals(Arrays.asList("二年级", "一年级"), texts(grades.findViewById(R.id.tab_indicator)));
    }

    @Test
    public void likeAwardsScoreOnceAndShareFindsNoShareApp() throws Exception {
        signIn("u-1001", "13800000001");
        ArticleDisActivity article = start(ArticleDisActivity.class, "Id", "art-103-1", "artType", "103");
        int before = score("13800000001");
        click(article, R.id.wx_dianzan);
        assertEquals("点赞成功，获得1学分", toast());
        click(article, R.id.wx_dianzan);
        // A second like on the same article is refused and gives no score.
        assertEquals("您已经点过赞了", toast());
        click(article, R.id.btn_wx_libtop_right);
        runUntil(() -> false, 300);
        // Sharing from the article finds no app to share to, so only the like's 1 point has been
        // added.
        assertEquals(before + 1, score("13800000001"));

        WxLessonActivity lesson = start(WxLessonActivity.class, "Id", "t3");
        assertTrue(shows(lesson, "分享"));
        click(lesson, R.id.wx_dianzan);
        assertEquals("点赞成功，获得1学分", toast());
        NewArticleActivity top = start(NewArticleActivity.class, "webUrl", "/wap/info/text/t1-app.htm",
                "shareUrl", "/wap/info/text/t1.htm");
        click(top, R.id.article_like);
        assertEquals("点赞成功，获得1学分", toast());
        assertEquals("分享成功，获得2学分", new WXAppService().ShareIntegral("t1", "/wap/info/text/t1.htm", "14", "13800000001").getMsg());
        // Three likes at 1 each plus the share's 2 give before + 5.
        assertEquals(before + 5, score("13800000001"));
    }

    /** The view under a view that shows the text. */
    private static View withText(View view, String text) {
        // Children are searched before the view itself, so the deepest matching view is returned;
        // the method gives null when none matches.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        // contentEquals compares the shown CharSequence with the text without converting it.
        return view instanceof TextView && text.contentEquals(((TextView) view).getText()) ? view : null;
    }
}
