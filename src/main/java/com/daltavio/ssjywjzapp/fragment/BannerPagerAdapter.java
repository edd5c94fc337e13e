/*
 * Supplies banner pages for a looping RollPagerView. Each page is a new full-size ImageView whose
 * picture Glide loads from an entry in the fragment's topPics list, and getRealCount tells the
 * loop adapter how many distinct pages there are.
 */
package com.daltavio.ssjywjzapp.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.common.Dict;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.VoiceTopPics;

class BannerPagerAdapter extends LoopPagerAdapter {
    final FragmentAudio fragment;

    BannerPagerAdapter(FragmentAudio fragmentAudio, RollPagerView view) {
        super(view);
        fragment = fragmentAudio;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        ImageView view = new ImageView(container.getContext());
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        String path = ((VoiceTopPics.ListBean) fragment.topPics.get(position)).getPicPath();
        // The picture path is joined to Dict.AppCenterStringUrl, and the image_hint_ad drawable
        // shows until Glide finishes loading.
        Glide.with(FragmentAudio.activity).load(Dict.AppCenterStringUrl + path).placeholder(R.drawable.image_hint_ad).centerCrop().into(view);
        return view;
    }

    @Override
    public int getRealCount() {
        // The size is read fresh on every call, so changes to topPics show up once the pager
        // refreshes, and an empty list gives zero pages.
        return fragment.topPics.size();
    }
}
