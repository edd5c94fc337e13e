/*
 * onCreate starts GroupBlacklistLoadTask on a new thread and gives it the failure text; the task
 * receives this activity, whose fields are package-private. The list is registered for a context
 * menu, so a long press offers the remove item. Removing unblocks the user on a worker thread and
 * then runs the same load task on that thread to redraw the list.
 */
package com.daltavio.ssjywjzapp.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.daltavio.ssjywjzapp.R;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

/**
 * The users barred from a group (extra "groupId"), fetched from the server; the owner takes one
 * out of the blacklist with a long press.
 */
public class GroupBlacklistActivity extends BaseActivity {
    String groupId;
    GroupBlacklistAdapter adapter;
    ListView blacklistView;
    View progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_group_blacklist);
        groupId = getIntent().getStringExtra("groupId");
        blacklistView = findViewById(R.id.list);
        progressView = findViewById(R.id.progressBar);
        // Registering the list turns a long press on a row into the context menu below.
        registerForContextMenu(blacklistView);
        new Thread(new GroupBlacklistLoadTask(this, getString(R.string.get_failed_please_check))).start();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        getMenuInflater().inflate(R.menu.em_remove_from_blacklist, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // While adapter is still null, e.g. before the first load, the remove item is passed to
        // super and nothing happens.
        if (item.getItemId() == R.id.remove && adapter != null) {
            int position = ((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position;
            removeFromBlacklist(adapter.getItem(position));
            return true;
        }
        return super.onContextItemSelected(item);
    }

    /** Unblocks the user on the server, then shows the blacklist again. */
    private void removeFromBlacklist(final String username) {
        // Both texts are read before the thread starts and kept as finals for it to use.
        final String failed = getString(R.string.Removed_from_the_failure);
        final String loadFailed = getString(R.string.get_failed_please_check);
        // Nothing in this class hides the progress view again.
        progressView.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().groupManager().unblockUser(groupId, username);
                } catch (HyphenateException e) {
                    // The failure is posted with runOnUiThread because this code runs on the
                    // worker thread.
                    runOnUiThread(new GroupBlacklistToastRunnable(GroupBlacklistActivity.this, failed));
                }
                // The reload runs even after a failure, directly on this worker thread rather than
                // a new one, so the list shows the server's state either way.
                new GroupBlacklistLoadTask(GroupBlacklistActivity.this, loadFailed).run();
            }
        }).start();
    }

    /** Rows with the blocked user's avatar and nick. */
    class GroupBlacklistAdapter extends ArrayAdapter<String> {

        GroupBlacklistAdapter(Context context, int resource, List<String> objects) {
            super(context, resource, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows come from the shared contact layout; its header part is hidden when the row is
            // first inflated.
            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.ease_row_contact, null);
                convertView.findViewById(R.id.header).setVisibility(View.GONE);
            }
            String username = getItem(position);
            // Avatar and nick are set on every bind, because reused rows still show the previous
            // user.
            EaseUserUtils.setUserAvatar(getContext(), username, (ImageView) convertView.findViewById(R.id.avatar));
            EaseUserUtils.setUserNick(username, (TextView) convertView.findViewById(R.id.name));
            return convertView;
        }
    }
}
