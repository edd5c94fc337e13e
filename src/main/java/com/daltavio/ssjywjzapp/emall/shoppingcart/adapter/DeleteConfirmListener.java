/*
 * Handles the two buttons of the delete-confirmation dialog for one cart row. Cancel only closes
 * the dialog. Confirm asks WXAppService to delete the row's cart detail on the server. Unless that
 * call reports a negative status, it also removes the goods through ShoppingCartBiz and from the
 * adapter's list, then refreshes the totals and the list.
 */
package com.daltavio.ssjywjzapp.emall.shoppingcart.adapter;

import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.bean.WXAppService;
import com.daltavio.ssjywjzapp.emall.shoppingcart.biz.ShoppingCartBiz;
import com.daltavio.ssjywjzapp.emall.shoppingcart.dialog.AlertDialog2;
import com.daltavio.ssjywjzapp.emall.shoppingcart.model.ShoppingCartBean;

class DeleteConfirmListener implements AlertDialog2.ButtonListener {
    final ShoppingCartExpandableAdapter adapter;
    final AlertDialog2 dialog;
    final int groupPosition;
    final int childPosition;

    /**
     * The positions are taken when the dialog opens and are used as indexes into shoppingCartList
     * at confirm time, so the list must not change in between.
     */
    DeleteConfirmListener(ShoppingCartExpandableAdapter adapter, AlertDialog2 dialog, int groupPosition, int childPosition) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }

    @Override
    public void onConfirm() {
        String good = ((ShoppingCartBean.Goods) adapter.shoppingCartList.get(groupPosition).getGoods().get(childPosition
        )).getProductID();
        String shoppingCartDetailId = ((ShoppingCartBean.Goods) adapter.shoppingCartList.get(groupPosition).getGoods().get(childPosition
        )).getShoppingCartDetailId();

        // A negative status only closes the dialog and leaves the list and totals as they were;
        // zero or positive counts as success.
        ServiceStatus serviceStatus = new WXAppService().DelShoppingCartDetail(shoppingCartDetailId);
        if (serviceStatus.getStatus() < 0)
            dialog.dismiss();
        else {
            ShoppingCartBiz.delGood(good);
            // The row is removed before notifyCountChanged runs, so the reported totals no longer
            // include the deleted goods.
            adapter.removeChild(groupPosition, childPosition);
            adapter.notifyCountChanged();
            adapter.notifyDataSetChanged();
            dialog.dismiss();
        }
    }
}
