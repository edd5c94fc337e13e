/*
 * UI-thread handler for a fetched robot list: it stops the loading indicators and turns each SDK
 * contact into a RobotUser. It then replaces the activity's list, caches the map in AppCache,
 * saves the users through ContactDao and refreshes the adapter.
 */
package com.daltavio.ssjywjzapp.ui;

import android.view.View;

import com.hyphenate.chat.EMContact;
import com.daltavio.ssjywjzapp.AppCache;
import com.daltavio.ssjywjzapp.db.ContactDao;
import com.daltavio.ssjywjzapp.domain.RobotUser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class RobotsLoadSuccessRunnable implements Runnable {
    final FetchContactsCallback callback;
    final List robots;

    RobotsLoadSuccessRunnable(FetchContactsCallback callback, List robots) {
        this.callback = callback;
        this.robots = robots;
    }

    @Override
    public void run() {
        callback.activity.progressBar.setVisibility(View.GONE);
        callback.activity.swipeLayout.setRefreshing(false);
        // The map is keyed by username, so a username that appears twice keeps only its last
        // contact, and the list order follows the HashMap rather than the server.
        Map<String, RobotUser> robotMap = new HashMap<String, RobotUser>();
        for (EMContact item : (List<EMContact>) robots) {
            RobotUser user = new RobotUser(item.getUsername());
            user.setNick(item.getNick());
            // Every robot gets "#" as its initial letter.
            user.setInitialLetter("#");
            robotMap.put(item.getUsername(), user);
        }
        callback.activity.robotUsers.clear();
        callback.activity.robotUsers.addAll(robotMap.values());
        AppCache.getInstance().cacheRobotUsers(robotMap);
        ContactDao dao = new ContactDao(callback.activity);
        dao.saveUsers(callback.activity.robotUsers);
        callback.activity.listAdapter.notifyDataSetChanged();
    }
}
