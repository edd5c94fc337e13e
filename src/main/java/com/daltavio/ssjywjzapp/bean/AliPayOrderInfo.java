/*
 * With no setter, orderInfo can be filled only by reflection, as a JSON mapper does.
 */
package com.daltavio.ssjywjzapp.bean;

/**
 * The signed order string the server makes for an Alipay payment.
 */
public class AliPayOrderInfo {
    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }
}
