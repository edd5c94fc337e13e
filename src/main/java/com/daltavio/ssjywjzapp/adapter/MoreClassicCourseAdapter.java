/*
 * A plain RecyclerView adapter for a list of featured courses. Each row shows a title, a round
 * teacher avatar, the teacher's name and honor, a price and a view count. The price shows a
 * limited-free label while the current time is inside the course's free window, and it can be
 * hidden as a whole. Row taps go to an OnCourseClickListener with the adapter position. The list
 * can be swapped through setItems.
 */
package com.daltavio.ssjywjzapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.PrettyLessonRecommend;

import java.util.List;

/**
 * 更多精品课程Adapter
 */
public class MoreClassicCourseAdapter extends RecyclerView.Adapter<MoreClassicCourseAdapter.CourseViewHolder> {

    /**
     * Must be non-null, since getItemCount and setItems use it directly.
     */
    private List<PrettyLessonRecommend> items;
    private Context context;

    private MoreClassicCourseAdapter.OnCourseClickListener itemClickListener;

    public void setOnCourseClickListener(MoreClassicCourseAdapter.OnCourseClickListener onClassicCourseClickListener) {
        this.itemClickListener = onClassicCourseClickListener;
    }

    public interface OnCourseClickListener {
        void onCourseClick(View itemView, int i);
    }

    /**
     * Read on each bind. Changing it affects only rows bound afterwards, because setHidePrice does
     * not notify.
     */
    private boolean hidePrice = false;

    public MoreClassicCourseAdapter(Context context, List<PrettyLessonRecommend> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public MoreClassicCourseAdapter.CourseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_morecourse, viewGroup, false);
        return new MoreClassicCourseAdapter.CourseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MoreClassicCourseAdapter.CourseViewHolder holder, final int position) {

        final PrettyLessonRecommend course = items.get(position);

        holder.title.setText(course.getTitle());
        // With a null context the avatar load is skipped and the row keeps whatever image it had.
        if (context != null) {
            RequestOptions options = RequestOptions.circleCropTransform();
            Glide.with(context).load("https://www.images.example" + course.getTeacher_avatar())
                    .apply(options)
                    .into(holder.teacherAvatar);
        }
        // First and last names are joined with no separator.
        holder.teacherName.setText(course.getTeacher_first_name() + course.getTeacher_last_name());
        holder.teacherHonor.setText(course.getTeacher_honor());
        holder.price.setText("￥" + course.getWallet_price());
        holder.readNumber.setText(course.getBrowse_number() + "");
        if (hidePrice) {
            holder.price.setVisibility(View.INVISIBLE);
        } else {
            holder.price.setVisibility(View.VISIBLE);
        }

        // The free window is open only strictly between free_begin and free_end. A course with
        // is_free_limit 1 outside that window, or any other flag value, shows "￥" plus
        // wallet_price.
        if (course.getIs_free_limit() == 1) {
            if (TimeUtils.getNowDate().after(TimeUtils.string2Date(course.getFree_begin()))
                    && TimeUtils.getNowDate().before(TimeUtils.string2Date(course.getFree_end())))
                holder.price.setText("限时免费");
            else
                holder.price.setText("￥" + course.getWallet_price());
        } else
            holder.price.setText("￥" + course.getWallet_price());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // position is the one captured when this row was bound.
                    itemClickListener.onCourseClick(holder.itemView, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * This clears the old list before swapping, unless it is the new list itself, so any caller
     * still holding a different old list sees it emptied.
     */
    public void setItems(List<PrettyLessonRecommend> items) {
        if (this.items != items) this.items.clear();
        this.items = items;
        notifyDataSetChanged();
    }

    public void setHidePrice(boolean hidePrice) {
        this.hidePrice = hidePrice;
    }

    class CourseViewHolder extends RecyclerView.ViewHolder {
        ImageView teacherAvatar;
        TextView teacherName;
        TextView teacherHonor;
        TextView infoThree;
        TextView title;
        TextView price;
        TextView readNumber;

        /**
         * The view looked up for infoThree is never written in onBindViewHolder.
         */
        public CourseViewHolder(View itemView) {
            super(itemView);
            teacherAvatar = itemView.findViewById(R.id.iv_teacher_item_morecourse);
            teacherName = itemView.findViewById(R.id.tv_infone_item_morecourse);
            teacherHonor = itemView.findViewById(R.id.tv_inftwo_item_morecourse);
            infoThree = itemView.findViewById(R.id.tv_infthree_item_morecourse);
            title = itemView.findViewById(R.id.tv_title_item_morecourse);
            price = itemView.findViewById(R.id.tv_price_item_morecourse);
            readNumber = itemView.findViewById(R.id.tv_read_number_item_morecourse);
        }
    }
}
