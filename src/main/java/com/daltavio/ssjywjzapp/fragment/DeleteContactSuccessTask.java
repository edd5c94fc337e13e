/*
 * UI-thread success path for DeleteContactTask. It closes the progress dialog, removes the user
 * from the fragment's contactList and refreshes contactListLayout.
 */
package com.daltavio.ssjywjzapp.fragment;

class DeleteContactSuccessTask implements Runnable {
    final DeleteContactTask task;

    DeleteContactSuccessTask(DeleteContactTask deleteContactTask) {
        task = deleteContactTask;
    }

    @Override
    public void run() {
        task.progressDialog.dismiss();
        task.fragment.contactList.remove(task.user);
        task.fragment.contactListLayout.refresh();
    }
}
