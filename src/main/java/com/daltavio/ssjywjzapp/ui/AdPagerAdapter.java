/*
 * Supplies the pages of a looping banner pager from the activity's topPics list, one full-size
 * ImageView per picture. The overridden count method returns the size of topPics, and the page
 * builder reads the picture at the same index. topPics therefore must not shrink between the two
 * calls, or the lookup goes out of range.
 */
package com.daltavio.ssjywjzapp.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.common.Dict;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.daltavio.ssjywjzapp.R;

class AdPagerAdapter extends LoopPagerAdapter {
    final AudioListenedActivity activity;

    AdPagerAdapter(AudioListenedActivity activity, RollPagerView viewPager) {
        super(viewPager);
        this.activity = activity;
    }

    @Override
    public View a(ViewGroup container, int position) {
        // A new view is built on every call.
        ImageView view = new ImageView(container.getContext());
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The stored picture path is relative. It is joined to Dict.AppCenterStringUrl, so a path
        // "/pic/1.jpg" is loaded from that base followed by "/pic/1.jpg".
        String url = activity.topPics.get(position).getPicPath();

        //这里使用了Glide来进行图片加载
        Glide.with(activity).load(Dict.AppCenterStringUrl + url)
                .placeholder(R.drawable.image_hint_ad)
                .centerCrop()
                .into(view);
        // The method returns before the image arrives. Glide shows the placeholder until the load
        // finishes.
        return view;
    }

    @Override
    public int a() {
        return activity.topPics.size();
    }

}
