/*
 * Opens the article detail screen for a tapped list row, passing that row's "Id" entry and the
 * activity's artType as Bundle extras.
 */
package com.daltavio.ssjywjzapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class ArticleItemClickListener2 implements AdapterView.OnItemClickListener {
    final ArticleActivity activity;

    ArticleItemClickListener2(ArticleActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, ArticleDisActivity.class);
        Bundle bundle = new Bundle();
        // The position indexes activity.articles directly, so that list must be in the same order
        // as the adapter's rows. The cast assumes the "Id" entry is a String.
        bundle.putString("Id", (String) activity.articles.get(position).get("Id"));
        bundle.putString("artType", activity.artType);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
