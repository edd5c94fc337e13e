/*
 * Opens ArticleDisActivity for a tapped article row and passes the row's "Id" and the activity's
 * artType as extras. The activity is reached through the binder, then the loader, then the pager
 * adapter.
 */
package com.daltavio.ssjywjzapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class ArticleItemClickListener implements AdapterView.OnItemClickListener {
    final ArticleListBinder parent;

    ArticleItemClickListener(ArticleListBinder parent) {
        this.parent = parent;
    }
    @Override
    public void onItemClick(AdapterView<?> parent2, View view, int position, long id) {
        Intent intent = new Intent(parent.parent.loader.activity.getApplication(), ArticleDisActivity.class);
        Bundle bundle = new Bundle();
        // The position indexes the binder's list, the same list the adapter shows. Each row must
        // be a map whose "Id" value is a String, or the cast throws.
        bundle.putString("Id", (String) ((Map<String, Object>) parent.list.get(position)).get("Id"));
        bundle.putString("artType", parent.parent.loader.activity.artType);
        intent.putExtras(bundle);
        parent.parent.loader.activity.startActivity(intent);
    }
}
