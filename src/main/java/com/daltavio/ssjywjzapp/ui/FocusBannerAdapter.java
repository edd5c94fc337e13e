/*
 * Supplies banner slides for the column screen's RollPagerView from the activity's focusList,
 * reached through the ColumnItemLoadSuccess owner. a() reports that list's size, and getView
 * builds one full-size ImageView per slide and loads its picture with Glide.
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
import com.daltavio.ssjywjzapp.bean.FocusArticle;

class FocusBannerAdapter extends LoopPagerAdapter {
  final ColumnItemLoadSuccess owner;

  FocusBannerAdapter(ColumnItemLoadSuccess owner, RollPagerView viewPager) {
    super(viewPager);
    this.owner = owner;
  }

  @Override public int a() {
    return owner.owner.activity.focusList.size();
  }

  @Override public View getView(ViewGroup container, int position) {
    ImageView view = new ImageView(container.getContext());
    view.setScaleType(ImageView.ScaleType.FIT_XY);
    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
        ViewGroup.LayoutParams.FILL_PARENT));
    // position indexes focusList directly, so it has to stay below the count a() returns.
    String url = ((FocusArticle.ListBean) owner.owner.activity.focusList.get(position)).getPicPath();
    // The stored picture path is appended to Dict.WebUrl, and the placeholder image shows until
    // loading finishes.
    Glide.with(owner.owner.activity).load(Dict.WebUrl + url).placeholder(R.drawable.image_hint_ad).centerCrop().into(view);
    return view;
  }
}
