/*
 * Deletes a contact in the background from three places: the EMClient contact manager, the local
 * ContactDao store and the AppCache contact map. It then hands the UI work to
 * DeleteContactSuccessTask or DeleteContactErrorTask on the UI thread. The progress dialog passed
 * in is only held so those follow-up tasks can dismiss it.
 */
package com.daltavio.ssjywjzapp.fragment;

import android.app.ProgressDialog;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.daltavio.ssjywjzapp.AppCache;
import com.daltavio.ssjywjzapp.db.ContactDao;

class DeleteContactTask implements Runnable {
    final ContactListFragment fragment;
    final EaseUser user;
    final ProgressDialog progressDialog;
    final String errorPrefix;

    DeleteContactTask(ContactListFragment contactListFragment, EaseUser user2, ProgressDialog contactDeleteProgressDialog, String s) {
        fragment = contactListFragment;
        user = user2;
        progressDialog = contactDeleteProgressDialog;
        errorPrefix = s;
    }

    @Override
    public void run() {
        try {
            // The remote delete runs first, so if it throws, the local and cached copies stay
            // untouched.
            EMClient.getInstance().contactManager().deleteContact(user.getUsername());
            ContactDao dao = new ContactDao(fragment.getActivity());
            dao.deleteLocal(user.getUsername());
            AppCache.getInstance().getContactList().remove(user.getUsername());
            // 更新界面
            fragment.getActivity().runOnUiThread(new DeleteContactSuccessTask(this));

        } catch (final Exception e) {
            // An exception from any of the three steps lands here and is reported on the UI
            // thread.
            fragment.getActivity().runOnUiThread(new DeleteContactErrorTask(this, e));
        }
    }
}
