/*
 * Drives the profile tab: score display, the children list with adding and deleting a child, the
 * score rules page, message settings, signing out, and changing the nickname and avatar. Screens
 * are reached from MainActivity or started directly, and each change is checked against what
 * WXAppService returns for the user. The avatar steps feed two activity results in order to the
 * profile screen, and the uploaded file is then read back from the test server.
 */
package com.daltavio.ssjywjzapp.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;

import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.WXAppService;
import com.daltavio.ssjywjzapp.fragment.MainActivity;
import com.daltavio.ssjywjzapp.AppCache;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.common.WXLoginInfo;

import org.junit.Test;

import java.net.URL;
import java.util.Collections;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older screens' profile tab: score, children, nickname and avatar, settings, signing out. */
public class GenAProfileTest extends GenAContentBase {

    @Test
    public void settingsTabShowsScoreAndChildrenAreAddedAndDeleted() throws Exception {
        signIn("u-1001", "13800000001");
        MainActivity main = startMain();
        click(main, R.id.btn_profile);
        // u-1001 starts with 120 score.
        assertTrue(shows(main, "120"));
        click(main, R.id.ll_user_child);
        ChildListActivity children = next(main, ChildListActivity.class);
        // A child row joins province, city, district and grade with slashes.
        assertTrue(shows(children, "云南省/昆明市/五华区/二年级"));

        click(children, R.id.btn_wx_libtop_right);
        ChildEditActivity edit = next(children, ChildEditActivity.class);
        type(edit, R.id.wxchild_txt_name, "王小花");
        click(edit, R.id.wxchild_rb_sex0);
        // The region is picked top down: province, then city, then district.
        pick(edit, R.id.wxchild_spi_sf, "云南省");
        pick(edit, R.id.wxchild_spi_zs, "曲靖市");
        pick(edit, R.id.wxchild_spi_qx, "麒麟区");
        pick(edit, R.id.wxchild_spi_grade, "一年级");
        click(edit, R.id.wxchild_btn_save);
        assertEquals("添加成功", toast());
        // A successful save finishes the edit screen.
        assertTrue(edit.isFinishing());
        // The server refuses a child that has only a name.
        assertEquals("请填写完整的孩子信息", new WXAppService().AddStudent("13800000001",
                Collections.singletonMap("StudentName", "无年级")).getMsg());

        children = start(ChildListActivity.class);
        ListView list = children.findViewById(R.id.wxchild_lv);
        assertTrue(shows(children, "云南省/曲靖市/麒麟区/一年级"));
        // Row 1 is the child added above; the long click makes it the target of the context menu,
        // whose delete item is then delivered directly.
        list.getChildAt(1).performLongClick();
        children.onContextItemSelected(new RoboMenuItem(R.id.delete_child));
        assertEquals("删除成功", toast());
        // One child is left after the delete.
        assertEquals(1, new WXAppService().GetStudentListByUserAccount("13800000001").getMsgJsonArray().length());
    }

    @Test
    public void settingsTabOpensScoreRulesTogglesMessageSettingsAndSignsOut() throws Exception {
        signIn("u-1001", "13800000001");
        MainActivity main = startMain();
        click(main, R.id.btn_profile);
        runUntil(() -> false, 300);
        click(main, R.id.ll_user_score);
        // The score row opens a web page showing the score rules.
        assertTrue(shows(next(main, WxWebActivity.class), "学分规则"));
        click(main, R.id.ll_mess_set);
        // Message settings open inside MainActivity and do not start another screen.
        assertTrue(main.findViewById(R.id.rl_switch_notification).isShown());
        click(main, R.id.rl_switch_notification);
        // One tap on the notification row turns notifications off in the app's settings.
        assertFalse(AppCache.getInstance().getSettings().isNotificationEnabled());

        click(main, R.id.btn_logout);
        runUntil(main::isFinishing, 2000);
        next(main, LoginActivity.class);
        // Signing out finishes MainActivity, opens login and clears the stored sign-in.
        assertFalse(new WXLoginInfo(main).isLogin());
    }

    @Test
    public void signedOutChildrenRowAsksForSignIn() throws Exception {
        MainActivity main = startMain();
        click(main, R.id.btn_profile);
        runUntil(() -> false, 300);
        click(main, R.id.ll_user_child);
        assertEquals("您还没有登录", toastShown());
        next(main, LoginActivity.class);
    }

    @Test
    public void nicknameAndAvatarAreChangedFromTheProfile() throws Exception {
        signIn("u-1002", "13800000002");
        // Also signs in to chat as u-1002's matching chat account before the profile is opened.
        EMClient.getInstance().login("hx13800000002", "hx-41c7d9", null);
        MainActivity main = startMain();
        click(main, R.id.btn_profile);
        click(main, R.id.ll_user_profile);
        UserProfileActivity profile = next(main, UserProfileActivity.class);
        click(profile, R.id.rl_nickname);
        // The nickname dialog's view is the text field the new name is typed into.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("李爸爸的新名字");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(shows(profile, "李爸爸的新名字"));
        assertEquals("李爸爸的新名字", new WXAppService().GetUserInfo("13800000002").getMsgJsonObject().getString("UserName"));

        click(profile, R.id.user_head_avatar);
        // Item 1 of the avatar dialog starts a picker; two results follow in turn: an image URI
        // for the first started activity, then the 8 × 8 bitmap in the data extra for the next.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("data", photo));
        // Waits up to 3 s for the upload's success toast.
        runUntil(() -> profile.getString(R.string.toast_updatephoto_success).equals(toast()), 3000);
        String pic = new WXAppService().GetUserInfo("13800000002").getMsgJsonObject().getString("Pic");
        assertTrue(pic.startsWith("/upload/"));
        // The stored file matches compressBitmap(photo) byte for byte, so the compressed bytes are
        // uploaded unchanged.
        assertArrayEquals(profile.compressBitmap(photo), new URL(server.url() + pic).openStream().readAllBytes());
    }
}
