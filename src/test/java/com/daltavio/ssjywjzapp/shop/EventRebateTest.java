/*
 * Runs two event flows against the test server. The first enrolls a child from the events tab and
 * pays with the wallet, then checks the toast, the balance drop and the refund project the server
 * creates. The second opens a seeded refund project from the my-events-and-rebate screen to share
 * it. It ends where sharing needs WeChat, expecting the app's message that WeChat is not
 * installed.
 */
package com.daltavio.ssjywjzapp.shop;

import android.app.Dialog;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.server.ServerAccess;
import com.daltavio.ssjywjzapp.ui.activity.ActionActivity;
import com.daltavio.ssjywjzapp.ui.activity.ActionPayingActivity;
import com.daltavio.ssjywjzapp.ui.activity.EnrollingActivity;
import com.daltavio.ssjywjzapp.ui.activity.MainActivity;
import com.daltavio.ssjywjzapp.ui.activity.MyActionAndRebateActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Events: enroll from the events tab and pay with the wallet; share a refund project for a rebate.
 */
public class EventRebateTest extends ShopTestBase {

    @Test
    public void enrollInEventAndPayWithWallet() throws Exception {
        String token = signIn(MOM);
        // Balance before paying, so the check afterwards shows that only the event fee was
        // charged.
        BigDecimal money = money(MOM);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.navigation_action);
        // More than one row is awaited so the list is filled before row 0 is read.
        await(() -> rows(main, R.id.action_recyclerView) > 1);
        assertEquals("周末亲子阅读营", text(row(main, R.id.action_recyclerView, 0), R.id.action_title));
        row(main, R.id.action_recyclerView, 0).performClick();
        ActionActivity action = next(main, ActionActivity.class);
        // A condition that never holds lets the event screen run for the full 500 ms to load its
        // details.
        runUntil(() -> false, 500);
        // What the region picker (SelectCountyActivity) stores.
        SPUtils.getInstance().put("area_name", "云南省昆明市五华区");
        // Set before enrolling because no region picker is opened here.
        SPUtils.getInstance().put("action_county_id", "530102");
        click(action, R.id.to_enroll);
        EnrollingActivity enrolling = next(action, EnrollingActivity.class);
        ((EditText) enrolling.findViewById(R.id.child_name)).setText("王小红");
        ((EditText) enrolling.findViewById(R.id.parent_mobile)).setText("13800000001");
        click(enrolling, R.id.enroll_commit);
        // Enrollment goes to the server first, so the paying screen can only be reached once its
        // start intent appears.
        await(() -> shadowOf(enrolling).peekNextStartedActivity() != null);
        ActionPayingActivity paying = next(enrolling, ActionPayingActivity.class);
        // The event fee of 99.00 is on the pay button before any method is chosen.
        assertEquals("￥ 99.00 / 确认支付", text(paying, R.id.pay_commit));
        click(paying, R.id.ll_wallet);
        click(paying, R.id.pay_commit);
        await(paying::isFinishing);

        assertEquals("success", ShadowToast.getTextOfLatestToast());
        // BigDecimal equality also compares scale, so both balances must carry two decimals; for
        // example 500.00 before gives 401.00 after.
        assertEquals(money.subtract(new BigDecimal("99.00")), money(MOM));
        JsonObject project = ServerAccess.call(server, "action_refund_project_list", token)
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("王小红", project.get("child_name").getAsString());
        // The enrollment creates a refund project with an excess of 30.00.
        assertEquals("30.00", project.get("refund_excess").getAsString());
    }

    @Test
    public void shareRefundProjectForRebateEndsAtMissingWeChat() throws Exception {
        signIn(MOM);
        MyActionAndRebateActivity rebate = Robolectric.buildActivity(MyActionAndRebateActivity.class).setup().get();
        await(() -> rows(rebate, R.id.my_action_recyclerView) > 0);
        assertTrue(text(row(rebate, R.id.my_action_recyclerView, 0), R.id.refund_action_name).contains("阅读营"));
        // A fixed 300 ms run lets the list settle before row 0 is tapped.
        runUntil(() -> false, 300);
        tap(rebate.findViewById(R.id.my_action_recyclerView), 0);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(text(dialog.getWindow().getDecorView(), R.id.tv_sub_title).startsWith("我在周末亲子阅读营"));
        // The share dialog offers a score of 5.
        assertEquals("5", text(dialog.getWindow().getDecorView(), R.id.tv_score));

        dialog.findViewById(R.id.tv_submit).performClick();
        // The message is searched across the whole screen because it is not tied to one view id.
        await(() -> ShadowView.innerText(rebate.getWindow().getDecorView()).contains("您还没有安装微信"));
        // The dialog has closed by the time the message shows.
        assertTrue(!dialog.isShowing());
    }
}
