/*
 * Runs on the UI thread after ArticleListLoader has fetched a grade's articles. It styles the list
 * view, attaches the adapter and installs the click listener. It keeps the loaded list so the
 * listener can map a clicked position back to its row.
 */
package com.daltavio.ssjywjzapp.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;

import java.util.ArrayList;

class ArticleListBinder implements Runnable {
    final ArticleListLoader parent;
    final ArticlesGradeActivity.ArticleListAdapter adapter;
    final ArrayList list;

    ArticleListBinder(ArticleListLoader parent, ArticlesGradeActivity.ArticleListAdapter adapter, ArrayList list) {
        this.parent = parent;
        this.adapter = adapter;
        this.list = list;
    }

    @Override
    public void run() {
        // The cast requires the loader's view to be a ListView.
        ListView listView = (ListView) parent.view;
        // The divider is opaque grey (100, 100, 100), one pixel high.
        listView.setDivider(new ColorDrawable(Color.argb(0xFF, 100, 100, 100)));
        listView.setDividerHeight(1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ArticleItemClickListener(this));


    }
}
