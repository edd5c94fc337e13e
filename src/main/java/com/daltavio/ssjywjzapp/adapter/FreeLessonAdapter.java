/*
 * Shows free lessons as cards with a rounded-corner picture and a title capped at two lines.
 * Tapping a card's container opens LessonActivity with the lesson's target goods uuid passed under
 * the key "uuid". The lesson list is held by reference, and the RecyclerView is recorded when the
 * adapter is attached.
 */
package com.daltavio.ssjywjzapp.adapter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.FreeLesson;
import com.daltavio.ssjywjzapp.ui.activity.LessonActivity;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class FreeLessonAdapter extends RecyclerView.Adapter<FreeLessonAdapter.FreeLessonViewHolder> {



    private List<FreeLesson> lessons;
    private RecyclerView recyclerView;

    public FreeLessonAdapter(List<FreeLesson> lessons) {
        this.lessons = lessons;
    }

    @Override
    public int getItemCount() {
        return lessons.size();
    }

    @Override
    public FreeLessonAdapter.FreeLessonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_free_lesson_card, parent, false);
        return new FreeLessonAdapter.FreeLessonViewHolder(view);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(FreeLessonAdapter.FreeLessonViewHolder holder, final int position) {
        // RoundedCornersTransformation is given radius 24, margin 0, and all four corners.
        Glide.with(holder.itemView.getContext())
                .load("https://www.lessons.example" + lessons.get(position).getPicture())
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(24, 0, RoundedCornersTransformation.CornerType.ALL)))
                .into(holder.image);
        holder.titleView.setText(lessons.get(position).getTitle());
        holder.titleView.setMaxLines(2);
        // A new listener is set on every bind, replacing the one the holder registered in its
        // constructor; it looks the lesson up by the position passed to this bind.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String target_goods_uuid = lessons.get(position).getTarget_goods_uuid();
                Bundle bundle = new Bundle();
                bundle.putString("uuid", target_goods_uuid);
                // The bundle travels with the launch, so LessonActivity receives the uuid extra.
                ActivityUtils.startActivity(bundle, LessonActivity.class);
            }
        });
    }

    class FreeLessonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private RelativeLayout container;
        private ImageView image;
        private TextView titleView;

        public FreeLessonViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            image = itemView.findViewById(R.id.free_lesson_image);
            titleView = itemView.findViewById(R.id.free_lesson_title);
            // The holder registers itself here; onBindViewHolder later replaces this with the
            // lesson-opening listener.
            container.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
        }
    }
}
