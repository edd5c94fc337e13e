/*
 * Reads the group from the local group manager and fills the header and member grid from local
 * data, then starts GroupDetailsLoadTask to refresh from the server. Leaving, dissolving and
 * renaming each open another activity for a result. onActivityResult then shows a progress dialog
 * and starts GroupLeaveTask, GroupDestroyTask or GroupRenameTask on a new thread. The tasks
 * receive this activity and use its package-private fields; for example, GroupDestroyErrorRunnable
 * dismisses progressDialog.
 */
package com.daltavio.ssjywjzapp.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.daltavio.ssjywjzapp.R;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;

/**
 * A group's details (extra "groupId"): name and member count, the members, rename, the group
 * blacklist, blocking the group's messages, and leave (members) or dissolve (owner). The owner
 * long-presses a member to enter edit mode, where a tap moves that member into the blacklist.
 */
public class GroupDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These request codes tell onActivityResult which screen returned; they only need to differ
     * from each other.
     */
    private static final int REQUEST_CODE_EXIT = 1;
    private static final int REQUEST_CODE_EXIT_DELETE = 2;
    private static final int REQUEST_CODE_EDIT_GROUPNAME = 5;

    String groupId;
    EMGroup group;
    MemberAdapter adapter;
    ProgressDialog progressDialog;
    View loadingView;
    View leaveGroupView;
    View destroyGroupView;
    EaseSwitchButton msgBlockSwitch;
    /** Closes the member count after the name, e.g. "Team(12)". */
    String countSuffix = ")";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupId = getIntent().getStringExtra("groupId");
        group = EMClient.getInstance().groupManager().getGroup(groupId);
        // Not (or no longer) a member: nothing to show.
        if (group == null) {
            finish();
            return;
        }
        setContentView(R.layout.em_activity_group_details);
        loadingView = findViewById(R.id.progressBar);
        leaveGroupView = findViewById(R.id.btn_exit_grp);
        destroyGroupView = findViewById(R.id.btn_exitdel_grp);
        msgBlockSwitch = findViewById(R.id.switch_btn);
        ((TextView) findViewById(R.id.group_name)).setText(group.getGroupName() + "(" + group.getAffiliationsCount() + countSuffix);

        adapter = new MemberAdapter(this);
        GridView memberGrid = findViewById(R.id.gridview);
        memberGrid.setAdapter(adapter);
        memberGrid.setOnTouchListener(new GroupDetailsTouchListener(this));
        // Every clickable row goes to onClick, which chooses the action by view id.
        leaveGroupView.setOnClickListener(this);
        destroyGroupView.setOnClickListener(this);
        findViewById(R.id.rl_change_group_name).setOnClickListener(this);
        findViewById(R.id.rl_blacklist).setOnClickListener(this);
        findViewById(R.id.rl_switch_block_groupmsg).setOnClickListener(this);
        // Local members are shown at once, before the server refresh finishes.
        refreshMembers();

        // The loading view is made visible before the thread starts, so it covers the whole load.
        loadingView.setVisibility(View.VISIBLE);
        new Thread(new GroupDetailsLoadTask(this)).start();
    }

    /** Shows the group's current members. */
    void refreshMembers() {
        adapter.clear();
        adapter.addAll(group.getMembers());
    }

    private boolean isOwner() {
        // Used only to decide whether a long press may start edit mode.
        return EMClient.getInstance().getCurrentUser().equals(group.getOwner());
    }

    private void showProgress(String message) {
        // Each call replaces the field, so the tasks always reach the most recent dialog.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(message);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_exit_grp) {
            // Leave and dissolve both use ExitGroupDialog; they differ only in the deleteToast
            // extra and the request code.
            startActivityForResult(new Intent(this, ExitGroupDialog.class), REQUEST_CODE_EXIT);
        } else if (id == R.id.btn_exitdel_grp) {
            startActivityForResult(new Intent(this, ExitGroupDialog.class)
                    .putExtra("deleteToast", "解散后群成员将不再收到此群消息"), REQUEST_CODE_EXIT_DELETE);
        } else if (id == R.id.rl_change_group_name) {
            // The current name goes in as "data", and the edited name comes back in the same
            // extra.
            startActivityForResult(new Intent(this, EditActivity.class)
                    .putExtra("title", "修改群名称").putExtra("data", group.getGroupName()), REQUEST_CODE_EDIT_GROUPNAME);
        } else if (id == R.id.rl_blacklist) {
            startActivity(new Intent(this, GroupBlacklistActivity.class).putExtra("groupId", groupId));
        } else if (id == R.id.rl_switch_block_groupmsg) {
            // Runs at once, with no confirmation.
            toggleBlockGroupMessage();
        }
    }

    /**
     * The switch changes only after the block or unblock call returns. If the call throws, the
     * switch keeps its old state and the error message is shown as a toast.
     */
    private void toggleBlockGroupMessage() {
        try {
            if (msgBlockSwitch.isSwitchOpen()) {
                EMClient.getInstance().groupManager().unblockGroupMessage(groupId);
                msgBlockSwitch.closeSwitch();
            } else {
                EMClient.getInstance().groupManager().blockGroupMessage(groupId);
                msgBlockSwitch.openSwitch();
            }
        } catch (HyphenateException e) {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled dialog or edit does nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_EXIT) {
            showProgress("正在退出群聊...");
            new Thread(new GroupLeaveTask(this)).start();
        } else if (requestCode == REQUEST_CODE_EXIT_DELETE) {
            showProgress("正在解散群聊...");
            new Thread(new GroupDestroyTask(this, groupId)).start();
        } else if (requestCode == REQUEST_CODE_EDIT_GROUPNAME && data != null) {
            String name = data.getStringExtra("data");
            // An empty name is ignored, and no progress dialog opens.
            if (!TextUtils.isEmpty(name)) {
                showProgress("正在修改群名称...");
                // The success and failure texts go to the task, which shows whichever applies.
                new Thread(new GroupRenameTask(this, name, "修改群名称成功", "修改群名称失败")).start();
            }
        }
    }

    /** The members' names; in edit mode (owner only) a tap on another member blocks them. */
    class MemberAdapter extends ArrayAdapter<String> {
        /**
         * Set to true by the owner's long press; nothing in this class sets it back to false.
         */
        boolean isEditing;

        MemberAdapter(Context context) {
            super(context, 0, new ArrayList<String>());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The cast holds because every cell this adapter returns is a plain TextView built
            // below.
            TextView cell = (TextView) convertView;
            if (cell == null) {
                cell = new TextView(getContext());
                cell.setGravity(Gravity.CENTER);
                cell.setSingleLine(true);
                // The padding is in pixels, not dp.
                cell.setPadding(8, 24, 8, 24);
            }
            String username = getItem(position);
            String nick = EaseUserUtils.getUserInfo(username).getNick();
            // The owner is never marked removable, even in edit mode; onClick makes the same
            // check.
            boolean removable = isEditing && !username.equals(group.getOwner());
            // Example: in edit mode, member "bob" with nick "Bob" shows "✕ Bob", while the owner's
            // cell shows just the nick.
            cell.setText(removable ? "✕ " + nick : nick);
            // A new listener is bound on every call, because a reused cell may now show a
            // different member.
            MemberCellListener listener = new MemberCellListener(username);
            cell.setOnClickListener(listener);
            cell.setOnLongClickListener(listener);
            return cell;
        }
    }

    /** Long press: the owner enters edit mode; tap in edit mode: block that member. */
    class MemberCellListener implements View.OnClickListener, View.OnLongClickListener {
        final String username;

        MemberCellListener(String username) {
            this.username = username;
        }

        @Override
        public void onClick(View v) {
            // Taps outside edit mode, and taps on the owner, do nothing.
            if (!adapter.isEditing || username.equals(group.getOwner())) {
                return;
            }
            // This dialog lives in a local variable, not in progressDialog, and is handed to
            // GroupBlockUserTask.
            ProgressDialog dialog = new ProgressDialog(GroupDetailsActivity.this);
            dialog.setMessage("正在移入黑名单...");
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            new Thread(new GroupBlockUserTask(GroupDetailsActivity.this, username, dialog)).start();
        }

        @Override
        public boolean onLongClick(View v) {
            if (!isOwner()) {
                // Returning false leaves a non-owner's long press unconsumed, so no edit mode
                // starts.
                return false;
            }
            adapter.isEditing = true;
            // The redraw puts the ✕ mark on every member who can be removed.
            adapter.notifyDataSetChanged();
            return true;
        }
    }
}
