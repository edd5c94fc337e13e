package com.daltavio.ssjywjzapp.shop;

import android.widget.GridView;

import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.SimultCourse;
import com.daltavio.ssjywjzapp.bean.VipGoodsInfo;
import com.daltavio.ssjywjzapp.server.ServerAccess;
import com.daltavio.ssjywjzapp.ui.activity.ClassicCoursePayingActivity;
import com.daltavio.ssjywjzapp.ui.activity.SubscribeParentingLesson;
import com.daltavio.ssjywjzapp.ui.activity.VipBuyingActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Paying for a parenting-lesson subscription and for VIP (with a gift course) from the wallet.
 */
public class CourseVipPayTest extends ShopTestBase {

    @Test
    public void subscribeToParentingLessonsWithWallet() throws Exception {
        String token = signIn(MOM);
        BigDecimal money = money(MOM);
        SubscribeParentingLesson subscribe = start(SubscribeParentingLesson.class, "uuid", "pa-8001").get();
        click(subscribe, R.id.ll_subscribe_mouth);
        click(subscribe, R.id.pay_commit);
        ClassicCoursePayingActivity paying = next(subscribe, ClassicCoursePayingActivity.class);
        assertEquals("支付金额：￥ 10", text(paying, R.id.should_paying_total));
        click(paying, R.id.ll_wallet);
        click(paying, R.id.pay_commit);
        await(paying::isFinishing);

        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(money.subtract(BigDecimal.TEN), money(MOM));
        JsonObject order = ServerAccess.call(server, "user_order", token).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("育儿音频订阅1个月", order.get("subject").getAsString());
        assertTrue(ServerAccess.user(server, MOM).get("bought_course").getAsString().contains("pa-8001"));
    }

    @Test
    public void buyVipWithGiftCourseFromWallet() throws Exception {
        signIn(MOM);
        BigDecimal money = money(MOM);
        VipBuyingActivity buying = start(VipBuyingActivity.class, "vipGoodsInfo",
                bean(VipGoodsInfo.class, "{uuid:'vip-1',title:'同步课VIP年卡',market_price:'168.00'}")).get();
        await(() -> buying.findViewById(R.id.select_course).hasOnClickListeners());
        click(buying, R.id.select_course);
        GridView grid = buying.getWindow().getDecorView().findViewById(com.orhanobut.dialogplus.R.id.dialogplus_list);
        SimultCourse gift = (SimultCourse) grid.getAdapter().getItem(0);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertEquals("您选择了：" + gift.getTitle(), text(buying, R.id.selected_course));
        click(buying, R.id.ll_wallet_vip_buy);
        await(buying::isFinishing);

        assertEquals("success", ShadowToast.getTextOfLatestToast());
        assertEquals(money.subtract(new BigDecimal("168.00")), money(MOM));
        JsonObject user = ServerAccess.user(server, MOM);
        String inTenMonths = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT)
                .format(new Date(System.currentTimeMillis() + 300L * 24 * 3600 * 1000));
        assertTrue(user.get("end_vip").getAsString().compareTo(inTenMonths) > 0);
        assertTrue(user.get("bought_course").getAsString().contains(gift.getUuid()));
    }
}
