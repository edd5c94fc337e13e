/*
 * Background loader for the index page's top articles. It creates the fragment's shared
 * WXAppService on first use and calls GetIndexTopList. It then parses the message JSON with Gson
 * into a TopArticle, replaces fragment.topArticles and posts ApplyTopArticlesTask to the UI
 * thread.
 */
package com.daltavio.ssjywjzapp.fragment;

import com.google.gson.Gson;
import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.bean.TopArticle;
import com.daltavio.ssjywjzapp.bean.WXAppService;

import org.json.JSONObject;

class LoadTopArticlesTask implements Runnable {
    final FragmentIndex fragment;

    LoadTopArticlesTask(FragmentIndex fragmentIndex) {
        fragment = fragmentIndex;
    }

    @Override
    public void run() {
        if (fragment.appService == null) {
            fragment.appService = new WXAppService();
        }
        ServiceStatus status = fragment.appService.GetIndexTopList();
        // Only status 1 is handled; 0, negative values and any other positive value leave
        // topArticles unchanged.
        if (status.getStatus().intValue() > 0) {
            if (status.getStatus().intValue() == 1) {
                JSONObject jsonObject = status.getMsgJsonObject();
                Gson gson = new Gson();
                // String.valueOf turns the JSONObject back into text for Gson; a null object
                // becomes the text "null", which Gson parses to null.
                TopArticle topArticle = gson.fromJson(String.valueOf(jsonObject), TopArticle.class);
                if (topArticle != null) {
                    // The list is cleared as soon as a TopArticle parses, so a null getList()
                    // leaves it empty and nothing is posted.
                    fragment.topArticles.clear();
                    if (topArticle.getList() != null) {
                        fragment.topArticles.addAll(topArticle.getList());

                        // When the fragment has no activity, the UI update is skipped, but the
                        // data has still been replaced.
                        if (fragment.getActivity()!=null) {
                            fragment.getActivity().runOnUiThread(new ApplyTopArticlesTask(this));
                        }
                    }
                }
            }
        }
    }
}
