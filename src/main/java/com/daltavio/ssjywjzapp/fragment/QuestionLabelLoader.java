/*
 * Fetches the question labels of one tag type through the fragment's shared WXAppService and
 * parses the JSON reply with Gson into QuestionTag. It copies each label's name into a list and
 * posts a TagsUpdater with that list to the UI thread.
 */
package com.daltavio.ssjywjzapp.fragment;

import com.google.gson.Gson;
import com.daltavio.ssjywjzapp.bean.QuestionTag;
import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.bean.WXAppService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class QuestionLabelLoader implements Runnable {
    final FragmentIndex index;
    final String tagType;

    QuestionLabelLoader(FragmentIndex index, String tagType) {
        this.index = index;
        this.tagType = tagType;
    }

    @Override
    public void run() {
        // Creates the service on the fragment when it is missing, so later loads reuse the same
        // instance.
        if (index.appService == null) {
            index.appService = new WXAppService();
        }
        ServiceStatus status = index.appService.GetQuestionLabels(tagType);
        // A negative status ends the run with nothing posted, so the tag cloud keeps its current
        // tags.
        if (status.getStatus() >= 0) {
            JSONObject result = status.getMsgJsonObject();
            QuestionTag labelResult = new Gson().fromJson(String.valueOf(result), QuestionTag.class);
            if (labelResult != null) {
                List<QuestionTag.ListBean> list = labelResult.getList();
                if (list != null) {
                    List names = new ArrayList();
                    for (int i = 0; i < list.size(); i++) {
                        String name = list.get(i).getName();
                        names.add(name);
                    }
                    // If the fragment has no activity by now, the names are dropped instead of
                    // posted.
                    if (index.getActivity() != null)
                        index.getActivity().runOnUiThread(new TagsUpdater(this, names));
                }
            }
        }
    }
}
