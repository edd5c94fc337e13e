/*
 * Shows a long toast with the message from the activity's serviceStatus. ArticleListLoader posts
 * it when the article service returns a negative status.
 */
package com.daltavio.ssjywjzapp.ui;

import android.widget.Toast;

class ErrorToastRunnable implements Runnable {
    final ArticleListLoader parent;

    ErrorToastRunnable(ArticleListLoader parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Toast.makeText(parent.loader.activity.getApplicationContext(), parent.loader.activity.serviceStatus.getMsg(), Toast.LENGTH_LONG).show();
    }
}
