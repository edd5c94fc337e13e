/*
 * Turns a banner position into an article id from fragment.adInfos and starts ArticleDisActivity
 * with it.
 */
package com.daltavio.ssjywjzapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.daltavio.ssjywjzapp.ui.ArticleDisActivity;
import com.jude.rollviewpager.OnItemClickListener;

/**
 * A tap on a home banner opens the article the ad stands for.
 */
class BannerClickListener implements OnItemClickListener {
    final FragmentIndex fragment;

    BannerClickListener(FragmentIndex fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        // Drops taps while the fragment is detached and any position outside adInfos, so
        // get(position) cannot throw.
        if (fragment.getActivity() == null || position < 0 || position >= fragment.adInfos.size()) {
            return;
        }
        String articleId = fragment.adInfos.get(position).getContent();
        // An ad whose content is null or empty points to no article, so the tap is ignored.
        if (TextUtils.isEmpty(articleId)) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), ArticleDisActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("Id", articleId);
        // Banner articles are always opened with the fixed type "103", whatever the ad.
        bundle.putString("artType", "103");
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }
}
