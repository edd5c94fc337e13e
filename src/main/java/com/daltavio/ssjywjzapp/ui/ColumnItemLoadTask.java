/*
 * Loads the column's banner articles for columnId. Zero or below posts ColumnItemLoadFailure;
 * exactly 1 parses the JSON into FocusArticle with Gson and replaces focusList; other values leave
 * it unchanged.
 */
package com.daltavio.ssjywjzapp.ui;

import com.google.gson.Gson;
import com.daltavio.ssjywjzapp.bean.FocusArticle;
import com.daltavio.ssjywjzapp.bean.ServiceStatus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class ColumnItemLoadTask implements Runnable {
  final ColumnItemActivity activity;

  ColumnItemLoadTask(ColumnItemActivity activity) {
    this.activity = activity;
  }

  @Override public void run() {
    ServiceStatus status = activity.service.GetWebFocusList(activity.columnId);

    if (status.getStatus() <= 0) {
      activity.runOnUiThread(new ColumnItemLoadFailure(this, status));
    } else if (status.getStatus() == 1) {
      JSONObject jsonData = status.getMsgJsonObject();
      FocusArticle focusArticle = new Gson().fromJson(String.valueOf(jsonData), FocusArticle.class);
      if (focusArticle != null) {
        // The list is cleared only once parsing yields an object, so a null parse keeps the
        // previous items.
        activity.focusList.clear();
        List<FocusArticle.ListBean> tList = new ArrayList<>();
        tList = focusArticle.getList();
        if (tList != null) {
          activity.focusList.addAll(tList);
        }
      }
    }

    // This hand-off also follows a failure, so the banner is bound to whatever focusList holds,
    // possibly empty.
    if (activity.focusList != null) {
      activity.runOnUiThread(new ColumnItemLoadSuccess(this));
    }
  }
}
