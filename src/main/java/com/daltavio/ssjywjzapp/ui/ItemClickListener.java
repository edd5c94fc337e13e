/*
 * Passes a tap on a column tile to the adapter, which opens the column named by the tile's title
 * text; the title must therefore identify the column.
 */
package com.daltavio.ssjywjzapp.ui;

import android.view.View;

/**
 * A tapped tile of the column grid opens its column.
 */
class ItemClickListener implements View.OnClickListener {
    final RecyclerGridAdapter adapter;
    final RecyclerGridAdapter.ItemViewHolder holder;

    ItemClickListener(RecyclerGridAdapter adapter, RecyclerGridAdapter.ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Read at click time, so a holder rebound to another column opens the new one.
        adapter.openColumn(holder.titleView.getText().toString());
    }
}
