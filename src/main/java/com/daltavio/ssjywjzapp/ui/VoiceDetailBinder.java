package com.daltavio.ssjywjzapp.ui;

import android.text.format.DateUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.common.Dict;
import com.daltavio.ssjywjzapp.R;

/**
 * Binds the loaded detail to the UI and prepares the player. It runs on the UI thread.
 */
class VoiceDetailBinder implements Runnable {

    final ExpertVoiceLoader loader;

    VoiceDetailBinder(ExpertVoiceLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        String randomImageUrl = Dict.AppCenterStringUrl + loader.activity.voiceListBean.getRandomLyGoodsCategoryPic().getPicPath();
        loader.activity.expertBean = loader.activity.voiceListBean.getLyExperts();
        // The payout list must hold at least two entries: index 0 gives the credit price and index
        // 1 the cash price. They are stored in userId and audioPath, and PayClickListener reads
        // them under those names.
        loader.activity.userId = String.valueOf(loader.activity.voiceListBean.getPayoutTypeList().get(0).getScore());
        loader.activity.audioPath = String.valueOf(loader.activity.voiceListBean.getPayoutTypeList().get(1).getPayPrice());
        loader.activity.scoreButton.setText(loader.activity.userId+"学分收听");
        loader.activity.cashButton.setText(loader.activity.audioPath+"元收听");
        loader.activity.seekPosition = loader.activity.voiceListBean.getIsPayed();
        if (loader.activity.seekPosition != 1) {
            loader.activity.payLayout.setVisibility(View.VISIBLE);
        } else if (loader.activity.seekPosition == 1) {
            loader.activity.payLayout.setVisibility(View.GONE);
            loader.activity.audioViewLayout.setVisibility(View.VISIBLE);
            loader.activity.scrollView.setVisibility(View.INVISIBLE);
            loader.activity.loadingBar.setVisibility(View.VISIBLE);
        }
        // prepare() is synchronous, so the UI thread blocks until the stream is ready. If it
        // fails, the loading bar stays visible.
        try {
            loader.activity.mediaPlayer.setDataSource(loader.activity.voiceUrl);
            try {
                loader.activity.mediaPlayer.prepare();
                loader.activity.scrollView.setVisibility(View.VISIBLE);
                loader.activity.loadingBar.setVisibility(View.GONE);
                // getDuration is in milliseconds, and formatElapsedTime takes seconds, so 125000
                // ms becomes "02:05".
                loader.activity.timeText.setText(DateUtils.formatElapsedTime(loader.activity.mediaPlayer.getDuration() / 1000));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Glide.with(loader.activity.getApplicationContext()).load(Dict.AppCenterStringUrl + loader.activity.expertBean.getHeadPic()).placeholder(R.drawable.avatar_holder).centerCrop().into(loader.activity.authPicView);
        Glide.with(loader.activity.getApplicationContext()).load(randomImageUrl).placeholder(R.drawable.image_hint_ad).centerCrop().into(loader.activity.topPicView);
        loader.activity.authNameText.setText(loader.activity.expertBean.getName());
        loader.activity.authDescText.setText(loader.activity.expertBean.getProfile());
        loader.activity.showRecommendList(loader.activity.voiceListBean.getRandomThreeLyGoods());
    }
}
