/*
 * Fills the audio detail screen from the VoiceDetail list bean that ExpertVoiceLoader stored, and
 * prepares the MediaPlayer for the activity's voiceUrl. It writes the credit price to userId, the
 * cash price to audioPath and the purchase flag to seekPosition, which PayClickListener reads
 * later. For a paid item the content stays hidden behind the loading bar until the player is
 * prepared or fails, and then showContent reveals it.
 */
package com.daltavio.ssjywjzapp.ui;

import android.media.MediaPlayer;
import android.text.format.DateUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.common.Dict;
import com.daltavio.ssjywjzapp.R;

class VoiceDetailBinder implements Runnable {

    final ExpertVoiceLoader loader;

    VoiceDetailBinder(ExpertVoiceLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        String randomImageUrl = Dict.AppCenterStringUrl + loader.activity.voiceListBean.getRandomLyGoodsCategoryPic().getPicPath();
        loader.activity.expertBean = loader.activity.voiceListBean.getLyExperts();
        // The payout list needs at least two entries: index 0 supplies the credit price and index
        // 1 the cash price, so a score of 50 gives the button text 50学分收听.
        loader.activity.userId = String.valueOf(loader.activity.voiceListBean.getPayoutTypeList().get(0).getScore());
        loader.activity.audioPath = String.valueOf(loader.activity.voiceListBean.getPayoutTypeList().get(1).getPayPrice());
        loader.activity.scoreButton.setText(loader.activity.userId+"学分收听");
        loader.activity.cashButton.setText(loader.activity.audioPath+"元收听");
        loader.activity.seekPosition = loader.activity.voiceListBean.getIsPayed();
        // An unpaid item shows the pay layout and leaves the scroll view as it is, so only a paid
        // item waits on the player before its content appears.
        if (loader.activity.seekPosition != 1) {
            loader.activity.payLayout.setVisibility(View.VISIBLE);
        } else if (loader.activity.seekPosition == 1) {
            loader.activity.payLayout.setVisibility(View.GONE);
            loader.activity.audioViewLayout.setVisibility(View.VISIBLE);
            loader.activity.scrollView.setVisibility(View.INVISIBLE);
            loader.activity.loadingBar.setVisibility(View.VISIBLE);
        }
        // prepareAsync() returns at once, and the views are updated when the stream is ready. If
        // it fails, the content is shown without the audio.
        try {
            loader.activity.mediaPlayer.setDataSource(loader.activity.voiceUrl);
            // The duration label is set once the stream is prepared: 185000 ms becomes 185
            // seconds, shown as 03:05.
            loader.activity.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    showContent();
                    loader.activity.timeText.setText(DateUtils.formatElapsedTime(mp.getDuration() / 1000));
                }
            });
            loader.activity.mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    showContent();
                    // Returning true marks the error as handled, so MediaPlayer does not go on to
                    // call an OnCompletionListener.
                    return true;
                }
            });
            try {
                loader.activity.mediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
                showContent();
            }
        } catch (Exception e) {
            e.printStackTrace();
            showContent();
        }
        // Images and texts are bound whether or not preparation succeeded.
        Glide.with(loader.activity.getApplicationContext()).load(Dict.AppCenterStringUrl + loader.activity.expertBean.getHeadPic()).placeholder(R.drawable.avatar_holder).centerCrop().into(loader.activity.authPicView);
        Glide.with(loader.activity.getApplicationContext()).load(randomImageUrl).placeholder(R.drawable.image_hint_ad).centerCrop().into(loader.activity.topPicView);
        loader.activity.authNameText.setText(loader.activity.expertBean.getName());
        loader.activity.authDescText.setText(loader.activity.expertBean.getProfile());
        loader.activity.showRecommendList(loader.activity.voiceListBean.getRandomThreeLyGoods());
    }

    /**
     * Makes the scroll view visible and hides the loading bar; it is called from the prepared
     * path, the error path and both exception paths.
     */
    private void showContent() {
        loader.activity.scrollView.setVisibility(View.VISIBLE);
        loader.activity.loadingBar.setVisibility(View.GONE);
    }
}
