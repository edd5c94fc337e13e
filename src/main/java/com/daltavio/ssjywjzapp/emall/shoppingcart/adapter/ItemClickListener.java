/*
 * Click handler attached to each row of MyRecyclerViewAdapter; a click shows a short toast built
 * with the adapter's context.
 */
package com.daltavio.ssjywjzapp.emall.shoppingcart.adapter;

import android.view.View;
import android.widget.Toast;

class ItemClickListener implements View.OnClickListener {

    final MyRecyclerViewAdapter.MyViewHolder holder;
    final MyRecyclerViewAdapter adapter;

    ItemClickListener(MyRecyclerViewAdapter.MyViewHolder holder, MyRecyclerViewAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(adapter.context, "xxxx", Toast.LENGTH_SHORT).show();
    }
}
