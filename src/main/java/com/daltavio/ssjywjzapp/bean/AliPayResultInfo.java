/*
 * A read-only mapping of Alipay's payment result; the snake_case field names mirror its keys. The
 * nested class carries the merchant order number, Alipay's trade number and the amount.
 */
package com.daltavio.ssjywjzapp.bean;

/**
 * The result Alipay hands back after a payment, as JSON.
 */
public class AliPayResultInfo {
    private TradeAppPayResponse alipay_trade_app_pay_response;

    public TradeAppPayResponse getAlipay_trade_app_pay_response() {
        return alipay_trade_app_pay_response;
    }

    /** The trade part of the result. */
    public static class TradeAppPayResponse {
        private String out_trade_no;
        private String trade_no;
        /**
         * The amount is kept as text and is not parsed to a number here.
         */
        private String total_amount;

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public String getTrade_no() {
            return trade_no;
        }

        public String getTotal_amount() {
            return total_amount;
        }
    }
}
