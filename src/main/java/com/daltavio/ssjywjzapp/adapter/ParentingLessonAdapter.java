/*
 * A plain RecyclerView adapter for parenting lessons. Each row shows a title, a listen count and a
 * price label chosen from the free flags and the free window. Taps go to an
 * OnParentingLessonClickListener with the row position. A null list is treated as empty.
 */
package com.daltavio.ssjywjzapp.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.ParentingLessonData;

import java.util.List;

public class ParentingLessonAdapter extends RecyclerView.Adapter<ParentingLessonAdapter.ParentingLessonViewHolder> {

    private List<ParentingLessonData> items;

    private OnParentingLessonClickListener itemClickListener;

    public void setOnParentingLessonClickListener(OnParentingLessonClickListener onParentingLessonClickListener) {
        this.itemClickListener = onParentingLessonClickListener;
    }

    public interface OnParentingLessonClickListener {
        void onLessonClick(View itemView, int i);
    }

    public ParentingLessonAdapter(List<ParentingLessonData> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the view stays empty instead of throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(final ParentingLessonViewHolder holder, final int position) {
        // The guard skips text binding when the list is null or shorter than position. A recycled
        // row would then keep its old text, but it still gets a click listener below.
        if (items != null && position < items.size()) {
            holder.title.setText(items.get(position).getTitle());
            holder.listenNum.setText(items.get(position).getBrowse_number() + "次收听");

            // Fully free lessons show "免费" first, so the limited-free window is checked only for
            // paid lessons.
            if (items.get(position).getIs_free() == 1) {
                holder.price.setText("免费");
            } else {
                if (items.get(position).getIs_free_limit() == 1) {
                    // The window is exclusive at both ends. Outside it, or when is_free_limit is
                    // not 1, the price is "￥" followed by wallet_price.
                    if (TimeUtils.getNowDate().after(TimeUtils.string2Date(items.get(position).getFree_begin()))
                            && TimeUtils.getNowDate().before(TimeUtils.string2Date(items.get(position).getFree_end())))
                        holder.price.setText("限时免费");
                    else
                        holder.price.setText("￥" + items.get(position).getWallet_price());
                } else
                    holder.price.setText("￥" + items.get(position).getWallet_price());
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // The position is the one captured at bind time, and the listener gets it
                    // unchanged.
                    itemClickListener.onLessonClick(holder.itemView, position);
                }
            }
        });
    }

    @Override
    public ParentingLessonViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_parentinglesson, viewGroup, false);
        return new ParentingLessonViewHolder(view);
    }

    class ParentingLessonViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView price;
        TextView listenNum;

        public ParentingLessonViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title_item_parentinglesson);
            price = itemView.findViewById(R.id.tv_price_item_parentinglesson);
            listenNum = itemView.findViewById(R.id.tv_listennum_item_parentinglesson);
        }
    }
}
