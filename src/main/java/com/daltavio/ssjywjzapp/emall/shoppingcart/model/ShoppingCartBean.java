/*
 * Holds one cart group and its goods lines along with UI state: each group and each line carry
 * their own selected and editing flags, which ShoppingCartBiz toggles. The quantity is the only
 * value that reaches outside the object. getGoodsNumber falls back to the shared ShoppingCartDb
 * the first time it is read and then keeps the value on the line.
 */
package com.daltavio.ssjywjzapp.emall.shoppingcart.model;

import com.daltavio.ssjywjzapp.emall.shoppingcart.db.ShoppingCartDb;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of the shopping cart (one merchant) with its goods, and whether it is selected or being
 * edited.
 */
public class ShoppingCartBean {

    /**
     * Has no setter, so only reflective reading fills it.
     */
    private String merchantName;
    private boolean isEditing;
    private boolean isGroupSelected;
    /**
     * Starts as an empty list, so a new group can be iterated at once; setGoods stores the given
     * list itself, not a copy.
     */
    private List<Goods> goods = new ArrayList<Goods>();

    public String getMerchantName() {
        return merchantName;
    }

    public boolean isEditing() {
        return isEditing;
    }

    public void setIsEditing(boolean isEditing) {
        this.isEditing = isEditing;
    }

    public boolean isGroupSelected() {
        return isGroupSelected;
    }

    public void setIsGroupSelected(boolean isGroupSelected) {
        this.isGroupSelected = isGroupSelected;
    }

    public List<Goods> getGoods() {
        return goods;
    }

    public void setGoods(ArrayList<Goods> goods) {
        this.goods = goods;
    }

    /**
     * A goods line of the cart. The getters name the JSON keys of the order (JsonUtil.beanToJson):
     * price is the score, mkPrice the market price.
     */
    public static class Goods {

        /**
         * id and goodsID are separate fields, and the local cart is keyed by goodsID, not id.
         */
        private String id;
        private String goodsID;
        private String goodsName;
        private String goodsLogo;
        private String price;
        private String mkPrice;
        private String stock;
        private String limitNumber;
        private String dayRemainNumber;
        /**
         * Has no setter, so only reflective reading fills it.
         */
        private String pdtDesc;
        private String shoppingCartDetailId;
        private String goodsNumber;
        /**
         * UI flags only: they are not saved to the local cart database.
         */
        private boolean isChildSelected;
        private boolean isEditing;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGoodsID() {
            return goodsID;
        }

        public void setGoodsID(String goodsID) {
            this.goodsID = goodsID;
        }

        /** The product kept in the local cart: the goods item. */
        public String getProductID() {
            // Returns goodsID, so the cart key and the goods id can never differ.
            return goodsID;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsLogo() {
            return goodsLogo;
        }

        public void setGoodsLogo(String goodsLogo) {
            this.goodsLogo = goodsLogo;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getMkPrice() {
            return mkPrice;
        }

        public void setMkPrice(String mkPrice) {
            this.mkPrice = mkPrice;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public String getLimitNumber() {
            return limitNumber;
        }

        public void setLimitNumber(String limitNumber) {
            this.limitNumber = limitNumber;
        }

        public String getDayRemainNumber() {
            return dayRemainNumber;
        }

        public void setDayRemainNumber(String dayRemainNumber) {
            this.dayRemainNumber = dayRemainNumber;
        }

        public String getPdtDesc() {
            return pdtDesc;
        }

        public String getShoppingCartDetailId() {
            return shoppingCartDetailId;
        }

        public void setShoppingCartDetailId(String shoppingCartDetailId) {
            this.shoppingCartDetailId = shoppingCartDetailId;
        }

        /** The quantity; until set, the one kept in the local cart ("1" when none). */
        public String getGoodsNumber() {
            // A null quantity triggers one lookup by goodsID, and the result is cached here, so
            // later reads skip the database.
            if (goodsNumber == null) {
                goodsNumber = ShoppingCartDb.getInstance().getQuantity(goodsID);
            }
            return goodsNumber;
        }

        public void setGoodsNumber(String goodsNumber) {
            // Setting null makes the next read look the quantity up in the local cart again.
            this.goodsNumber = goodsNumber;
        }

        public boolean isChildSelected() {
            return isChildSelected;
        }

        public void setIsChildSelected(boolean isChildSelected) {
            this.isChildSelected = isChildSelected;
        }

        public boolean isEditing() {
            return isEditing;
        }

        public void setIsEditing(boolean isEditing) {
            this.isEditing = isEditing;
        }
    }
}
