/*
 * Feeds a RecyclerView with a list of strings, one row per item. onCreateViewHolder inflates
 * item_rv_test into a MyViewHolder. onBindViewHolder casts the generic holder back and writes the
 * string at that position into the row's text1 view. Each holder wires its row to an
 * ItemClickListener when it is created, so clicks use the adapter's context.
 */
package com.daltavio.ssjywjzapp.emall.shoppingcart.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltavio.ssjywjzapp.R;

import java.util.List;

@Deprecated
public class MyRecyclerViewAdapter extends RecyclerView.Adapter {
    Context context;
    private List<String> items;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns MyViewHolder instances.
        bindViewHolder((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public MyViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_test, parent, false));
    }

    public void bindViewHolder(MyViewHolder holder, int position) {
        holder.textView.setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        MyViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(android.R.id.text1);
            itemView.setOnClickListener(new ItemClickListener(this,MyRecyclerViewAdapter.this));
        }
    }
}
