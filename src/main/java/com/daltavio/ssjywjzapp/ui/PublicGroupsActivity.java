/*
 * Fetches one page of public groups on a background thread and fills the list on the UI thread,
 * with a progress view shown until the page arrives. A tap joins the group on another thread. Both
 * the join and a failed load report through showResult, which hides the progress view and shows a
 * toast on the UI thread.
 */
package com.daltavio.ssjywjzapp.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.daltavio.ssjywjzapp.R;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroupInfo;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

/**
 * The public groups of the IM server; a tap joins that group and returns RESULT_OK.
 */
public class PublicGroupsActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Only the first page is requested (cursor null), so at most 100 groups are listed.
     */
    private static final int PAGE_SIZE = 100;

    private ArrayAdapter<EMGroupInfo> adapter;
    private View progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_public_groups);
        progressView = findViewById(R.id.progressBar);
        adapter = new ArrayAdapter<EMGroupInfo>(this, android.R.layout.simple_list_item_1, new ArrayList<EMGroupInfo>());
        ListView listView = findViewById(R.id.list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final List<EMGroupInfo> groups = EMClient.getInstance().groupManager()
                            .getPublicGroupsFromServer(PAGE_SIZE, null).getData();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The adapter is changed only here on the UI thread.
                            adapter.addAll(groups);
                            progressView.setVisibility(View.GONE);
                        }
                    });
                } catch (HyphenateException e) {
                    // The list stays empty and the screen stays open; only a join closes it.
                    showResult(getString(R.string.get_failed_please_check), false);
                }
            }
        }).start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Read before the thread starts, while still on the UI thread.
        final EMGroupInfo group = adapter.getItem(position);
        // Shown again while the join runs; showResult hides it either way.
        progressView.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().groupManager().joinGroup(group.getGroupId());
                    // The message uses the group name from the list entry, not from the join's
                    // reply.
                    showResult("已加入群聊 " + group.getGroupName(), true);
                } catch (HyphenateException e) {
                    // The exception's message is appended to the failure text as it is.
                    showResult("加入群聊失败：" + e.getMessage(), false);
                }
            }
        }).start();
    }

    /** On the UI thread: tells the outcome; a joined group ends this screen with RESULT_OK. */
    private void showResult(final String message, final boolean joined) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressView.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                if (joined) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }
}
