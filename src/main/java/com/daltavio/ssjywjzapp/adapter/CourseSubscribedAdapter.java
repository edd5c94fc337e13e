/*
 * Binds subscribed courses into course_subscribed_item rows. The cover image is sized so that
 * three fit across the screen, the title and brief are shown, and an extra subscribed_text view
 * appears only for short briefs. Covers load with Glide from the host prefix plus title_pic.
 */
package com.daltavio.ssjywjzapp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.CourseSubscribed;

import java.util.List;

public class CourseSubscribedAdapter extends BaseQuickAdapter<CourseSubscribed, BaseViewHolder> {

    private Context context;
    public CourseSubscribedAdapter(Context context, List<CourseSubscribed> data) {
        super(R.layout.course_subscribed_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseSubscribed item) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)helper.getView(R.id.subscribed_title_image).getLayoutParams();
        // Six 10 dp gaps are subtracted before dividing by three. For example, 1080 px at 3x
        // density gives (1080 - 180) / 3 = 300 px wide and (int)(300 * 1.33) = 399 high.
        layoutParams.width = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(10) * 6)/3;
        layoutParams.height = (int)(layoutParams.width *1.33);

        helper.getView(R.id.subscribed_title_image).setLayoutParams(layoutParams);
        String subtitle = item.getBrief();
        if( subtitle != null){
            // A brief under nine characters shows subscribed_text, and nine or more hides it. A
            // null brief leaves the visibility unchanged, so a recycled row keeps whatever the
            // previous item set.
            if(subtitle.length() < 9){
                helper.getView(R.id.subscribed_text).setVisibility(View.VISIBLE);
            }else {
                helper.getView(R.id.subscribed_text).setVisibility(View.GONE);
            }
        }

        helper.setText(R.id.subscribed_title, item.getTitle());
        helper.setText(R.id.subscribed_subtitle, subtitle);
        Glide.with(context).load("https://www.lessons.example" + item.getTitle_pic()).into((ImageView) helper.getView(R.id.subscribed_title_image));
    }
}
