/*
 * Runs after the group details load. It titles the screen with the group name and its affiliation
 * count in parentheses, hides the loading view and refreshes the members. It then shows the
 * destroy option to the group owner and the leave option to everyone else. Finally it sets the
 * message-block switch from the group's stored flag.
 */
package com.daltavio.ssjywjzapp.ui;

import android.view.View;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.util.EMLog;
import com.daltavio.ssjywjzapp.R;

class GroupDetailsLoadSuccessRunnable implements Runnable {
    final GroupDetailsLoadTask task;

    GroupDetailsLoadSuccessRunnable(GroupDetailsLoadTask task) {
        this.task = task;
    }

    /**
     * For example, a group named "Math" with 12 affiliations is titled "Math(12)".
     */
    public void run() {
        ((TextView) task.activity.findViewById(R.id.group_name)).setText(task.activity.group.getGroupName() + "(" +
                task.activity.group.getAffiliationsCount() + ")");
        task.activity.loadingView.setVisibility(View.INVISIBLE);
        // 更新成员
        task.activity.refreshMembers();
        // show "exit group" or "dismiss group" according to whether you are the owner of the group
        if(EMClient.getInstance().getCurrentUser().equals(task.activity.group.getOwner())){
            // Exactly one of the two options is visible; the other is set to GONE, so it takes no
            // layout space.
            task.activity.leaveGroupView.setVisibility(View.GONE);
            task.activity.destroyGroupView.setVisibility(View.VISIBLE);
        } else {
            task.activity.leaveGroupView.setVisibility(View.VISIBLE);
            task.activity.destroyGroupView.setVisibility(View.GONE);
        }

        // The block flag is logged before it is applied, so the log shows the value that sets the
        // switch.
        EMLog.d("GroupDetailsActivity", "group msg is blocked:" + task.activity.group.isMsgBlocked());
        if (task.activity.group.isMsgBlocked()) {
            task.activity.msgBlockSwitch.openSwitch();
        } else {
            task.activity.msgBlockSwitch.closeSwitch();
        }
    }
}
