/*
 * Buys goods through the shop screens and checks the server's records after each payment. The
 * paying screen is started either from the gift tab, through goods detail and confirmation, or
 * directly through the paying helper with a goods bean and an address uuid. Refusals must leave
 * the balance and the order list untouched. Unpaid Alipay and WeChat attempts still write orders.
 * PayTask.setResult scripts a later Alipay success, and the base class clears it after each test.
 * The last two tests cover a revoked session and the order and coupon lists.
 */
package com.daltavio.ssjywjzapp.shop;

import com.alipay.sdk.app.PayTask;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.DeliverAddress;
import com.daltavio.ssjywjzapp.bean.Goods;
import com.daltavio.ssjywjzapp.server.ServerAccess;
import com.daltavio.ssjywjzapp.ui.activity.EmallOrderConfirmingActivity;
import com.daltavio.ssjywjzapp.ui.activity.EmallPayingOrderActivity;
import com.daltavio.ssjywjzapp.ui.activity.GoodsActivity;
import com.daltavio.ssjywjzapp.ui.activity.MainActivity;
import com.daltavio.ssjywjzapp.ui.activity.MyCouponListActivity;
import com.daltavio.ssjywjzapp.ui.activity.MyOrderActivity;
import com.daltavio.ssjywjzapp.utils.UserUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Goods: buy with the wallet from the gift tab, refusals, unpaid Alipay/WeChat, my orders and coupons.
 */
public class GoodsOrderTest extends ShopTestBase {
    /**
     * A cup priced 59.00 in money and 0 in score, used where the paying screen is started
     * directly.
     */
    private static final String CUP = "{uuid:'g-2002',Name:'儿童保温杯',wallet_price:'59.00',score_price:0}";

    @Test
    public void buyGoodsWithWalletFromGiftTab() throws Exception {
        String token = signIn(MOM);
        BigDecimal money = money(MOM);
        // Score before buying, because the gift costs score as well as money.
        int score = ServerAccess.user(server, MOM).get("can_use_score").getAsInt();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.navigation_gift);
        await(() -> rows(main, R.id.gift_recyclerView) > 0);
        assertEquals("亲子绘本套装", text(row(main, R.id.gift_recyclerView, 0), R.id.gift_title));

        row(main, R.id.gift_recyclerView, 0).performClick();
        GoodsActivity goods = next(main, GoodsActivity.class);
        // The price text only fills in after the goods details load.
        await(() -> text(goods, R.id.buy_goods_price).contains("39.90"));
        click(goods, R.id.to_buy);
        EmallOrderConfirmingActivity confirm = next(goods, EmallOrderConfirmingActivity.class);
        await(() -> "王妈妈".equals(text(confirm, R.id.deliver_name)));
        click(confirm, R.id.to_buy);
        EmallPayingOrderActivity paying = next(confirm, EmallPayingOrderActivity.class);
        // Tapping the wallet option pays at once on this screen; no commit button is clicked.
        click(paying, R.id.ll_wallet);
        await(paying::isFinishing);

        assertEquals("success", ShadowToast.getTextOfLatestToast());
        assertEquals(money.subtract(new BigDecimal("39.90")), money(MOM));
        // The book set costs 39.90 in money and 100 in score.
        assertEquals(score - 100, ServerAccess.user(server, MOM).get("can_use_score").getAsInt());
        JsonObject order = order(token, 0);
        assertTrue(order.get("paid").getAsBoolean());
        assertEquals(1, order.get("quantity").getAsInt());
        assertEquals("39.90", order.get("total_amount").getAsString());
        // The order note carries the delivery address.
        assertTrue(order.get("note").getAsString().contains("翠湖南路1号"));
    }

    @Test
    public void paymentRefusedWhenBalanceOrScoreShort() throws Exception {
        String token = signIn(DAD);
        // The books cost little money but 100 score, so their refusal is about score, not balance.
        String books = "{uuid:'g-2001',Name:'亲子绘本套装',wallet_price:'0.50',score_price:100}";
        // Each pair is the goods JSON and the toast expected for it: the cup is beyond the balance
        // and the books are beyond the score.
        for (String[] refusal : new String[][] {{CUP, "余额不足"}, {books, "学分不足"}}) {
            EmallPayingOrderActivity paying = paying(refusal[0], "ad-2");
            click(paying, R.id.ll_wallet);
            await(paying::isFinishing);
            assertEquals(refusal[1], ShadowToast.getTextOfLatestToast());
        }
        // Nothing is charged: the balance stays at 1.00 and no order is written.
        assertEquals(new BigDecimal("1.00"), money(DAD));
        assertEquals(0, orders(token).size());
    }

    @Test
    public void unpaidAlipayAndWeChatLeaveOrderUnpaidUntilAlipayReportsPaid() throws Exception {
        String token = signIn(MOM);
        BigDecimal money = money(MOM);
        EmallPayingOrderActivity paying = paying(CUP, "ad-1");
        // Order count before this test's attempts, so the two new unpaid orders can be counted.
        int before = orders(token).size();
        click(paying, R.id.ll_alipay);
        // No Alipay result has been set yet in this test, and the failure toast is expected.
        await(() -> "支付失败，请重新尝试！".equals(ShadowToast.getTextOfLatestToast()));
        click(paying, R.id.ll_wechat);
        // Each unpaid attempt still writes an order, so two appear.
        await(() -> orders(token).size() == before + 2);
        // Orders come newest first, so index 0 is the WeChat order and index 1 the Alipay order.
        assertEquals("未支付", order(token, 0).get("note").getAsString());
        assertEquals("未支付", order(token, 1).get("note").getAsString());

        String tradeNo = order(token, 1).get("out_trade_no").getAsString();
        // PayTask is scripted to report status 9000 carrying the earlier Alipay order's trade
        // number.
        PayTask.setResult("9000", "", "{alipay_trade_app_pay_response:{out_trade_no:'" + tradeNo
                + "',trade_no:'2024TN1',total_amount:'59.00'}}");
        click(paying, R.id.ll_alipay);
        await(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        // The retry writes one more order at the front, which moves the Alipay order to index 2,
        // and that order is now paid.
        assertEquals(tradeNo, order(token, 2).get("out_trade_no").getAsString());
        assertTrue(order(token, 2).get("paid").getAsBoolean());
        // The wallet balance is unchanged because Alipay paid.
        assertEquals(money, money(MOM));
    }

    @Test
    public void expiredSessionOnPayingLogsOut() throws Exception {
        // Revoking the token on the server leaves the app holding a stale one.
        ServerAccess.revoke(server, signIn(MOM));
        click(paying(CUP, "ad-1"), R.id.ll_wallet);
        // The app clears its token once the server rejects it and asks the user to sign in.
        await(() -> UserUtils.getToken().isEmpty());
        assertEquals("请先登录再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myOrdersAndCouponsListTheUsersOrders() throws Exception {
        String token = signIn(MOM);
        // An order is made directly on the server, so both lists have at least one entry.
        ServerAccess.call(server, "AppPay", token, "shop_type_id", "3", "goods_uuid", "g-2002",
                "delivery_address_id", "ad-1");
        // At most 6 rows are expected: 9 stored orders give 6, and 2 give 2.
        int count = Math.min(6, orders(token).size());
        MyOrderActivity myOrders = start(MyOrderActivity.class).get();
        await(() -> rows(myOrders, R.id.my_order_recyclerView) == count);
        // The newest order is the 59.00 cup just made.
        assertEquals("订单金额: 59.00元", text(row(myOrders, R.id.my_order_recyclerView, 0), R.id.order_amount));
        MyCouponListActivity coupons = start(MyCouponListActivity.class).get();
        // Coupons show one row per order, capped the same way.
        await(() -> rows(coupons, R.id.my_coupon_recyclerView) == count);
    }

    /** The paying screen as the order confirmation starts it. */
    private static EmallPayingOrderActivity paying(String goods, String address) {
        // The address bean carries only its uuid.
        return start(EmallPayingOrderActivity.class, "goods", bean(Goods.class, goods),
                "address", bean(DeliverAddress.class, "{uuid:'" + address + "'}")).get();
    }

    private static JsonArray orders(String token) {
        // All of the user's orders, newest first.
        return ServerAccess.call(server, "user_order", token).getAsJsonArray("data");
    }

    private static JsonObject order(String token, int index) {
        return orders(token).get(index).getAsJsonObject();
    }
}
