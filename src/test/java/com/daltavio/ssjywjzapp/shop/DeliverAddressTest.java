/*
 * Walks the delivery address screens from an order confirmation for one goods item. After each
 * step it checks the server's own view of the account through ServerAccess, using the token signIn
 * returned. The account starts with one address, 王妈妈's, which is also the default. The test adds a
 * second address, switches the default back, edits the second address twice and deletes it.
 */
package com.daltavio.ssjywjzapp.shop;

import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.Goods;
import com.daltavio.ssjywjzapp.server.ServerAccess;
import com.daltavio.ssjywjzapp.ui.activity.AddDeliverAddressActivity;
import com.daltavio.ssjywjzapp.ui.activity.DeliverAddressListActivity;
import com.daltavio.ssjywjzapp.ui.activity.DeliverAddressModifyActivity;
import com.daltavio.ssjywjzapp.ui.activity.EmallOrderConfirmingActivity;
import com.daltavio.ssjywjzapp.ui.activity.ManageDeliverAddressActivity;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

/**
 * Delivery addresses, from the order confirmation: add one, choose the default, edit and delete.
 */
public class DeliverAddressTest extends ShopTestBase {

    @Test
    public void addChooseEditAndDeleteAddresses() throws Exception {
        String token = signIn(MOM);
        ActivityController<EmallOrderConfirmingActivity> controller = start(EmallOrderConfirmingActivity.class,
                "goods", bean(Goods.class, "{uuid:'g-2002',Name:'儿童保温杯',wallet_price:'59.00'}"));
        EmallOrderConfirmingActivity confirm = controller.get();
        // The confirmation first loads the default address, which for this account is 王妈妈's.
        await(() -> "王妈妈".equals(text(confirm, R.id.deliver_name)));
        click(confirm, R.id.add_address);
        DeliverAddressListActivity list = next(confirm, DeliverAddressListActivity.class);
        await(() -> rows(list, R.id.address_recyclerView) == 1);

        click(list, R.id.to_add_deliver_address);
        AddDeliverAddressActivity add = next(list, AddDeliverAddressActivity.class);
        // What the region picker (SelectCountyActivity) stores for an address.
        SPUtils.getInstance().put("area_name", "云南省昆明市盘龙区");
        SPUtils.getInstance().put("action_county_id", "530103");
        ((EditText) add.findViewById(R.id.deliver_name)).setText("赵六");
        ((EditText) add.findViewById(R.id.deliver_phone)).setText("13900000006");
        ((EditText) add.findViewById(R.id.deliver_detail_address)).setText("北京路6号");
        click(add, R.id.deliver_address_save);
        await(add::isFinishing);
        // The list is refreshed by hand before its rows are counted, now expected to be two.
        list.onRefresh();
        await(() -> rows(list, R.id.address_recyclerView) == 2);
        // A newly added address becomes the default on the server.
        assertEquals("赵六", checked(token));

        // Tapping the first row, 王妈妈's address, chooses it, closes the list and makes it the
        // default again.
        tap(list.findViewById(R.id.address_recyclerView), 0);
        await(list::isFinishing);
        assertEquals("王妈妈", checked(token));
        // Cycling the confirmation through stop and restart makes it reload. It then shows the
        // chosen address with region and street joined.
        controller.pause().stop().restart().start().resume();
        runUntil(() -> false, 500);
        assertEquals("云南省昆明市五华区翠湖南路1号", text(confirm, R.id.detail_address));

        click(confirm, R.id.add_address);
        DeliverAddressListActivity list2 = next(confirm, DeliverAddressListActivity.class);
        click(list2, R.id.address_manager);
        ManageDeliverAddressActivity manage = next(list2, ManageDeliverAddressActivity.class);
        await(() -> rows(manage, R.id.address_recyclerView) == 2);
        // Row 1 is the added address, the same one the server lists at index 1.
        row(manage, R.id.address_recyclerView, 1).findViewById(R.id.address_edit).performClick();
        DeliverAddressModifyActivity modify = next(manage, DeliverAddressModifyActivity.class);
        ((EditText) modify.findViewById(R.id.deliver_detail_address)).setText("北京路66号");
        click(modify, R.id.deliver_address_save);
        await(modify::isFinishing);
        assertEquals("北京路66号", addresses(token).get(1).getAsJsonObject().get("detail_address").getAsString());
        // The editor is opened a second time to change only the name.
        row(manage, R.id.address_recyclerView, 1).findViewById(R.id.address_edit).performClick();
        DeliverAddressModifyActivity rename = next(manage, DeliverAddressModifyActivity.class);
        ((EditText) rename.findViewById(R.id.deliver_name)).setText("赵七");
        click(rename, R.id.deliver_address_save);
        await(() -> "赵七".equals(addresses(token).get(1).getAsJsonObject().get("delivery_name").getAsString()));

        row(manage, R.id.address_recyclerView, 1).findViewById(R.id.address_delete).performClick();
        await(() -> rows(manage, R.id.address_recyclerView) == 1);
        assertEquals(1, addresses(token).size());
        // With the added address deleted, 王妈妈's remains and is still the default.
        assertEquals("王妈妈", checked(token));
    }

    private static JsonArray addresses(String token) {
        // Reads the first page of the account's addresses straight from the server.
        return ServerAccess.call(server, "delivery_address_list", token, "page", "1").getAsJsonArray("data");
    }

    private static String checked(String token) {
        // Name on the address the server marks as the default.
        return ServerAccess.call(server, "delivery_address_checked", token).getAsJsonObject("data")
                .get("delivery_name").getAsString();
    }
}
