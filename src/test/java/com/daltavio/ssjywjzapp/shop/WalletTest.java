/*
 * Pays for courses, subscriptions and VIP with the wallet, cashes out and reads the logs, checking
 * each result on the server. Balances are read before and after so each test checks one charge.
 * Screens are reached from the home tab or started directly with the extras their callers pass.
 * Cash-out first tries inputs the screen or the server refuses, then a valid amount. It then reads
 * that amount from the income log. The score log test makes its order straight through the server
 * call.
 */
package com.daltavio.ssjywjzapp.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.SimultCourse;
import com.daltavio.ssjywjzapp.bean.VipGoodsInfo;
import com.daltavio.ssjywjzapp.server.ServerAccess;
import com.daltavio.ssjywjzapp.ui.activity.ClassicCoursePayingActivity;
import com.daltavio.ssjywjzapp.ui.activity.CourseActivity;
import com.daltavio.ssjywjzapp.ui.activity.CourseSubscribingActivity;
import com.daltavio.ssjywjzapp.ui.activity.MainActivity;
import com.daltavio.ssjywjzapp.ui.activity.MyCourseActivity;
import com.daltavio.ssjywjzapp.ui.activity.MyWalletActivity;
import com.daltavio.ssjywjzapp.ui.activity.ScoreRecordActivity;
import com.daltavio.ssjywjzapp.ui.activity.SubscribeParentingLesson;
import com.daltavio.ssjywjzapp.ui.activity.ToCashActivity;
import com.daltavio.ssjywjzapp.ui.activity.VipBuyingActivity;
import com.daltavio.ssjywjzapp.ui.activity.WalletIncomeActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The wallet: a grade course bought from the home tab shows in my courses; paying for a
 * parenting-lesson subscription and for VIP (with a gift course), cash out
 * to Alipay (refused beyond the balance), the income log and the score log.
 */
public class WalletTest extends ShopTestBase {

    @Test
    public void buyGradeCourseFromHomeWithWallet() throws Exception {
        signIn(ZHAO);
        BigDecimal money = money(ZHAO);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The grade section fills in from the server, so waiting for one title means the grade
        // buttons are ready.
        await(() -> text(main, R.id.grade_nine_main_title).length() > 0);
        click(main, R.id.grade_two);
        CourseActivity course = next(main, CourseActivity.class);
        click(course, R.id.to_subscribe_course);
        CourseSubscribingActivity buying = next(course, CourseSubscribingActivity.class);
        click(buying, R.id.ll_wallet);
        click(buying, R.id.course_buy_commit);
        await(buying::isFinishing);
        // The grade course costs 198.00.
        assertEquals(money.subtract(new BigDecimal("198.00")), money(ZHAO));

        click(main, R.id.subscribed_course);
        RecyclerView mine = next(main, MyCourseActivity.class).findViewById(R.id.course_subscribed_recyclerView);
        // The newest subscription is the last child, and also waiting for its title view avoids
        // reading a row that is not yet bound.
        await(() -> mine.getChildCount() > 0 && mine.getChildAt(mine.getChildCount() - 1).findViewById(R.id.subscribed_title) != null);
        assertEquals("二年级同步课", text(mine.getChildAt(mine.getChildCount() - 1), R.id.subscribed_title));
    }

    @Test
    public void subscribeToParentingLessonsWithWallet() throws Exception {
        String token = signIn(MOM);
        BigDecimal money = money(MOM);
        // Opened directly with the parenting-lesson category uuid.
        SubscribeParentingLesson subscribe = start(SubscribeParentingLesson.class, "uuid", "pa-cat-1").get();
        // The monthly option, which the paying screen prices at 10.
        click(subscribe, R.id.ll_subscribe_mouth);
        click(subscribe, R.id.pay_commit);
        ClassicCoursePayingActivity paying = next(subscribe, ClassicCoursePayingActivity.class);
        assertEquals("支付金额：￥ 10", text(paying, R.id.should_paying_total));
        click(paying, R.id.ll_wallet);
        click(paying, R.id.pay_commit);
        await(paying::isFinishing);

        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // BigDecimal.TEN has scale 0, but subtracting it from a two-decimal balance keeps scale 2,
        // so equality holds.
        assertEquals(money.subtract(BigDecimal.TEN), money(MOM));
        JsonObject order = ServerAccess.call(server, "user_order", token).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("育儿音频订阅1个月", order.get("subject").getAsString());
        // The server's subscription check answers code 200 after paying.
        assertEquals(200, ServerAccess.call(server, "judgeUserSubscriptionGoods", token, "uuid", "pa-cat-1").get("code").getAsInt());
    }

    @Test
    public void buyVipWithGiftCourseFromWallet() throws Exception {
        signIn(MOM);
        BigDecimal money = money(MOM);
        VipBuyingActivity buying = start(VipBuyingActivity.class, "vipGoodsInfo",
                bean(VipGoodsInfo.class, "{uuid:'vip-1',title:'网校VIP会员',market_price:'398.00'}")).get();
        // The button gets its listener only after the gift courses load.
        await(() -> buying.findViewById(R.id.select_course).hasOnClickListeners());
        click(buying, R.id.select_course);
        // The course choice is a DialogPlus grid added to the activity's window, so it is found
        // from the decor view.
        GridView grid = buying.getWindow().getDecorView().findViewById(com.orhanobut.dialogplus.R.id.dialogplus_list);
        SimultCourse gift = (SimultCourse) grid.getAdapter().getItem(0);
        // The first gift course is picked; its title must show and its uuid must be in the user's
        // bought courses.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertEquals("您选择了：" + gift.getTitle(), text(buying, R.id.selected_course));
        // Tapping the wallet option alone pays.
        click(buying, R.id.ll_wallet_vip_buy);
        await(buying::isFinishing);

        assertEquals("success", ShadowToast.getTextOfLatestToast());
        assertEquals(money.subtract(new BigDecimal("398.00")), money(MOM));
        JsonObject user = ServerAccess.user(server, MOM);
        int nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        // The VIP end date must begin with next year's number.
        assertTrue(user.get("end_vip").getAsString().startsWith(String.valueOf(nextYear)));
        assertTrue(user.get("bought_course").getAsString().contains(gift.getUuid()));
    }

    @Test
    public void cashOutLowersBalanceAndWritesIncomeRecord() throws Exception {
        signIn(MOM);
        BigDecimal money = money(MOM);
        MyWalletActivity wallet = start(MyWalletActivity.class).get();
        // The balance shows in plain form, matching toPlainString of the server value.
        await(() -> money.toPlainString().equals(text(wallet, R.id.my_money)));
        click(wallet, R.id.to_cash);
        ToCashActivity cash = next(wallet, ToCashActivity.class);
        EditText amount = cash.findViewById(R.id.et_cash_number);
        // A lone dot is refused on the device, so the toast is read at once without waiting.
        amount.setText(".");
        click(cash, R.id.cashing);
        assertEquals("提现金额必须大于1块", ShadowToast.getTextOfLatestToast());
        // 5000 is beyond the balance; the server refuses it and the screen stays open.
        amount.setText("5000");
        click(cash, R.id.cashing);
        await(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cash.isFinishing());
        amount.setText("50");
        click(cash, R.id.cashing);
        await(cash::isFinishing);
        assertEquals("提现成功，请查收", ShadowToast.getTextOfLatestToast());
        // 50 has scale 0, but the difference keeps the balance's scale.
        assertEquals(money.subtract(new BigDecimal("50")), money(MOM));

        click(wallet, R.id.browse_income_history);
        WalletIncomeActivity income = next(wallet, WalletIncomeActivity.class);
        await(() -> rows(income, R.id.article_recyclerView) > 0);
        View record = row(income, R.id.article_recyclerView, 0);
        // The newest income record is the cash-out: to Alipay, with a minus sign and 50.00.
        assertEquals("提现到支付宝", text(record, R.id.score_event));
        assertEquals("-", text(record, R.id.sign));
        assertEquals("50.00", text(record, R.id.score_value));
    }

    @Test
    public void scoreLogListsScoreSpentOnGoods() throws Exception {
        String token = signIn(MOM);
        // Buying the books spends score, which should appear in the score log.
        ServerAccess.call(server, "AppPay", token, "shop_type_id", "3", "goods_uuid", "g-2001",
                "delivery_address_id", "ad-1");
        MyWalletActivity wallet = start(MyWalletActivity.class).get();
        click(wallet, R.id.browse_score_history);
        ScoreRecordActivity scores = next(wallet, ScoreRecordActivity.class);
        await(() -> rows(scores, R.id.score_record_recyclerView) > 0);
        View record = row(scores, R.id.score_record_recyclerView, 0);
        assertEquals("兑换：亲子绘本套装", text(record, R.id.score_event));
        assertEquals("-", text(record, R.id.sign));
        // The book set costs 100 score.
        assertEquals("100", text(record, R.id.score_value));
    }
}
