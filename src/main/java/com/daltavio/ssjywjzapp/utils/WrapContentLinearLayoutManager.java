/*
 * Lays out a RecyclerView as LinearLayoutManager does, but catches any IndexOutOfBoundsException
 * thrown during onLayoutChildren and prints it instead of letting it crash the app.
 */
package com.daltavio.ssjywjzapp.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * A LinearLayoutManager that survives a list changed under it while it lays out: the
 * "inconsistency detected" IndexOutOfBoundsException of RecyclerView is caught.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {
    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
