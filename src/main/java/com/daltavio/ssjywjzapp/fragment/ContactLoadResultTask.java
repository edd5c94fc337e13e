/*
 * UI-thread half of the contact load result. On success it hides the loading view and refreshes
 * the list. On failure it shows a long get_failed_please_check toast and hides the loading view
 * without refreshing.
 */
package com.daltavio.ssjywjzapp.fragment;

import android.view.View;
import android.widget.Toast;

import com.daltavio.ssjywjzapp.R;

class ContactLoadResultTask implements Runnable {
    final ContactLoadTask task;

    ContactLoadResultTask(ContactLoadTask contactLoadTask) {
        task = contactLoadTask;
    }

    @Override
    public void run() {
        if (task.success) {
            task.owner.fragment.loadingView.setVisibility(View.GONE);
            task.owner.fragment.refresh();
        } else {
            String failedText = task.owner.fragment.getResources().getString(R.string.get_failed_please_check);
            Toast.makeText(task.owner.fragment.getActivity(), failedText, Toast.LENGTH_LONG).show();
            task.owner.fragment.loadingView.setVisibility(View.GONE);
        }
    }
}
