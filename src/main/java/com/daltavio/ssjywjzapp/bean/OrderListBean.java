/*
 * Holds an order history reply in three levels: an int status and a list of OrderBean entries,
 * where each order holds courier details and a list of OldOrderDetailBean lines for its goods. All
 * state is set and read through plain getters and setters, with no checks, totals or conversions.
 * Unlike the goods beans, some numeric fields here are ints, so they read as 0 rather than null
 * when never set.
 */
package com.daltavio.ssjywjzapp.bean;

import java.util.List;

public class OrderListBean {


    /**
     * Stays 0 until set. This class draws no conclusion from it.
     */
    private int status;
    /**
     * Null when never set. The getter returns this same list object, not a copy.
     */
    private List<OrderBean> list;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<OrderBean> getList() {
        return list;
    }

    public void setList(List<OrderBean> list) {
        this.list = list;
    }

    /**
     * One order. Its lines sit in OldOrderDetail, so visiting every goods line means a loop over
     * orders with a nested loop over each order's lines.
     */
    public static class OrderBean {

        private String OrdersId;
        private String CreateTime;
        /**
         * An int, so an order whose type was never set reads as 0 and cannot be told apart from a
         * stored 0.
         */
        private int OrdersType;
        private String CourierId;
        /**
         * Courier price and number stay text. Parse the price before using it in any total.
         */
        private String CourierPrice;
        private String CourierNumber;
        /**
         * Null when never set, as opposed to an empty list. Check for null before looping.
         */
        private List<OldOrderDetailBean> OldOrderDetail;

        public String getOrdersId() {
            return OrdersId;
        }

        public void setOrdersId(String OrdersId) {
            this.OrdersId = OrdersId;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public int getOrdersType() {
            return OrdersType;
        }

        public void setOrdersType(int OrdersType) {
            this.OrdersType = OrdersType;
        }

        public String getCourierId() {
            return CourierId;
        }

        public void setCourierId(String CourierId) {
            this.CourierId = CourierId;
        }

        public String getCourierPrice() {
            return CourierPrice;
        }

        public void setCourierPrice(String CourierPrice) {
            this.CourierPrice = CourierPrice;
        }

        public String getCourierNumber() {
            return CourierNumber;
        }

        public void setCourierNumber(String CourierNumber) {
            this.CourierNumber = CourierNumber;
        }

        public List<OldOrderDetailBean> getOldOrderDetail() {
            return OldOrderDetail;
        }

        public void setOldOrderDetail(List<OldOrderDetailBean> OldOrderDetail) {
            this.OldOrderDetail = OldOrderDetail;
        }

        /**
         * One goods line in an order. Score and ParcelSpace are ints, while the other fields are
         * strings.
         */
        public static class OldOrderDetailBean {

            private String OrderDetailId;
            private String GoodsId;
            private String Name;
            private String GoodsInfo;
            /**
             * An int, unlike the String Score in GoodsInfos and GoodsList, so moving values
             * between these beans needs Integer.parseInt or String.valueOf.
             */
            private int Score;
            /**
             * Text, so parse it before any arithmetic with the int fields beside it.
             */
            private String GoodsNumber;
            private String TitlePic;
            /**
             * An int here, while ListenedVoice keeps ParcelSpace as a String.
             */
            private int ParcelSpace;

            public String getOrderDetailId() {
                return OrderDetailId;
            }

            public void setOrderDetailId(String OrderDetailId) {
                this.OrderDetailId = OrderDetailId;
            }

            public String getGoodsId() {
                return GoodsId;
            }

            public void setGoodsId(String GoodsId) {
                this.GoodsId = GoodsId;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getGoodsInfo() {
                return GoodsInfo;
            }

            public void setGoodsInfo(String GoodsInfo) {
                this.GoodsInfo = GoodsInfo;
            }

            public int getScore() {
                return Score;
            }

            public void setScore(int Score) {
                this.Score = Score;
            }

            public String getGoodsNumber() {
                return GoodsNumber;
            }

            public void setGoodsNumber(String GoodsNumber) {
                this.GoodsNumber = GoodsNumber;
            }

            public String getTitlePic() {
                return TitlePic;
            }

            public void setTitlePic(String TitlePic) {
                this.TitlePic = TitlePic;
            }

            public int getParcelSpace() {
                return ParcelSpace;
            }

            public void setParcelSpace(int ParcelSpace) {
                this.ParcelSpace = ParcelSpace;
            }
        }
    }
}
