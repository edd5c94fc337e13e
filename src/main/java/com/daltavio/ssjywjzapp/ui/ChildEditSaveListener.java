/*
 * Saves the edited child on click: the student form's field map is sent as a new student under the
 * logged-in username when studentId is null, otherwise as an update. The returned ServiceStatus
 * decides the outcome: zero or below keeps the screen open with a long toast, positive closes it
 * after a short one.
 */
package com.daltavio.ssjywjzapp.ui;

import android.view.View;
import android.widget.Toast;

import com.hyphenate.easeui.common.WXLoginInfo;
import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.bean.WXAppService;

import java.util.HashMap;
import java.util.Map;

class ChildEditSaveListener implements View.OnClickListener {
  final ChildEditActivity activity;

  ChildEditSaveListener(ChildEditActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    WXAppService service = new WXAppService();
    ServiceStatus status;

    Map<String, String> uploadData = new HashMap<>();
    Map<String, String> map = activity.student.Save();
    // A null map from Save() aborts silently: no request is made and no toast appears.
    if (map != null) {
      uploadData.putAll(map);

      WXLoginInfo loginInfo = new WXLoginInfo(activity.getApplication());
      if (activity.studentId == null) {
        status = service.AddStudent(loginInfo.getUsername(), uploadData);
      } else {
        status = service.updateStudent(uploadData);
      }
      if (status.getStatus() <= 0) {
        Toast.makeText(activity.getApplicationContext(), status.getMsg(), Toast.LENGTH_LONG).show();
      } else {
        Toast.makeText(activity.getApplicationContext(), status.getMsg(), Toast.LENGTH_SHORT).show();
        activity.finish();
      }
    }
  }
}
