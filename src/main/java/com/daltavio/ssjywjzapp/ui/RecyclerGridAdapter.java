/*
 * Shows a draggable grid of column names, each cell a title plus an icon chosen by its name, and
 * opens a column's screen on request. The constructor copies the stored name list once. Every
 * later read, swap and removal works on that copy, and each swap writes the whole new order back
 * through ItemListStore. Cell height is read from the "gridHeight" preference every time a cell is
 * created. openColumn checks connectivity first, then starts either the all-columns screen or a
 * column screen that carries the name and the id from getColumnId.
 */
package com.daltavio.ssjywjzapp.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.emall.shoppingcart.util.ToastUtil;
import com.daltavio.ssjywjzapp.helper.ItemTouchAdapter;
import com.daltavio.ssjywjzapp.helper.ItemTouchViewHolder;
import com.daltavio.ssjywjzapp.helper.OnStartDragListener;
import com.daltavio.ssjywjzapp.utils.ItemListStore;
import com.daltavio.ssjywjzapp.utils.SharedPrefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecyclerGridAdapter extends RecyclerView.Adapter<RecyclerGridAdapter.ItemViewHolder> implements ItemTouchAdapter {

    /**
     * Working copy of the names in display order. RecyclerView positions index straight into it,
     * so it should change only together with the matching notify call.
     */
    private final List<String> columnNames = new ArrayList<>();
    final OnStartDragListener dragListener;

    /**
     * Used for preferences, the name store, connectivity and starting activities. It may not be an
     * Activity, and starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
     * which the intents below add.
     */
    private Context context;

    public RecyclerGridAdapter(Context context, OnStartDragListener dragListener) {
        this.dragListener = dragListener;
        this.context = context;
        List<String> list= ItemListStore.loadItemNames(context, false);
        // List.remove(Object) drops only the first entry equal to 其他栏目, so the grid shows that
        // entry only if the store holds it more than once.
        list.remove("其他栏目");
        this.columnNames.addAll(list);
    }


    /**
     * Holds the title, icon and root view of one cell; the root view also carries the selection
     * highlight.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder  implements ItemTouchViewHolder {

        public final TextView titleView;
        public final ImageView iconView;
        public final View rootView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.image_button_title);
            iconView = itemView.findViewById(R.id.image_button_image);
            rootView = itemView;
        }

        @Override
        public void onItemSelected() {
            rootView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            // 0 is fully transparent in ARGB, so clearing removes the grey rather than painting a
            // new colour.
            rootView.setBackgroundColor(0);
        }

    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

         return createItemView(parent, viewType);
    }

    /**
     * Inflating against the parent with attachToRoot false gives the view the parent's layout
     * params without adding it. The cast holds only when the RecyclerView uses a
     * GridLayoutManager.
     */
    public ItemViewHolder createItemView(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_text_button, parent, false);
        String gridHeight = SharedPrefs.getString2(context, "gridHeight","50");
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams)itemView.getLayoutParams();
        // LayoutParams height is in pixels, so the default "50" gives a 50-pixel cell; a
        // non-numeric preference makes parseInt throw NumberFormatException.
        layoutParams.height = Integer.parseInt(gridHeight);
        itemView.setLayoutParams(layoutParams);
        return new ItemViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {

        bindItemView(holder, position);

    }



    public void bindItemView(final ItemViewHolder holder, final int position) {


        holder.titleView.setText(columnNames.get(position).toString());
        // The icon is chosen from the text just set, so it follows the name. A name with no case,
        // such as 父母学堂, leaves the ImageView's current drawable unchanged.
        switch (holder.titleView.getText().toString()) {
            case "特别报道":
                holder.iconView.setImageResource(R.drawable.var_btn_1);
                break;
            case "专家在线":
                holder.iconView.setImageResource(R.drawable.var_btn_6);
                break;
            case "关爱行动":
                holder.iconView.setImageResource(R.drawable.var_btn_7);
                break;
            case "州市动态":
                holder.iconView.setImageResource(R.drawable.var_btn_5);
                break;
            case "家庭百科":
                holder.iconView.setImageResource(R.drawable.var_btn_0);
                break;
            case "名师名校":
                holder.iconView.setImageResource(R.drawable.var_btn_8);
                break;
            case "视频课程":
                holder.iconView.setImageResource(R.drawable.var_btn_2);
                break;
            case "学生广角":
                holder.iconView.setImageResource(R.drawable.var_btn_9);
                break;
            case "艺术教育":
                holder.iconView.setImageResource(R.drawable.var_btn_10);
                break;
            case "新闻视点":
                holder.iconView.setImageResource(R.drawable.var_btn_4);
                break;
            default:
                break;
        }


        // New listener objects are created on every bind and replace the ones left from the
        // holder's previous position.
        holder.rootView.setOnTouchListener(new ItemTouchListener(this, holder));

        holder.rootView.setOnClickListener(new ItemClickListener(this, holder));


    }


    @Override
    public void onItemDismiss(int position) {
        // Removes by index and notifies the RecyclerView; this step does not rewrite the order
        // kept in ItemListStore.
        columnNames.remove(position);
        notifyItemRemoved(position);
    }


    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {

        // Exchanges two entries rather than shifting the ones between them: a 0→2 call turns
        // [A,B,C] into [C,B,A], not [B,C,A].
        Collections.swap(columnNames, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        // Saves the full list after every swap, so the stored order matches the grid at each step
        // of a drag.
        ItemListStore.saveItemNames(context, columnNames);
        return true;
    }




    @Override
    public int getItemCount() {
        return columnNames.size();
    }


    /**
     * Maps a column name to the id passed to ColumnItemActivity. Any name without a case, the
     * empty string included, gets the same id as 专家在线.
     */
    private String getColumnId(String columnName)
    {
        String columnId="";
        switch (columnName) {
            case"视频课程":
                columnId = "4efc2fd73adb44ba8c9d15792fcf7835";
                break;
            case "名师名校":
                columnId = "ab6f9a207e8847b3a6ff8dae028e0ae6";
                break;
            case "艺术教育":
                columnId = "4794dd1264034eda9027ddf8f37bf15e";
                break;
            case "家庭百科":
                columnId = "dce18bf2bc414474a61a26517ebbd2a9";
                break;
            case "父母学堂":
                columnId = "3d706d7793c24eb7bf35477546cadbb3";
                break;
            case"学生广角":
                columnId = "998a8193eaa64c4e849186c2c7a8da16";
                break;
            case "特别报道":
                columnId = "a335519007b248d0ae270616ad2b359a";
                break;
            case "新闻视点":
                columnId = "925b813f45a5464393ff4f19c4a1ecbd";
                break;
            case "州市动态":
                columnId = "23e3b7df6d3a4d8cb22e3a9b595193a3";
                break;
            case "专家在线":
                columnId = "cbe636fb949647b39165d84bb04796d4";
                break;
            case "关爱行动":
                columnId = "be542efe9b7d4c56a11adb8e1ffe07f4";
                break;
            default:
                columnId = "cbe636fb949647b39165d84bb04796d4";
                break;
        }

        return columnId;
    }
    /**
     * When offline it only shows a toast and starts nothing. Otherwise 其他栏目 opens
     * AllColumnsActivity with no extras, and any other name opens ColumnItemActivity with the name
     * and its id.
     */
    void openColumn(String columnName) {
        if (!isNetworkAvailable()) {
            ToastUtil.getInstance()
                    .show("糟糕，我连不上网络，请稍后再试!");

        } else {
            switch (columnName) {
                case "其他栏目":
                    Intent intent = new Intent(context, AllColumnsActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                default:
                    //用intent传值
                    Intent intent2 = new Intent(context, ColumnItemActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("columnName", columnName);
                    bundle.putString("columnId", getColumnId(columnName));
                    intent2.putExtras(bundle);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent2);
                    break;
            }
        }
    }
    /**
     * getActiveNetworkInfo returns null when no network is active. Both that case and a network
     * that exists but is not connected count as unavailable.
     */
    private boolean isNetworkAvailable() {

        Context context = this.context;
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (null == info || !info.isConnected()) {
            return false;
        }

        return true;
    }

}
