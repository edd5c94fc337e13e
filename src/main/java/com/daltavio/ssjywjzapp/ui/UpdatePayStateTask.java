/*
 * Applies the pay status of selectedListBean on the UI thread. Status 1 shows the audio layout and
 * hides the pay layout, and any other value does the reverse. The status is also stored in
 * activity.payStatus.
 */
package com.daltavio.ssjywjzapp.ui;

import android.view.View;

class UpdatePayStateTask implements Runnable {
    final LoadGoodsTask loadTask;

    UpdatePayStateTask(LoadGoodsTask loadTask) {
        this.loadTask = loadTask;
    }

    public void run() {
        loadTask.activity.payStatus = loadTask.activity.selectedListBean.getIsPayed();
        if (loadTask.activity.payStatus != 1) {
            loadTask.activity.payLayout.setVisibility(View.VISIBLE);
            loadTask.activity.audioViewLayout.setVisibility(View.GONE);

        } else if (loadTask.activity.payStatus == 1) {
            loadTask.activity.payLayout.setVisibility(View.GONE);
            loadTask.activity.audioViewLayout.setVisibility(View.VISIBLE);
        }
    }
}
