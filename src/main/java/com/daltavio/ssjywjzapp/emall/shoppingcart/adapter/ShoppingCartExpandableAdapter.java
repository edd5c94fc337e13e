/*
 * Shows the cart as an expandable list, with one group per merchant and one child row per goods,
 * backed by shoppingCartList. Row views are recycled through view holders. Each bind writes the
 * bean's values and tags into the views and hands every clickable view the one shared
 * ShoppingCartClickListener. That listener reads the tags and calls back into this adapter's
 * package-private fields and methods. After a change, notifyCountChanged and notifySelectChanged
 * report totals and the all-selected flag to the registered OnShoppingCartChangeListener, and
 * removeChild drops goods and any group left empty.
 */
package com.daltavio.ssjywjzapp.emall.shoppingcart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.common.Dict;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.emall.shoppingcart.biz.OnShoppingCartChangeListener;
import com.daltavio.ssjywjzapp.emall.shoppingcart.biz.ShoppingCartBiz;
import com.daltavio.ssjywjzapp.emall.shoppingcart.dialog.AlertDialog2;
import com.daltavio.ssjywjzapp.emall.shoppingcart.model.ShoppingCartBean;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Each group's getGoods list supplies its child rows; positions in both lists are what the
     * view tags and the delete dialog refer to.
     */
    List<ShoppingCartBean> shoppingCartList = new ArrayList<>();
    Context context;
    // 商品总选择标志
    boolean allSelected = false;

    private OnShoppingCartChangeListener listener;
    /**
     * Overwritten by each getChildView call with the limit of the goods just bound.
     */
    String limitNumber;

    /**
     * Filled by the settle click with the ids and counts of the selected goods, in list order,
     * then passed to the confirm screen.
     */
    ArrayList<String> goodsIds = new ArrayList<>();
    ArrayList<String> goodsNumbers = new ArrayList<>();
    View.OnClickListener clickListener;

    public ShoppingCartExpandableAdapter(Context context) {
        super();
        // The listener is built with this adapter and shared by every row view.
        this.clickListener = new ShoppingCartClickListener(this);
        this.context = context;
    }

    /**
     * bind and refresh data
     */
    public void setShoppingCartList(List<ShoppingCartBean> alist) {
        // The given list is kept by reference, so the adapter's later edits also change the
        // caller's list; totals are reported right away.
        this.shoppingCartList = alist;
        notifyCountChanged();
    }

    /**
     * Until a listener is set, notifySelectChanged and notifyCountChanged send nothing.
     */
    public void setOnShoppingCartChangeListener(OnShoppingCartChangeListener listener) {
        this.listener = listener;
    }

    public View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    @Override
    public int getGroupCount() {
        return this.shoppingCartList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this.shoppingCartList.get(groupPosition).getGoods().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.shoppingCartList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return this.shoppingCartList.get(groupPosition).getGoods().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds returns false, so ids shift when rows are
        // removed.
        return (long) groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return (long) childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        // A newly inflated view stores its holder in its tag, and a recycled view gets the holder
        // back from there, so each view keeps one holder.
        if (convertView == null) {
            groupViewHolder = new GroupViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_elv_group_test, parent, false);
            groupViewHolder.shopNameText = convertView.findViewById(R.id.tvShopNameGroup);
            groupViewHolder.editText = convertView.findViewById(R.id.tvEdit);
            groupViewHolder.checkImage = convertView.findViewById(R.id.ivCheckGroup);
            groupViewHolder.arrowImage = convertView.findViewById(R.id.imageView2);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        groupViewHolder.shopNameText.setText(this.shoppingCartList.get(groupPosition).getMerchantName());
        boolean groupSelected = this.shoppingCartList.get(groupPosition).isGroupSelected();
        ShoppingCartBiz.checkItem(groupSelected, groupViewHolder.checkImage);
        // The label switches between two texts according to the group's editing flag, which the
        // tvEdit click toggles.
        if (this.shoppingCartList.get(groupPosition).isEditing()) {
            groupViewHolder.editText.setText("完成");
        } else {
            groupViewHolder.editText.setText("编辑");
        }
        // The check image and edit text carry the group position as their tag, which the click
        // listener parses. The shop name gets no tag, and its id reaches only the listener's
        // default case.
        groupViewHolder.checkImage.setTag(groupPosition);
        groupViewHolder.checkImage.setOnClickListener(this.clickListener);
        groupViewHolder.arrowImage.setImageResource(R.drawable.app_update);
        groupViewHolder.editText.setTag(groupPosition);
        groupViewHolder.editText.setOnClickListener(this.clickListener);
        groupViewHolder.shopNameText.setOnClickListener(this.clickListener);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            childViewHolder = new ChildViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_elv_child_test, parent, false);
            childViewHolder.nameText = convertView.findViewById(R.id.tvItemChild);
            childViewHolder.limitPerText = convertView.findViewById(R.id.tvLimitPer);
            childViewHolder.stockText = convertView.findViewById(R.id.tv_stock);
            childViewHolder.dayRemainText = convertView.findViewById(R.id.tv_day_remain);

            childViewHolder.goodsImage = convertView.findViewById(R.id.ivGoods);
            childViewHolder.deleteText = convertView.findViewById(R.id.tvDel);
            childViewHolder.checkImage = convertView.findViewById(R.id.ivCheckGood);
            childViewHolder.editLayout = convertView.findViewById(R.id.rlEditStatus);
            childViewHolder.infoLayout = convertView.findViewById(R.id.llGoodInfo);
            childViewHolder.addImage = convertView.findViewById(R.id.ivAdd);
            childViewHolder.reduceImage = convertView.findViewById(R.id.ivReduce);
            childViewHolder.paramText = convertView.findViewById(R.id.tvGoodsParam);
            childViewHolder.priceText = convertView.findViewById(R.id.tvPriceNew);
            childViewHolder.oldPriceText = convertView.findViewById(R.id.tvPriceOld);
            childViewHolder.oldPriceText.getPaint().setFlags(16);
            childViewHolder.numText = convertView.findViewById(R.id.tvNum);
            childViewHolder.quantityText = convertView.findViewById(R.id.tvNum2);
            childViewHolder.idText = convertView.findViewById(R.id.Id);
            childViewHolder.detailIdText = convertView.findViewById(R.id.ShoppingCartDetailId);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // Every value is written again on each call, because a recycled view may still show
        // another row's data.
        final ShoppingCartBean.Goods good = this.shoppingCartList.get(groupPosition).getGoods().get(childPosition);
        boolean childSelected = good.isChildSelected();
        boolean isEditing = good.isEditing();
        String score = good.getPrice() + "学分";
        String price = "¥" + good.getMkPrice();
        String goodsNumber = good.getGoodsNumber();
        String pdtDesc = good.getPdtDesc();
        this.limitNumber = good.getLimitNumber();
        final String stock=good.getStock();
        final String dayRemainNumber=good.getDayRemainNumber();

        String goodsName = good.getGoodsName();

        String id = good.getId();
        String shoppingCartDetailId = good.getShoppingCartDetailId();

        // Check and delete tags are "group,child", for example "0,2", while add and reduce carry
        // the Goods object itself, which the listener casts back.
        childViewHolder.checkImage.setTag(groupPosition + "," + childPosition);

        // The image path is the base URL plus "/" plus the goods logo; Glide shows image_hint
        // until the image loads and center-crops it.
        Glide.with(context).load(Dict.AppCenterStringUrl+"/" + this.shoppingCartList.get(groupPosition).getGoods().get(childPosition).getGoodsLogo()).placeholder(R.drawable.image_hint).centerCrop().into(childViewHolder.goodsImage);

        childViewHolder.nameText.setText(goodsName);
        childViewHolder.priceText.setText(score);
        childViewHolder.oldPriceText.setText(price);
        // numText shows the count as "X n", while quantityText holds the plain number that add and
        // reduce read.
        childViewHolder.numText.setText("X " + goodsNumber);
        childViewHolder.quantityText.setText(goodsNumber);
        childViewHolder.paramText.setText(pdtDesc);
        childViewHolder.limitPerText.setText(limitNumber);
        childViewHolder.stockText.setText(stock);
        childViewHolder.dayRemainText.setText(dayRemainNumber);

        childViewHolder.idText.setText(id);
        childViewHolder.detailIdText.setText(shoppingCartDetailId);
        childViewHolder.addImage.setTag(good);
        childViewHolder.reduceImage.setTag(good);
        childViewHolder.deleteText.setTag(groupPosition + "," + childPosition);
        childViewHolder.deleteText.setTag(groupPosition + "," + childPosition);
        ShoppingCartBiz.checkItem(childSelected, childViewHolder.checkImage);
        // Exactly one of the info and edit layouts is visible, chosen by the goods' editing flag.
        if (isEditing) {
            childViewHolder.infoLayout.setVisibility(View.GONE);
            childViewHolder.editLayout.setVisibility(View.VISIBLE);
        } else {
            childViewHolder.infoLayout.setVisibility(View.VISIBLE);
            childViewHolder.editLayout.setVisibility(View.GONE);
        }
        childViewHolder.checkImage.setOnClickListener(this.clickListener);
        childViewHolder.deleteText.setOnClickListener(this.clickListener);
        childViewHolder.addImage.setOnClickListener(this.clickListener);
        childViewHolder.reduceImage.setOnClickListener(this.clickListener);
        // The info layout's id has no case in the click listener, so its clicks reach only the
        // default branch.
        childViewHolder.infoLayout.setOnClickListener(this.clickListener);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable, so clicks are handled only by the views wired above.
        return false;
    }

    /**
     * 选择商品状态发生变化时 通知全选状态
     */
    final void notifySelectChanged() {
        // Reports allSelected as last set by a click handler.
        if (listener != null)
            listener.onSelectItem(allSelected);
    }


    /**
     * 刷新左下合计信息
     */
    final void notifyCountChanged() {
        // Elements 0 and 1 of the result go to onDataChange; if there is no listener or the array
        // is null, nothing is sent.
        String[] counts = ShoppingCartBiz.getShoppingCount(this.shoppingCartList);
        if (listener != null && counts != null) {
            listener.onDataChange(counts[0], counts[1]);
        }
    }

    /**
     * Holders cache the views found once per inflated layout, so binding skips repeated
     * findViewById calls.
     */
    class GroupViewHolder {
        TextView shopNameText;
        TextView editText;
        ImageView checkImage;
        ImageView arrowImage;
    }

    class ChildViewHolder {
        TextView nameText;
        TextView limitPerText;
        TextView stockText;
        TextView dayRemainText;

        ImageView goodsImage;
        TextView deleteText;
        ImageView checkImage;
        LinearLayout infoLayout;
        RelativeLayout editLayout;
        ImageView addImage;
        ImageView reduceImage;
        TextView paramText;
        TextView priceText;
        TextView oldPriceText;
        TextView numText;
        TextView quantityText;
        TextView idText;
        TextView detailIdText;
    }

    /****************************************
     * 以下为功能性方法封装
     ****************************************/

    /**
     * 删除对话框
     */
    final void showDeleteDialog(final int groupPosition, final int childPosition) {
        // show runs before setListener; this works because the listener is read only when a button
        // is clicked.
        AlertDialog2 dialog = new AlertDialog2(this.context, "温馨提示", "确认从购物车中移除该商品吗?", "取消", "确定");
        dialog.show();
        dialog.setListener(new DeleteConfirmListener(this, dialog, groupPosition, childPosition));
    }

    final void removeChild(int groupPosition, int childPosition) {
        // Removing the last goods of a group also removes the group, which shifts later groups
        // down. For example, emptying group 1 of 3 makes the old group 2 the new group 1.
        this.shoppingCartList.get(groupPosition).getGoods().remove(childPosition);
        if (this.shoppingCartList.get(groupPosition).getGoods().size() == 0) {
            this.shoppingCartList.remove(groupPosition);
        }
        // Redraws the list at once; reporting the totals is left to the caller.
        notifyDataSetChanged();
    }

}
