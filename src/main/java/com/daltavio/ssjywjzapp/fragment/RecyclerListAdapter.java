/*
 * Shows a grid of column tiles, each a title with an icon chosen by that title, and applies
 * reorder and dismiss callbacks from ItemTouchAdapter to the title list. Each move swaps two
 * entries, notifies the RecyclerView and saves the new order through ItemListStore. Tile height
 * comes from a saved preference read whenever a view holder is created. Touches on a tile's image
 * go to an ItemTouchListener built from the adapter, position and holder.
 */
package com.daltavio.ssjywjzapp.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.helper.ItemTouchAdapter;
import com.daltavio.ssjywjzapp.helper.ItemTouchViewHolder;
import com.daltavio.ssjywjzapp.helper.OnStartDragListener;
import com.daltavio.ssjywjzapp.ui.AllColumnsActivity;
import com.daltavio.ssjywjzapp.utils.ItemListStore;
import com.daltavio.ssjywjzapp.utils.SharedPrefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// bind item data to view holder
public class RecyclerListAdapter extends RecyclerView.Adapter implements
        ItemTouchAdapter {
    /**
     * Column titles in display order; the positions given to binding, dismissal and moves index
     * straight into this list.
     */
    private List<String> items = new ArrayList<>();
    OnStartDragListener itemTouchHelper;
    /**
     * Used to read the tile height, to save the order and to start activities, so it must be set
     * before any of these run.
     */
    Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        bindItemViewHolder((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Every case and the default build the same intent, so any title, listed or not, starts
     * AllColumnsActivity; a null title throws NullPointerException at trim.
     */
    public void openColumnByTitle(String title) {
        // Trimming lets a title with surrounding spaces still match its case.
        switch (title.trim()) {
            case "家庭百科":
                Intent openKnowledge = new Intent(context, AllColumnsActivity.class);
                // NEW_TASK lets startActivity succeed when context is not an Activity, which
                // Android otherwise rejects.
                openKnowledge.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(openKnowledge);
                break;
            case "特别报道":
                Intent reportPage = new Intent(context, AllColumnsActivity.class);
                reportPage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(reportPage);
                break;
            case "视频课程":
                Intent videoPage = new Intent(context, AllColumnsActivity.class);
                videoPage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(videoPage);
                break;
            case "其他栏目":
                Intent otherPage = new Intent(context, AllColumnsActivity.class);
                otherPage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(otherPage);
                break;
            case "新闻视点":
                Intent newViewPage = new Intent(context, AllColumnsActivity.class);
                newViewPage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(newViewPage);
                break;
            case "州市动态":
                Intent stateDynamicPage = new Intent(context, AllColumnsActivity.class);
                stateDynamicPage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(stateDynamicPage);
                break;
            case "专家在线":
                Intent expertPage = new Intent(context, AllColumnsActivity.class);
                expertPage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(expertPage);
                break;
            case "关爱行动":
                Intent carePage = new Intent(context, AllColumnsActivity.class);
                carePage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(carePage);
                break;
            case "名师名校":
                Intent masterPage = new Intent(context, AllColumnsActivity.class);
                masterPage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(masterPage);
                break;
            default:
                Intent defaultIntent = new Intent(context, AllColumnsActivity.class);
                defaultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(defaultIntent);
                break;
        }
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_text_button, parent, false);

        // The height is stored as a string and defaults to "50". It is parsed as whole pixels, so
        // a non-numeric stored value throws NumberFormatException.
        String defaultHeight = SharedPrefs.getString2(context, "gridHeight", "50");
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // The cast works only when the parent's layout manager gives the inflated view
        // GridLayoutManager.LayoutParams; otherwise it throws ClassCastException.
        GridLayoutManager.LayoutParams rvLP = (GridLayoutManager.LayoutParams) lp;
        rvLP.height = Integer.parseInt(defaultHeight);
        view.setLayoutParams(rvLP);

        return new ItemViewHolder(view);
    }

    public void bindItemViewHolder(ItemViewHolder holder, int position) {

        // The title set here is read back on the next line to pick the icon.
        holder.titleView.setText(items.get(position).toString());

        // A title outside these nine leaves the image untouched, so a recycled holder keeps the
        // icon it showed before.
        switch (holder.titleView.getText().toString()) {
            case "名师名校":
                holder.imageView.setImageResource(R.drawable.var_btn_8);
                break;
            case "关爱行动":
                holder.imageView.setImageResource(R.drawable.var_btn_7);
                break;
            case "专家在线":
                holder.imageView.setImageResource(R.drawable.var_btn_6);
                break;
            case "州市动态":
                holder.imageView.setImageResource(R.drawable.var_btn_5);
                break;
            case "新闻视点":
                holder.imageView.setImageResource(R.drawable.var_btn_4);
                break;
            case "其他栏目":
                holder.imageView.setImageResource(R.drawable.var_btn_3);
                break;
            case "视频课程":
                holder.imageView.setImageResource(R.drawable.var_btn_2);
                break;
            case "特别报道":
                holder.imageView.setImageResource(R.drawable.var_btn_1);
                break;
            case "家庭百科":
                holder.imageView.setImageResource(R.drawable.var_btn_0);
                break;
            default:
                break;
        }

        // A new listener replaces the old one on each bind, carrying this bind's position and
        // holder.
        holder.imageView.setOnTouchListener(new ItemTouchListener(this, position, holder));
    }

    public RecyclerListAdapter() {
    }

    @Override
    public void onItemDismiss(int position) {
        // An index outside 0 to size-1 throws IndexOutOfBoundsException before any notification.
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Swaps rather than inserts: moving 0 to 2 in [A,B,C,D] gives [C,B,A,D], not [B,C,A,D].
        Collections.swap(items, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        // "其他栏目" is taken out of a copy before saving, so the displayed list keeps it.
        List<String> toSave = new ArrayList<>(items);
        // remove(Object) drops only the first match, so a duplicate "其他栏目" would still be saved.
        if (toSave.contains("其他栏目")) {
            toSave.remove("其他栏目");
        }
        // 列表排序后保存数据
        ItemListStore.saveItemNames(context, toSave);

        // Returning true reports the move as accepted.
        return true;
    }

    // Get the size of the dataset
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * List item view holder
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {

        /**
         * Both views are found once per holder, so binding does not search the layout again.
         */
        public final TextView titleView;
        public final ImageView imageView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.image_button_title);
            imageView = itemView.findViewById(R.id.image_button_image);
        }

        @Override
        public void onItemSelected() {
            // Light grey marks the selected tile until onItemClear resets it.
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            // Color 0 is fully transparent. The layout's own background drawable is replaced, not
            // restored.
            itemView.setBackgroundColor(0);
        }
    }
}
