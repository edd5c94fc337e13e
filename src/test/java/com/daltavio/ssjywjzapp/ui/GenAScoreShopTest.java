/*
 * Tests the score shop of the older screens against the test server. The first test goes from the
 * shop through goods detail and cart to order confirmation. It picks province, city and district
 * from three list screens, lets the postage payment fail, and then deletes the unpaid order. The
 * second test checks the refusals for sold-out goods, for a removed cart item and for an order
 * costing more score than the account has. Results are checked on screen and again through
 * WXAppService.
 */
package com.daltavio.ssjywjzapp.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.WXAppService;
import com.daltavio.ssjywjzapp.emall.ConfirmOrderActivity;
import com.daltavio.ssjywjzapp.emall.ExchangeIndexActivity;
import com.daltavio.ssjywjzapp.emall.GoodsSpecificActivity;
import com.daltavio.ssjywjzapp.emall.OrderListActivity;
import com.daltavio.ssjywjzapp.emall.ShoppingCartActivity;
import com.daltavio.ssjywjzapp.fragment.MainActivity;
import com.daltavio.ssjywjzapp.utils.SharedPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older screens' score shop: goods, cart, order with a picked region, postage payment, orders. */
public class GenAScoreShopTest extends GenAContentBase {

    @Test
    public void goodsAreOrderedFromTheCartToAPickedRegionAndThePostageStaysUnpaid() throws Exception {
        signIn("u-1001", "13800000001");
        MainActivity main = startMain();
        click(main, R.id.exchange_score);
        ExchangeIndexActivity shop = next(main, ExchangeIndexActivity.class);
        assertTrue(shows(shop, "亲子绘本套装"));
        // This account starts with 120 score.
        assertTrue(texts(shop.findViewById(R.id.scores)).contains("120"));
        tap((RecyclerView) shop.findViewById(R.id.goods_list), 1);
        GoodsSpecificActivity goods = next(shop, GoodsSpecificActivity.class);
        assertTrue(shows(goods, "十册精装绘本"));
        click(goods, R.id.to_shopcart);
        ShoppingCartActivity cart = next(goods, ShoppingCartActivity.class);
        assertTrue(shows(cart, "亲子绘本套装"));
        click(cart, R.id.btnSettle);

        // The confirmation is built from the intent the cart started, as a controller so it can be
        // paused and resumed below.
        ActivityController<ConfirmOrderActivity> confirm = Robolectric.buildActivity(ConfirmOrderActivity.class,
                shadowOf(cart).getNextStartedActivity()).setup();
        // The cart's goods total 100 score.
        assertTrue(shows(confirm.get(), "100分"));
        click(confirm.get(), R.id.consignee_preaddress);
        LocalActivity provinces = next(confirm.get(), LocalActivity.class);
        assertTrue(shows(provinces, "云南省"));
        pickRow(provinces, "云南省");
        CityActivity cities = next(provinces, CityActivity.class);
        pickRow(cities, "昆明市");
        TownActivity towns = next(cities, TownActivity.class);
        pickRow(towns, "五华区");
        // Pausing and resuming makes the confirmation show the region picked on the list screens.
        confirm.pause().resume();
        assertTrue(texts(confirm.get().findViewById(R.id.consignee_preaddress)).contains("云南省昆明市五华区"));

        type(confirm.get(), R.id.consignee_address, "人民路1号");
        click(confirm.get(), R.id.btnToPay);
        // The first payment choice fails here; the order stays unpaid and the score remains 120.
        choose(confirm.get(), 0);
        runUntil(() -> "支付失败".equals(toast()), 3000);
        assertEquals("支付失败", toast());
        assertEquals(120, score("13800000001"));

        click(shop, R.id.shop_order);
        OrderListActivity orders = next(shop, OrderListActivity.class);
        assertTrue(shows(orders, "待支付"));
        assertTrue(texts(orders.getWindow().getDecorView()).contains("亲子绘本套装"));
        View delete = orders.findViewById(R.id.order_list_item_delete);
        // The delete button sits three levels below the order list, whose adapter must be empty
        // after the click.
        ListView page = (ListView) delete.getParent().getParent().getParent();
        delete.performClick();
        assertEquals(0, page.getAdapter().getCount());
        // The server also holds no orders for this account.
        assertEquals(0, new WXAppService().GetOldOrdersList("u-1001", 9999).getMsgJsonObject().getJSONArray("list").length());
    }

    @Test
    public void soldOutGoodsShortScoreAndRemovedCartItemsAreNotOrdered() throws Exception {
        signIn("u-1002", "13800000002");
        GoodsSpecificActivity pen = start(GoodsSpecificActivity.class, "goodsId", "g-pen", "goodsStock", "0",
                "goodsDayLimitNumber", "3");
        // A stock of 0 marks the goods as sold out on the detail screen, and adding them to the
        // cart is refused.
        assertTrue(shows(pen, "此商品已兑完，看看其他商品吧"));
        click(pen, R.id.to_shopcart);
        assertEquals("此商品已兑完，看看其他商品吧", toastShown());

        WXAppService service = new WXAppService();
        service.AddGoodsToShoppingCart("u-1002", "g-bag", "");
        ShoppingCartActivity cart = start(ShoppingCartActivity.class);
        assertTrue(shows(cart, "帆布书包"));
        click(cart, R.id.tvEdit);
        click(cart, R.id.tvDel);
        // Confirms the delete in the dialog; the server cart is then empty.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvBtnRight).performClick();
        assertEquals(0, service.GetShoppingCartList("u-1002").getMsgJsonObject().getJSONArray("list").length());

        service.AddGoodsToShoppingCart("u-1002", "g-bag", "");
        // The order is made straight through the service to get an ordersId for the confirmation
        // screen.
        String order = service.AddOrders("{\"userId\":\"u-1002\",\"OrdersItems\":[{\"goodsID\":\"g-bag\",\"goodsNumber\":\"1\"}]}")
                .getMsgJsonObject().getString("ordersId");
        // Stores the region the confirmation reads under "pct", so no picking is needed.
        SharedPrefs.putString2(cart, "pct", "云南省昆明市盘龙区");
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, new Intent()
                .putExtra("ordersId", order).putExtra("totalScore", "80")
                .putStringArrayListExtra("goodsList", new ArrayList<>(Arrays.asList("g-bag")))
                .putStringArrayListExtra("numbersPreList", new ArrayList<>(Arrays.asList("1")))).setup().get();
        type(confirm, R.id.consignee_address, "北京路2号");
        click(confirm, R.id.btnToPay);
        choose(confirm, 0);
        // This account has less than the 80 score the order needs, so payment by score is refused.
        assertEquals("您的学分不足，本单需要80学分", toastShown());
    }

    /** Taps the row showing the name in a screen's list. */
    private static void pickRow(Activity activity, String name) throws InterruptedException {
        ListView list = activity.findViewById(R.id.lv_local);
        runUntil(() -> texts(list).contains(name), 3000);
        // The row is where the name sits among the list's texts; it is also passed as position and
        // id to performItemClick.
        int row = texts(list).indexOf(name);
        list.performItemClick(list.getChildAt(row), row, row);
    }
}
