/*
 * Fetches the students for the logged-in chat username into the activity's status, then hands off
 * to ChildListLoadFailure or ChildListLoadSuccess through runOnUiThread.
 */
package com.daltavio.ssjywjzapp.ui;

import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.helper.JsonUtil;

/** Background task to load child students. */
class ChildListLoadTask implements Runnable {
  final ChildListActivity activity;

  ChildListLoadTask(ChildListActivity activity) {
    this.activity = activity;
  }

  @Override public void run() {
    activity.status = activity.service.getStudentListByHXUsername(activity.loginInfo.getHxusername());
    // Only a negative status fails; zero counts as success and is parsed as a list.
    if (activity.status.getStatus() < 0) {
      activity.runOnUiThread(new ChildListLoadFailure(this));
    } else {
      // children and adapter are built before the hand-off, so ChildListLoadSuccess only has to
      // attach them.
      activity.children = JsonUtil.toMapList(activity.status.getMsgJsonArray());
      activity.adapter = activity.new ChildAdapter(activity, activity.children,
          R.layout.wx_child_list_item,
          new String[]{"StudentName"},
          new int[]{R.id.wxchild_item_name, R.id.wxchild_item_school, R.id.wxchild_item_pic});

      activity.runOnUiThread(new ChildListLoadSuccess(this));
    }
  }
}
