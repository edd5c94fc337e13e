/*
 * Pull-to-refresh reset for FragmentAudio. It empties audioList, rewinds pageIndex to 1, clears
 * loading and reloads page 1. It then notifies the adapter, stops the refresh spinner and calls
 * adapter.b(true).
 */
package com.daltavio.ssjywjzapp.fragment;

class ResetAudioListTask implements Runnable {
    final FragmentAudio fragment;

    ResetAudioListTask(FragmentAudio fragmentAudio) {
        fragment = fragmentAudio;
    }

    @Override
    public void run() {
        fragment.audioList.clear();
        fragment.pageIndex = 1;
        fragment.loading = false;
        fragment.audioList.addAll(fragment.loadAudioPage(fragment.pageIndex));
        fragment.adapter.notifyDataSetChanged();
        fragment.refreshLayout.setRefreshing(false);
        fragment.adapter.b(true);
    }
}
