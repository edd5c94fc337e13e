/*
 * Shows a flat list of CommentListBean entries. Entries with comment_type 1 render as comments
 * with an avatar, name, date, five-star score and content; every other type renders as a reply row
 * with the app logo, date and content. getItemViewType maps each entry to an ItemType ordinal,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder dispatches on the holder's
 * class. A row's divider is hidden when the next entry has type 2, which visually joins a
 * following reply to the row above it.
 */
package com.daltavio.ssjywjzapp.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.CommentListBean;

import java.util.ArrayList;
import java.util.List;

public class CommentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The list is held by reference; setNewData swaps in a different list.
     */
    private List<CommentListBean> comments;
    private LayoutInflater inflater;

    public CommentListAdapter(Context context, List<CommentListBean> comments) {
        this.context = context;
        this.comments = comments;
        inflater = LayoutInflater.from(context);
    }

    //创建ViewHolder，此处可以选择设置ViewHolder可承载Item的类型
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // View types are ItemType ordinals on both sides, so reordering the enum constants keeps
        // creation and typing consistent.
        if (viewType == ItemType.ITEM_COMMENT.ordinal()) {
            View view = inflater.inflate(R.layout.item_comment, parent, false);
            CommentViewHolder holder = new CommentViewHolder(view);
            return holder;
        } else if (viewType == ItemType.ITEM_REPLY.ordinal()) {
            View view = inflater.inflate(R.layout.item_reply, parent, false);
            ReplyViewHolder holder = new ReplyViewHolder(view);
            return holder;
        }
        // getItemViewType only ever yields the two ordinals above, so this line is not reached for
        // those types.
        return null;
    }
    //ViewHolder内容填充，此处可以实现根据Item的类型给ViewHOlder填充内容
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommentViewHolder) {
            bindCommentHolder((CommentViewHolder) holder, position);
        } else if (holder instanceof ReplyViewHolder) {
            bindReplyHolder((ReplyViewHolder) holder, position);
        }
    }
    //根据Item的位置返回Item的类型
    @Override
    public int getItemViewType(int position) {
        // Only type 1 is a comment; any other value, such as 0, 2 or 3, becomes a reply row. The
        // divider checks elsewhere test for 2 specifically.
        int type = comments.get(position).getComment_type();
        if (type == 1) {//评论类型为1
            return ItemType.ITEM_COMMENT.ordinal();
        } else {
            return ItemType.ITEM_REPLY.ordinal();//其他为评论回复类型
        }
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    public enum ItemType {
        ITEM_COMMENT,//评论类型Item
        ITEM_REPLY   //评论回复类型Item
    }

    //定义评论Item Ui
    class CommentViewHolder extends RecyclerView.ViewHolder{

        private ImageView avatarView,
                star1, star2, star3, star4, star5;
        private TextView nameView;
        private TextView timeView;
        private TextView contentView;
        private View divider;
        /**
         * The stars are added in left-to-right order so that setStars fills them from the first.
         */
        private List<ImageView> starViews = new ArrayList<>();
        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            //初始化ui控件
            avatarView = itemView.findViewById(R.id.iv_head_fragment_item_commentlist);
            nameView = itemView.findViewById(R.id.tv_name_item_commentlist);
            timeView = itemView.findViewById(R.id.tv_time_item_commentlist);
            contentView = itemView.findViewById(R.id.tv_content_item_commentlist);
            star1 = itemView.findViewById(R.id.iv_score_one);
            star2 = itemView.findViewById(R.id.iv_score_two);
            star3 = itemView.findViewById(R.id.iv_score_three);
            star4 = itemView.findViewById(R.id.iv_score_four);
            star5 = itemView.findViewById(R.id.iv_score_five);
            starViews.add(star1);
            starViews.add(star2);
            starViews.add(star3);
            starViews.add(star4);
            starViews.add(star5);
            divider = itemView.findViewById(R.id.line_split_item_comment);

        }
    }



    //定义评论回复Item Ui
    class ReplyViewHolder extends RecyclerView.ViewHolder {
        private ImageView headImage;
        private TextView nameView;
        private TextView timeView;
        private TextView contentView;
        private View divider;
        public ReplyViewHolder(@NonNull View itemView) {
            super(itemView);
            //初始化ui控件
            headImage = itemView.findViewById(R.id.iv_replyhead_item_reply);
            nameView = itemView.findViewById(R.id.tv_name_item_replylist);
            timeView = itemView.findViewById(R.id.tv_replytime_item_replylist);
            contentView = itemView.findViewById(R.id.tv_replyContent);
            divider = itemView.findViewById(R.id.line_split_item_reply);

        }
    }

    /**
     * Shows the first count stars as selected and the rest as plain. For example, count 3 lights
     * indices 0 to 2 and leaves 3 and 4 plain; a count of 0 or less lights none, and 5 or more
     * lights all.
     */
    private void setStars(List<ImageView> starViews, int count) {
        for (int i = 0; i < starViews.size(); i++) {
            if (i < count) {
                starViews.get(i).setImageResource(R.mipmap.stars_click);
            } else {
                starViews.get(i).setImageResource(R.mipmap.stars);
            }
        }
    }

    //填充评论Item数据
    private void bindCommentHolder(final CommentViewHolder commentViewHolder, int position) {
        final CommentListBean comment = comments.get(position);
        setStars(commentViewHolder.starViews, comment.getStars());
        // created_at must be non-null. When it contains a space, only the text before the first
        // space is shown, so a "date time" value shows just "date"; otherwise the whole value is
        // shown.
        if(comments.get(position).getCreated_at().contains(" ")){
            commentViewHolder.timeView.setText(comments.get(position).getCreated_at().split(" ")[0]);
        } else {
            commentViewHolder.timeView.setText(comments.get(position).getCreated_at());
        }
        commentViewHolder.nameView.setText(comments.get(position).getUser_name());
        commentViewHolder.contentView.setText(comments.get(position).getContent());

        // The divider is hidden only when a next entry exists and has type 2, so the last row
        // always shows its divider.
        if (position + 1 < comments.size() && comments.get(position+1).getComment_type() == 2) {
            commentViewHolder.divider.setVisibility(View.GONE);
        } else {
            commentViewHolder.divider.setVisibility(View.VISIBLE);
        }

        // A non-null avatar path loads circle-cropped, with the default avatar as placeholder; a
        // null path shows the default avatar drawable without a circle crop.
        if(comments.get(position).getAvatar() != null){

            RequestOptions options = RequestOptions.circleCropTransform().placeholder(R.drawable.ic_avatar);
            Glide.with(context).load("https://www.lessons.example" + comments.get(position).getAvatar()).apply(options).into(commentViewHolder.avatarView);
        }else {
            Glide.with(context).load(Integer.valueOf(R.drawable.ic_avatar)).into(commentViewHolder.avatarView);
        }
    }

    //填充评论回复Item数据
    private void bindReplyHolder(final ReplyViewHolder replyViewHolder, int position) {
        if(comments.get(position).getCreated_at().contains(" ")){
            replyViewHolder.timeView.setText(comments.get(position).getCreated_at().split(" ")[0]);
        } else {
            replyViewHolder.timeView.setText(comments.get(position).getCreated_at());
        }
        // This uses the same next-entry rule as comments, so consecutive replies show no divider
        // between them.
        if (position + 1 < comments.size() && comments.get(position+1).getComment_type() == 2) {
            replyViewHolder.divider.setVisibility(View.GONE);
        } else {
            replyViewHolder.divider.setVisibility(View.VISIBLE);
        }

        // Reply rows always show the app logo, circle-cropped, rather than any per-entry image.
        RequestOptions requestOptions = RequestOptions.circleCropTransform();
        Glide.with(context).load(Integer.valueOf(R.mipmap.logo)).apply(requestOptions).into(replyViewHolder.headImage);

        replyViewHolder.contentView.setText(comments.get(position).getContent());
    }

    /**
     * Every row is rebound through notifyDataSetChanged; no per-item change animations run.
     */
    public void setNewData(List<CommentListBean> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }




}
