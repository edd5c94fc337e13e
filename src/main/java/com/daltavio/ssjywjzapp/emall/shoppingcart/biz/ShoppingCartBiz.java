/*
 * Static helpers that keep the cart's selection flags consistent and compute totals. Selection
 * state lives on the ShoppingCartBean groups and their Goods, which callers pass in; each select
 * method toggles flags and returns whether the select-all box should show as checked. Quantities
 * go through the shared ShoppingCartDb instance, and totals use string decimal arithmetic from
 * BigDecimalUtil.
 */
package com.daltavio.ssjywjzapp.emall.shoppingcart.biz;

import android.widget.ImageView;
import android.widget.TextView;

import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.emall.shoppingcart.db.ShoppingCartDb;
import com.daltavio.ssjywjzapp.emall.shoppingcart.model.ShoppingCartBean;
import com.daltavio.ssjywjzapp.emall.shoppingcart.util.BigDecimalUtil;

import java.util.List;

/**
 * Shopping cart rules: selecting goods, groups or everything, quantities (kept in the local cart
 * database) and the totals of the selected goods.
 */
public class ShoppingCartBiz {

    /**
     * Not instantiable; every member is static.
     */
    private ShoppingCartBiz() {
    }

    /** Shows a check box as checked or not. */
    public static void checkItem(boolean isSelected, ImageView checkImage) {
        checkImage.setImageResource(isSelected ? R.drawable.selected_icon : R.drawable.no_selected_icon);
    }

    /** Toggles everything; returns the new all-selected state. */
    public static boolean selectAll(List<ShoppingCartBean> list, boolean isSelectAll, ImageView checkImage) {
        // Toggles from the state the caller passes in, so the caller must keep the returned value
        // and pass it back the next time.
        boolean selected = !isSelectAll;
        checkItem(selected, checkImage);
        for (ShoppingCartBean group : list) {
            group.setIsGroupSelected(selected);
            for (ShoppingCartBean.Goods goods : group.getGoods()) {
                goods.setIsChildSelected(selected);
            }
        }
        return selected;
    }

    /** Toggles a group with its goods; returns whether every group is now selected. */
    public static boolean selectGroup(List<ShoppingCartBean> list, int groupPosition) {
        ShoppingCartBean group = list.get(groupPosition);
        // groupPosition must be in range, or list.get throws IndexOutOfBoundsException.
        boolean selected = !group.isGroupSelected();
        group.setIsGroupSelected(selected);
        for (ShoppingCartBean.Goods goods : group.getGoods()) {
            goods.setIsChildSelected(selected);
        }
        return allGroupsSelected(list);
    }

    /** Toggles one goods line; its group is selected when all its goods are; returns whether every group is. */
    public static boolean selectOne(List<ShoppingCartBean> list, int groupPosition, int childPosition) {
        ShoppingCartBean group = list.get(groupPosition);
        ShoppingCartBean.Goods goods = group.getGoods().get(childPosition);
        goods.setIsChildSelected(!goods.isChildSelected());
        boolean groupSelected = true;
        // Recomputed over every line, so unchecking one line unchecks the group, and checking its
        // last unchecked line checks the group.
        for (ShoppingCartBean.Goods item : group.getGoods()) {
            groupSelected &= item.isChildSelected();
        }
        group.setIsGroupSelected(groupSelected);
        return allGroupsSelected(list);
    }

    private static boolean allGroupsSelected(List<ShoppingCartBean> list) {
        // An empty cart counts as all selected.
        for (ShoppingCartBean group : list) {
            if (!group.isGroupSelected()) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasSelectedGoods(List<ShoppingCartBean> list) {
        // Reuses the full count, so it walks every line and may read quantities from the local
        // cart.
        return !"0".equals(getShoppingCount(list)[0]);
    }

    /** {number of selected goods lines, their total score (price × quantity)}. */
    public static String[] getShoppingCount(List<ShoppingCartBean> list) {
        String count = "0";
        String total = "0";
        for (ShoppingCartBean group : list) {
            for (ShoppingCartBean.Goods goods : group.getGoods()) {
                if (goods.isChildSelected()) {
                    // Counts lines, not quantities: three of one product still adds 1.
                    count = BigDecimalUtil.add2(count, "1");
                    // A missing or empty price counts as 0. For example, price 12 with quantity 3
                    // adds 36 to the total.
                    String price = goods.getPrice() == null || goods.getPrice().isEmpty() ? "0" : goods.getPrice();
                    // getGoodsNumber may query the local cart the first time a line is asked.
                    total = BigDecimalUtil.add2(total, BigDecimalUtil.multiply2(price, goods.getGoodsNumber()));
                }
            }
        }
        return new String[]{count, total};
    }

    /** Adds one to or takes one from the quantity (never below 1), shows and stores it. */
    public static void addOrReduceGoodsNum(boolean isPlus, ShoppingCartBean.Goods goods, TextView numText) {
        // The quantity must be integer text, or NumberFormatException is thrown before anything
        // changes.
        int number = Integer.parseInt(goods.getGoodsNumber().trim());
        // Examples: reducing 1 stays at 1, and adding to 5 gives 6.
        number = isPlus ? number + 1 : Math.max(1, number - 1);
        String value = String.valueOf(number);
        goods.setGoodsNumber(value);
        numText.setText(value);
        // Stored under goodsID, the same key getGoodsNumber reads back.
        ShoppingCartDb.getInstance().updateQuantity(goods.getProductID(), value);
    }

    /** Puts a product in the local cart with a quantity. */
    public static void addGoodToCart(String productId, String number) {
        ShoppingCartDb.getInstance().addItem(productId, number);
    }

    /** Takes a product out of the local cart. */
    public static void delGood(String productId) {
        ShoppingCartDb.getInstance().removeItem(productId);
    }

    /** How many products the local cart holds. */
    public static int getGoodsCount() {
        return ShoppingCartDb.getInstance().getCount();
    }
}
