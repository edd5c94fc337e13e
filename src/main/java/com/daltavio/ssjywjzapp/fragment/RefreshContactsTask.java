/*
 * Calls refresh() on the fragment held by ContactRefreshListener, so a contact list reload can be
 * queued as a Runnable.
 */
package com.daltavio.ssjywjzapp.fragment;

class RefreshContactsTask implements Runnable {
    final ContactListFragment.ContactRefreshListener owner;

    RefreshContactsTask(ContactListFragment.ContactRefreshListener contactRefreshListener) {
        owner = contactRefreshListener;
    }

    @Override
    public void run() {
        owner.fragment.refresh();
    }
}
