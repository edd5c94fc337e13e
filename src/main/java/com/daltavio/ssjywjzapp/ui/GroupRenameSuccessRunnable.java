/*
 * Runs after a rename succeeds. It sets the title to the new name, an opening parenthesis, the
 * affiliation count and the activity's countSuffix, then dismisses the progress dialog and shows
 * the success text.
 */
package com.daltavio.ssjywjzapp.ui;

import android.widget.TextView;
import android.widget.Toast;

import com.daltavio.ssjywjzapp.R;

class GroupRenameSuccessRunnable implements Runnable {
    final GroupRenameTask task;

    GroupRenameSuccessRunnable(GroupRenameTask task) {
        this.task = task;
    }

    /**
     * For example, new name "Math" with count 12 gives "Math(12" followed by countSuffix.
     */
    public void run() {
        ((TextView) task.activity.findViewById(R.id.group_name)).setText(task.newName + "(" + task.activity.group.getAffiliationsCount() + task.activity.countSuffix);
        task.activity.progressDialog.dismiss();
        Toast.makeText(task.activity.getApplicationContext(), task.successMessage, Toast.LENGTH_SHORT).show();
    }
}
