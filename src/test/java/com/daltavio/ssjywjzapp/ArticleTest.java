/*
 * Tests the article screen opened from the home feed. Each test signs a seeded user in, taps a
 * feed row and drives the article's buttons. Each effect is checked twice: on screen, through
 * toasts and the screens that open, and on the server, by posting to its API with the stored token
 * through fetch. Where a screen is started asynchronously, the tests wait a fixed time before
 * calling next.
 */
package com.daltavio.ssjywjzapp;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.daltavio.ssjywjzapp.ui.activity.ArticleActivity;
import com.daltavio.ssjywjzapp.ui.activity.CommentActivity;
import com.daltavio.ssjywjzapp.ui.activity.CommentListActivity;
import com.daltavio.ssjywjzapp.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reading an article from the home feed, liking, commenting on and sharing it.
 */
public class ArticleTest extends LearningTestBase {

    /** Opens the home feed's article at the position (art-3, art-2, art-1: free-for-now first). */
    private static ArticleActivity openArticle(int position) throws Exception {
        // home() returns only after the grade titles have loaded, but the article list fills
        // separately, so the wait for three children comes before the tap.
        MainActivity main = home();
        RecyclerView list = main.findViewById(R.id.index_article_recyclerView);
        runUntil(() -> list.getChildCount() == 3, 3000);
        tap(list, position);
        return next(main, ArticleActivity.class);
    }

    @Test
    public void readLikeCommentAndShareAnArticle() throws Exception {
        signIn("13800000001");
        // Position 2 is the last of the three rows, which the helper's order gives as art-1.
        ArticleActivity article = openArticle(2);
        assertTrue(loadedUrl(article.getWindow().getDecorView()).endsWith("/article/free/art-1?env=app"));

        article.findViewById(R.id.article_like).performClick();
        // The toast is the only sign on screen that the like reached the server.
        runUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()), 3000);
        String token = SPUtils.getInstance().getString("access_token");
        // The like is also checked on the server's liked-goods list, with shop_type_id=1.
        assertTrue(fetch(server.url() + "/api/v1/user_like_goods_list", token, "shop_type_id=1").contains("art-1"));

        article.findViewById(R.id.ll_comment).performClick();
        // A condition that is never true just lets the looper run for 500 ms, so the comment
        // screen can be started.
        runUntil(() -> false, 500);
        CommentActivity comment = next(article, CommentActivity.class);
        ((EditText) comment.findViewById(R.id.et_content_activity_comment)).setText("孩子写作业终于不拖拉了，谢谢老师！");
        comment.findViewById(R.id.iv_score_four).performClick();
        comment.findViewById(R.id.tv_submit_activity_comment).performClick();
        // Submitting finishes the comment screen; next then expects it to have started the comment
        // list.
        runUntil(comment::isFinishing, 3000);
        CommentListActivity comments = next(comment, CommentListActivity.class);
        runUntil(() -> text(comments, R.id.tv_content_activity_commentlist).length() > 0, 3000);
        assertEquals("孩子写作业终于不拖拉了，谢谢老师！", text(comments, R.id.tv_content_activity_commentlist));
        RecyclerView all = comments.findViewById(R.id.rcv_allcomment_activity_commentlist);
        runUntil(() -> all.getAdapter() != null, 3000);
        // The full list holds three comments once the new one has been added.
        assertEquals(3, all.getAdapter().getItemCount());

        // Sharing to WeChat: the pick is recorded, but WeChat is not there, so no award is asked.
        article.findViewById(R.id.article_to_share).performClick();
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        // Picks the fourth item of the share board; the channel stored for it is 4.
        shadowOf(board).clickOnItem(3);
        runUntil(() -> false, 300);
        assertEquals(4, article.getSharedPreferences("sp_share", Context.MODE_PRIVATE).getInt("share_channel", 0));
        // Without the award request the thank-you toast never appears, so the latest toast must
        // differ from it.
        assertNotEquals("感谢分享", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closedCommentsShortCommentsAndExpiredLoginsAreRefused() throws Exception {
        signIn("13800000001");
        // Position 0 is an article whose comments are closed, so tapping the comment area starts
        // no activity.
        ArticleActivity article = openArticle(0);
        article.findViewById(R.id.ll_comment).performClick();
        runUntil(() -> false, 500);
        assertNull(shadowOf(article).getNextStartedActivity());
        String token = SPUtils.getInstance().getString("access_token");
        // The server also refuses an empty comment when it is posted directly, not only through
        // the app.
        assertTrue(fetch(server.url() + "/api/v1/user_comment", token, "target_uuid=art-1&shop_type_id=1&content=&stars=5")
                .contains("评论内容或评分不正确"));

        // An unknown token makes the like fail authentication; the test then expects the app to
        // clear the stored access token.
        SPUtils.getInstance().put("access_token", "expired");
        article.findViewById(R.id.article_like).performClick();
        runUntil(() -> SPUtils.getInstance().getString("access_token").isEmpty(), 3000);
        assertEquals("", SPUtils.getInstance().getString("access_token"));
    }
}
