package com.daltavio.ssjywjzapp.fragment;

class ResetAudioListTask implements Runnable {
    final FragmentAudio fragment;

    ResetAudioListTask(FragmentAudio fragmentAudio) {
        fragment = fragmentAudio;
    }

    @Override
    public void run() {
        fragment.goodsList.clear();
        fragment.page = 1;
        fragment.loadingMore = false;
        fragment.pageSize = 4;
        fragment.loadData();
        fragment.refreshLayout.setRefreshing(false);
        fragment.audioAdapter.b(true);
    }
}
