/*
 * Reloads the home tab's three data sets on pull-to-refresh and always stops the spinner.
 */
package com.daltavio.ssjywjzapp.fragment;

import com.daltavio.ssjywjzapp.utils.SharedPrefs;

/**
 * Pull-to-refresh of the home tab: reloads the top articles, audio picks and question tags, then
 * ends the refresh animation.
 */
class IndexRefreshTask implements Runnable {
    final FragmentIndex fragment;

    IndexRefreshTask(FragmentIndex fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // A detached fragment has no activity, so nothing is reloaded.
        if (fragment.getActivity() != null) {
            fragment.fetchTopArticles();
            fragment.loadVoiceGoods();
            // With no grade stored yet the tags of 小学 are loaded.
            fragment.loadQuestionTags(SharedPrefs.getString2(fragment.context, "questionTitle", "小学"));
        }
        // Outside the check, so the spinner stops even when nothing was reloaded.
        fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
