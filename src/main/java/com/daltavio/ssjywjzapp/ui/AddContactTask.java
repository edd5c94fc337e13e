/*
 * Sends a contact request to the activity's selectedUsername through EMClient, with a string
 * resource as the request message, then posts SendSuccessTask or AddBuddyFailure to the UI thread.
 */
package com.daltavio.ssjywjzapp.ui;

import com.hyphenate.chat.EMClient;
import com.daltavio.ssjywjzapp.R;

class AddContactTask implements Runnable {


    final AddContactActivity activity;

    AddContactTask(AddContactActivity addContactActivity) {
        this.activity = addContactActivity;
    }


    @Override
    public void run(){
        try {
            String s1 = activity.getResources().getString(R.string.Add_a_friend);
            EMClient.getInstance().contactManager().addContact(activity.selectedUsername, s1);
            activity.runOnUiThread(new SendSuccessTask(this));
            return;
        } catch (Exception exception) {
            // Any exception ends here, including one thrown while reading the resource, and is
            // passed on to AddBuddyFailure.
            activity.runOnUiThread(new AddBuddyFailure(this, exception));
        }
    }
}
