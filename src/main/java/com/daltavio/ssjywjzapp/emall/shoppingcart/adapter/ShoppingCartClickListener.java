/*
 * Routes every click from the cart's group rows, goods rows and bottom bar through one switch on
 * the view id, reading positions or goods objects from view tags set by
 * ShoppingCartExpandableAdapter. Selection, quantity and edit clicks change the adapter's
 * shoppingCartList, mostly through ShoppingCartBiz, then report to the adapter's listener and
 * redraw. Delete opens the adapter's confirm dialog. Settle builds an order JSON from the selected
 * goods and sends it to WXAppService.AddOrders. On success it opens ConfirmOrderActivity with the
 * new order id, the total, and the goods ids and counts collected in the adapter's lists.
 */
package com.daltavio.ssjywjzapp.emall.shoppingcart.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.easeui.common.WXLoginInfo;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.bean.WXAppService;
import com.daltavio.ssjywjzapp.emall.ConfirmOrderActivity;
import com.daltavio.ssjywjzapp.emall.shoppingcart.biz.ShoppingCartBiz;
import com.daltavio.ssjywjzapp.emall.shoppingcart.util.ToastUtil;
import com.daltavio.ssjywjzapp.emall.shoppingcart.model.ShoppingCartBean;
import com.daltavio.ssjywjzapp.helper.JsonUtil;
import com.daltavio.ssjywjzapp.utils.TastyToaster;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ShoppingCartClickListener implements View.OnClickListener {

    final ShoppingCartExpandableAdapter adapter;

    ShoppingCartClickListener(ShoppingCartExpandableAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int i;
        switch (v.getId()) {
            case R.id.ivCheckGroup:
                // The group check tag holds the group position as an Integer set in getGroupView;
                // String.valueOf and then parseInt turn it back into an int.
                int tagGroup = Integer.parseInt(String.valueOf(v.getTag()));
                // selectGroup returns the new all-selected flag, which notifySelectChanged passes
                // on before the totals and the list are refreshed.
                this.adapter.allSelected = ShoppingCartBiz.selectGroup(this.adapter.shoppingCartList, tagGroup);
                this.adapter.notifySelectChanged();
                this.adapter.notifyCountChanged();
                this.adapter.notifyDataSetChanged();
                return;
            case R.id.ivCheckGood:
                // The goods check tag is "group,child", so "1,3" means goods 3 of group 1; a tag
                // without a comma does nothing.
                String tag = String.valueOf(v.getTag());
                if (tag.contains(",")) {
                    String[] split = tag.split(",");
                    int group = Integer.parseInt(split[0]);
                    int child = Integer.parseInt(split[1]);
                    this.adapter.allSelected = ShoppingCartBiz.selectOne(this.adapter.shoppingCartList, group, child);
                    this.adapter.notifySelectChanged();
                    this.adapter.notifyCountChanged();
                    this.adapter.notifyDataSetChanged();
                    return;
                }
                return;
            case R.id.ivAdd:
                // The quantity view is looked up through the clicked button's parent, so tvNum2
                // must sit in the same parent as ivAdd; its text and the limit must both parse as
                // integers.
                TextView tvNum = ((View) v.getParent()).findViewById(R.id.tvNum2);
                // the limit belongs to the clicked goods, not to the last bound row
                String limitNumber = ((ShoppingCartBean.Goods) v.getTag()).getLimitNumber();
                // Example: with quantity 2 and limit 3 the add goes ahead; at quantity 3 the toast
                // shows the limit instead.
                if (Integer.parseInt(tvNum.getText().toString()) < Integer.parseInt(limitNumber)) {
                    ShoppingCartBiz.addOrReduceGoodsNum(true, (ShoppingCartBean.Goods) v.getTag(), tvNum);
                    this.adapter.notifyCountChanged();
                } else
                    ToastUtil.getInstance().show("此商品每人仅可兑换" + limitNumber + "份");
                return;
            case R.id.ivReduce:
                // No limit check is made here before the decrease; addOrReduceGoodsNum gets the
                // goods from the tag and its quantity view.
                ShoppingCartBiz.addOrReduceGoodsNum(false, (ShoppingCartBean.Goods) v.getTag(), (TextView) ((View) v.getParent()).findViewById(R.id.tvNum2));
                this.adapter.notifyCountChanged();
                return;
            case R.id.tvDel:
                // Uses the same "group,child" tag format as the goods check; removal happens only
                // when the dialog's confirm button is pressed.
                String tag2 = String.valueOf(v.getTag());
                if (tag2.contains(",")) {
                    String[] split2 = tag2.split(",");
                    int group2 = Integer.parseInt(split2[0]);
                    int child2 = Integer.parseInt(split2[1]);
                    this.adapter.showDeleteDialog(group2, child2);
                    return;
                }
                return;
            case R.id.tvEdit:
                // Toggles the group's editing flag and copies the same value to each of its goods,
                // so every row of that group switches between the info and edit layouts on redraw.
                int tagGroup1 = Integer.parseInt(String.valueOf(v.getTag()));
                boolean z = !this.adapter.shoppingCartList.get(tagGroup1).isEditing();
                this.adapter.shoppingCartList.get(tagGroup1).setIsEditing(z);
                for (i = 0; i < this.adapter.shoppingCartList.get(tagGroup1).getGoods().size(); i++) {
                    this.adapter.shoppingCartList.get(tagGroup1).getGoods().get(i).setIsEditing(z);
                }
                this.adapter.notifyDataSetChanged();
                return;
            case R.id.ivSelectAll:
                // selectAll receives the current flag and the clicked ImageView, and its result
                // becomes the adapter's new flag.
                this.adapter.allSelected = ShoppingCartBiz.selectAll(this.adapter.shoppingCartList, this.adapter.allSelected, (ImageView) v);
                this.adapter.notifyCountChanged();
                this.adapter.notifyDataSetChanged();
                return;
            case R.id.btnSettle:
                // Without any selected goods only a toast appears and no order is sent.
                if (!ShoppingCartBiz.hasSelectedGoods(this.adapter.shoppingCartList)) {
                    TastyToaster.showToast(this.adapter.context, "亲，先选择商品！",
                            Toast.LENGTH_SHORT, 3);
                    return;
                }

                // Both lists are reused across settle clicks and handed to the next screen, so
                // they are emptied first.
                this.adapter.goodsIds.clear();
                this.adapter.goodsNumbers.clear();

                JSONArray orderItemsArray = new JSONArray();
                for (int groupPos = 0; groupPos < this.adapter.shoppingCartList.size(); groupPos++) {
                    for (int childPos = 0; childPos < this.adapter.shoppingCartList.get(
                            groupPos).getGoods().size(); childPos++) {
                        if (this.adapter.shoppingCartList.get(groupPos).getGoods().get(childPos
                        ).isChildSelected()) {
                            this.adapter.shoppingCartList.get(groupPos).getGoods().get(childPos
                            ).setGoodsNumber(this.adapter.shoppingCartList.get(groupPos).getGoods().get(childPos).getGoodsNumber());
                            // Each selected goods becomes a JSON object built from its bean, with
                            // "price" copied to "score" and "mkPrice" copied to "price". For
                            // example, price 50 and mkPrice 12 become score 50 and price 12. If
                            // either key is missing, the exception is printed and the object is
                            // sent unchanged.
                            JSONObject orderItemsObject = JsonUtil.beanToJson(this.adapter.shoppingCartList.get(groupPos).getGoods().get(childPos));
                            try {
                                String score = orderItemsObject.getString("price");
                                String mkPrice = orderItemsObject.getString("mkPrice");
                                orderItemsObject.put("score", score);
                                orderItemsObject.put("price", mkPrice);

                            } catch (JSONException e) {

                                e.printStackTrace();
                            }
                            // goodsIds and goodsNumbers are filled in the same order as
                            // orderItemsArray, so index i in each list refers to the same goods.
                            String goodsID = this.adapter.shoppingCartList.get(groupPos).getGoods().get(childPos
                            ).getGoodsID();
                            this.adapter.goodsIds.add(goodsID);

                            String numbers = this.adapter.shoppingCartList.get(groupPos).getGoods().get(childPos
                            ).getGoodsNumber();
                            this.adapter.goodsNumbers.add(numbers);

                            orderItemsArray.put(orderItemsObject);
                        }
                    }
                }
                JSONObject ordersObject = new JSONObject();
                // The order carries the items plus the user id and HX user name read from
                // WXLoginInfo.
                WXLoginInfo loginInfo = new WXLoginInfo();
                try {
                    ordersObject.put("OrdersItems", orderItemsArray);
                    ordersObject.put("userId", loginInfo.getId());
                    ordersObject.put("HXUserName", loginInfo.getHxusername());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The totals are computed before the request is sent; element 1 is passed on as
                // totalScore.
                String[] shoppingCount = ShoppingCartBiz.getShoppingCount(this.adapter.shoppingCartList);
                ServiceStatus serviceStatus = new WXAppService().AddOrders(String.valueOf(ordersObject));
                // Only a positive status opens the confirm screen; zero or a negative status shows
                // the service's message instead.
                if (serviceStatus.getStatus() > 0) {
                    JSONObject jsonData = serviceStatus.getMsgJsonObject();
                    try {
                        // If the response has no ordersId, the exception is printed and no screen
                        // opens.
                        String ordersId = jsonData.getString("ordersId");
                        Intent intent = new Intent(this.adapter.context, ConfirmOrderActivity.class);
                        Bundle B = new Bundle();
                        B.putString("ordersId", ordersId);
                        B.putString("totalScore", shoppingCount[1]);
                        B.putStringArrayList("goodsList", this.adapter.goodsIds);
                        B.putStringArrayList("numbersPreList", this.adapter.goodsNumbers);
                        intent.putExtras(B);
                        this.adapter.context.startActivity(intent);
                    } catch (JSONException e) {

                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.getInstance().show(serviceStatus.getMsg());
                    return;
                }
                return;
            default:
        }

    }
}
