/*
 * Carries ContactLoadCallback's success flag and reposts it to the UI thread as a
 * ContactLoadResultTask, which reads the flag back through this task.
 */
package com.daltavio.ssjywjzapp.fragment;

class ContactLoadTask implements Runnable {
    final ContactListFragment.ContactLoadCallback owner;
    final boolean success;

    ContactLoadTask(ContactListFragment.ContactLoadCallback contactLoadCallback, boolean z) {
        owner = contactLoadCallback;
        success = z;
    }

    @Override
    public void run() {
        owner.fragment.getActivity().runOnUiThread(new ContactLoadResultTask(this));
    }
}
