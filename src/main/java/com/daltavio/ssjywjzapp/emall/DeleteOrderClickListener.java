/*
 * Deletes an order from the order list when its delete control is clicked. Orders of type 6 or 7
 * are refused with a toast. Any other type triggers a blocking DelOrders call on the click thread.
 * A status above 0 removes the row by its stored position and refreshes the adapter. Because
 * position and orderId are fixed at construction, they must still match the adapter's list when
 * the click arrives.
 */
package com.daltavio.ssjywjzapp.emall;

import android.view.View;

import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.bean.WXAppService;
import com.daltavio.ssjywjzapp.emall.shoppingcart.util.ToastUtil;

class DeleteOrderClickListener implements View.OnClickListener {

    //需要它的实例：主用外部实例的相关字段
    final OrderListActivity.OrderAdapter holder;
    //被点击的订单位置
    final int position;
    //要删除的订单Id
    final String orderId;

    DeleteOrderClickListener(OrderListActivity.OrderAdapter holder, int position, String OrdrId) {
        this.holder = holder;
        this.position = position;
        this.orderId = OrdrId;
    }

    /**
     * 删除orderId对应的订单
     */
    @Override
    public void onClick(View v) {
        //类型为6、7的订单不能删除
        if (holder.orders.get(position).getOrdersType() == 6 || holder.orders.get(position).getOrdersType() == 7) {
            ToastUtil.getInstance().show("支付成功的订单不能删除,以便查看！");
        } else {
            WXAppService appService = new WXAppService();
            ServiceStatus status = appService.DelOrders(orderId);
            // A status of 0 counts as failure here, unlike the add-to-cart flow where only
            // negative values fail.
            if(status.getStatus()<=0){
                ToastUtil.getInstance().show("订单删除失败，请重试");
            }else{
                //删除订单成功
                holder.orders.remove(position);
                holder.notifyDataSetChanged();
            }

        }
    }
}
