/*
 * Re-orders a past order. Clicks on orders of type 0 or 5 collect each detail's goods id and
 * quantity plus the sum of their scores, then open ConfirmOrderActivity with the order id and
 * these lists. Clicks on orders of any other type do nothing.
 */
package com.daltavio.ssjywjzapp.emall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.daltavio.ssjywjzapp.bean.OrderListBean;

import java.util.ArrayList;
import java.util.List;

class ReorderClickListener implements View.OnClickListener {

    //需要它的实例：主用外部实例的相关字段
    final OrderListActivity.OrderAdapter holder;
    //被点击的订单位置
    final int position;

    ReorderClickListener(OrderListActivity.OrderAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    /**
     * 立即购买跳转订单确认
     */
    @Override
    public void onClick(View v) {
        // Any type other than 0 or 5 falls into this empty branch, so the click has no effect.
        if (holder.orders.get(position).getOrdersType() != 0 && holder.orders.get(position).getOrdersType() != 5) {
        } else {
            List<String> GoodIdlist = new ArrayList();
            List<String> NmberPerList = new ArrayList();
            int TotalScor = 0;
            // Each element of getOldOrderDetail is cast to OldOrderDetailBean; an element of
            // another type would throw ClassCastException. For details with scores 10 and 20 and
            // quantities "1" and "2", totalScore becomes 30, goodsList holds the two ids and
            // numbersPreList holds "1","2" in the same order.
            for(int i=0;i<holder.orders.get(position).getOldOrderDetail().size();i++){
                int Score = ((OrderListBean.OrderBean.OldOrderDetailBean) holder.orders.get(position).getOldOrderDetail().get(i)).getScore();
                TotalScor = TotalScor+Score;
                String GoodId = ((OrderListBean.OrderBean.OldOrderDetailBean) holder.orders.get(position).getOldOrderDetail().get(i)).getGoodsId();
                GoodIdlist.add(GoodId);
                String GoodNumber = ((OrderListBean.OrderBean.OldOrderDetailBean) holder.orders.get(position).getOldOrderDetail().get(i)).getGoodsNumber();
                NmberPerList.add(GoodNumber);

            }
            Intent intent = new Intent(holder.activity.getApplicationContext(), ConfirmOrderActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("ordersId",holder.orders.get(position).getOrdersId());
            // Passed as a decimal string, for example "30", not as an int extra.
            bundle.putString("totalScore", String.valueOf(TotalScor));
            // The casts hold because both lists were created as ArrayList just above; goodsList
            // and numbersPreList are index-aligned.
            bundle.putStringArrayList("goodsList", (ArrayList<String>) GoodIdlist);
            bundle.putStringArrayList("numbersPreList", (ArrayList<String>) NmberPerList);
            intent.putExtras(bundle);
            holder.activity.startActivity(intent);

        }
    }
}
