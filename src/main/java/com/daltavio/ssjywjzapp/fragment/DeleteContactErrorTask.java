/*
 * UI-thread failure path for DeleteContactTask. It closes the task's progress dialog and shows a
 * long toast made of errorPrefix followed by the exception message.
 */
package com.daltavio.ssjywjzapp.fragment;

import android.widget.Toast;

class DeleteContactErrorTask implements Runnable {
    final DeleteContactTask task;

    final Exception exception;

    DeleteContactErrorTask(DeleteContactTask deleteContactTask, Exception exception2) {
        task = deleteContactTask;
        exception = exception2;
    }

    @Override
    public void run() {
        task.progressDialog.dismiss();
        Toast.makeText(task.fragment.getActivity(), task.errorPrefix + exception.getMessage(), Toast.LENGTH_LONG).show();

    }
}
