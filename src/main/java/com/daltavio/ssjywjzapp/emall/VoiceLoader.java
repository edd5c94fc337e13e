/*
 * Worker-thread loader that fetches the current goods page into goodsInfoList. It then posts
 * NoVoiceToast if the page came back null, or SetupGoodsListRunnable to build the list.
 */
package com.daltavio.ssjywjzapp.emall;

class VoiceLoader implements Runnable {

    final ExchangeIndexActivity activity;

    VoiceLoader(ExchangeIndexActivity activityArg) {
        activity = activityArg;
    }

    @Override
    public void run() {
        //商品信息循环显示
        activity.goodsInfoList = activity.fetchGoodsPage(activity.currentPage);
        if (activity.goodsInfoList==null)
        {
            activity.runOnUiThread(new NoVoiceToast(VoiceLoader.this));
        }else
        {
            activity.runOnUiThread(new SetupGoodsListRunnable(VoiceLoader.this));

        }
    }
}
