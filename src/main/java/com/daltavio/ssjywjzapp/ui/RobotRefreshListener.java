/*
 * Swipe-to-refresh handler that reloads the robot list through the activity's loadRobots. The load
 * result runnables then stop the spinner.
 */
package com.daltavio.ssjywjzapp.ui;

import android.support.v4.widget.SwipeRefreshLayout;

class RobotRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final RobotsActivity activity;

    RobotRefreshListener(RobotsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadRobots();
    }
}
