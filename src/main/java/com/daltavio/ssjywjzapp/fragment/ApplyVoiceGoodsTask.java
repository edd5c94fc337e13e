/*
 * Runs on the UI thread after LoadVoiceGoodsTask has refilled the fragment's voiceGoods list, and
 * passes that list to showVoiceGoods.
 */
package com.daltavio.ssjywjzapp.fragment;

class ApplyVoiceGoodsTask implements Runnable {
    final LoadVoiceGoodsTask task;

    ApplyVoiceGoodsTask(LoadVoiceGoodsTask loadVoiceGoodsTask) {
        task = loadVoiceGoodsTask;
    }

    @Override
    public void run() {
        task.fragment.showVoiceGoods(task.fragment.voiceGoods);
    }
}
