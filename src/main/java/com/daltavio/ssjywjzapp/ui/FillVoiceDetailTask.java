/*
 * Renders the detail page from the voiceListBean that LoadVoiceDetailTask stored on the activity.
 * It first copies the expert, pay status, score cost (goodsCode) and cash price (extraTitle) into
 * activity fields that the purchase listeners read later. It then sets the pay or audio layout by
 * pay status and gives voiceUrl to the player with prepared and error callbacks. Finally it fills
 * the images, texts, price buttons and recommendation list.
 */
package com.daltavio.ssjywjzapp.ui;

import android.media.MediaPlayer;
import android.text.format.DateUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.common.Dict;
import com.daltavio.ssjywjzapp.R;

/**
 * Fills the detail page on the UI thread. It also starts preparing the player asynchronously
 * from this thread.
 */
class FillVoiceDetailTask implements Runnable {
    /**
     * Task whose activity already holds a non-null voiceListBean when this runs.
     */
    final LoadVoiceDetailTask loadTask;

    FillVoiceDetailTask(LoadVoiceDetailTask loadTask) {
        this.loadTask = loadTask;
    }

    public void run() {
        String imageUrl = Dict.AppCenterStringUrl
                + loadTask.activity.voiceListBean
                .getRandomLyGoodsCategoryPic().getPicPath();
        loadTask.activity.expertBean = loadTask.activity.voiceListBean.getLyExperts();
        loadTask.activity.payStatus = loadTask.activity.voiceListBean.getIsPayed();
        // Needs at least two payout types: index 0 supplies the score cost and index 1 the cash
        // price, each kept as text, e.g. a score of 50 gives goodsCode "50".
        loadTask.activity.goodsCode = String.valueOf(loadTask.activity.voiceListBean.getPayoutTypeList().get(0).getScore());
        loadTask.activity.extraTitle = String.valueOf(loadTask.activity.voiceListBean.getPayoutTypeList().get(1).getPayPrice());
        // When the item is paid, the content is hidden behind the loading bar until prepare
        // succeeds. If preparation fails, the content is shown and the bar is hidden.
        if (loadTask.activity.payStatus != 1) {
            // Unpaid: only the pay layout is changed, and the other views keep their current
            // visibility.
            loadTask.activity.payLayout.setVisibility(View.VISIBLE);
        } else if (loadTask.activity.payStatus == 1) {
            loadTask.activity.payLayout.setVisibility(View.GONE);
            loadTask.activity.audioViewLayout.setVisibility(View.VISIBLE);
            loadTask.activity.scrollView.setVisibility(View.INVISIBLE);
            loadTask.activity.loadingBar.setVisibility(View.VISIBLE);
        }
        try {
            // setDataSource is valid only on a player in the idle state. A second fill without a
            // reset throws, and the content is shown without the audio.
            loadTask.activity.mediaPlayer.setDataSource(loadTask.activity.voiceUrl);
            try {
                loadTask.activity.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        showContent();
                        // Duration is in milliseconds, e.g. 185000 / 1000 = 185 seconds, formatted
                        // as "03:05".
                        loadTask.activity.timeText.setText(DateUtils.formatElapsedTime(mp.getDuration() / 1000));
                    }
                });
                loadTask.activity.mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        showContent();
                        // Returning true marks the error handled, so MediaPlayer does not go on to
                        // call its completion listener.
                        return true;
                    }
                });
                // Returns at once; both listeners are attached before this call so the prepared or
                // error callback cannot arrive without them.
                loadTask.activity.mediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
                showContent();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any setup failure still reveals the content, so the page is not left behind the
            // loading bar.
            showContent();
        }
        // The application context ties these loads to the application, not to the activity.
        Glide.with(loadTask.activity.getApplicationContext())
                .load(imageUrl)
                .placeholder(R.drawable.image_hint_ad)
                .centerCrop().into(loadTask.activity.topPicView);
        Glide.with(loadTask.activity.getApplicationContext())
                .load(Dict.AppCenterStringUrl + loadTask.activity.expertBean.getHeadPic())
                .placeholder(R.drawable.avatar_holder).centerCrop()
                .into(loadTask.activity.authPicView);
        loadTask.activity.authNameText.setText(loadTask.activity.expertBean.getName());
        loadTask.activity.authDescText.setText(loadTask.activity.expertBean.getProfile());
        // Labels append fixed suffixes to the prices, e.g. "50" becomes "50学分收听".
        loadTask.activity.scoreButton.setText(loadTask.activity.goodsCode + "学分收听");
        loadTask.activity.cashButton.setText(loadTask.activity.extraTitle + "元收听");
        loadTask.activity.showRecommendList(loadTask.activity.voiceListBean.getRandomThreeLyGoods());
    }

    /**
     * Reveals the scroll view and hides the loading bar; called from the prepared and error
     * callbacks and from both catch blocks.
     */
    private void showContent() {
        loadTask.activity.scrollView.setVisibility(View.VISIBLE);
        loadTask.activity.loadingBar.setVisibility(View.GONE);
    }
}
