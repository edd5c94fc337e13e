/*
 * Creates a chat group on a worker thread from the NewGroupActivity form and the member ids
 * carried in the intent, then hands the outcome back to the UI thread. If createGroup returns
 * normally, CreateGroupSuccessRunnable is posted. If it throws a HyphenateException,
 * CreateGroupErrorRunnable is posted instead, and it uses reason as the toast prefix.
 */
package com.daltavio.ssjywjzapp.ui;

import android.content.Intent;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.exceptions.HyphenateException;
import com.daltavio.ssjywjzapp.R;

class CreateGroupRunnable implements Runnable {
    final NewGroupActivity activity;
    final Intent intent;
    final String reason;
    CreateGroupRunnable(NewGroupActivity activity,Intent intent,String reason){
        this.activity = activity;
        this.intent = intent;
        this.reason = reason;
    }

    @Override
    public void run() {

        String groupName = activity.groupNameEdit.getText().toString().trim();
        String desc = activity.introEdit.getText().toString();
        // Member ids come from the "newmembers" string-array extra; when that extra is absent this
        // is null and is passed to createGroup as it is.
        String[] members = intent.getStringArrayExtra("newmembers");
        try {
            EMGroupManager.EMGroupOptions option = new EMGroupManager.EMGroupOptions();
            option.maxUsers = 200;
            String inviteText = activity.getString(R.string.invite_join_group);
            String inviteMessage = EMClient.getInstance().getCurrentUser() + inviteText + groupName;
            // The two checkboxes pick one of four styles. Public with memberInviteCheck means
            // joining needs approval, and public alone means anyone can join. Private with
            // memberInviteCheck lets members invite, and private alone leaves inviting to the
            // owner.
            if(activity.publicCheck.isChecked()){
                option.style = activity.memberInviteCheck.isChecked() ? EMGroupManager.EMGroupStyle.EMGroupStylePublicJoinNeedApproval : EMGroupManager.EMGroupStyle.EMGroupStylePublicOpenJoin;
            }else{
                option.style = activity.memberInviteCheck.isChecked() ? EMGroupManager.EMGroupStyle.EMGroupStylePrivateMemberCanInvite : EMGroupManager.EMGroupStyle.EMGroupStylePrivateOnlyOwnerInvite;
            }
            // The success runnable is posted only when this call returns without throwing; any
            // HyphenateException skips straight to the error branch.
            EMClient.getInstance().groupManager().createGroup(groupName, desc, members, inviteMessage, option);
            activity.runOnUiThread(new CreateGroupSuccessRunnable(this));
        } catch (HyphenateException e) {
            activity.runOnUiThread(new CreateGroupErrorRunnable(this,e));
        }
    }
}
