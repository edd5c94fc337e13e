/*
 * Binds each Action to an action_item row. The title picture's height is set from the screen
 * width, then the name, begin and brief text fields are filled. Finally the picture is loaded with
 * Glide from the fixed image host prefix plus the item's list_pic path.
 */
package com.daltavio.ssjywjzapp.adapter;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.Action;

import java.util.List;

public class ActionAdapter extends BaseQuickAdapter<Action, BaseViewHolder> {

    private Context context;

    public ActionAdapter(Context context, List<Action> data) {
        super(R.layout.action_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Action item) {
        // The cast assumes the picture's parent in action_item is a FrameLayout; any other parent
        // type would throw ClassCastException here.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) helper.getView(R.id.action_title_pic).getLayoutParams();
        int screenWidth = ScreenUtils.getScreenWidth();
        // Only the height is derived; the width stays as the layout defines it. For example, a
        // 1080 px screen gives (int)(1080 * 0.424) = 457 px.
        params.height = (int)(screenWidth * 0.424);
        helper.getView(R.id.action_title_pic).setLayoutParams(params);
        helper.setText(R.id.action_title, item.getName());
        helper.setText(R.id.action_date, item.getBegin());
        helper.setText(R.id.action_brief, item.getBrief());

        Glide.with(context).load("https://www.lessons.example/" + item.getList_pic()).into((ImageView) helper.getView(R.id.action_title_pic));
    }
}
