/**
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseMultiItemQuickAdapter (com.chad.library,
 * not served); {@code a(type, layout)} is the obfuscated addItemType.
 */
package com.chad.library.adapter.base;

import android.util.SparseIntArray;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/** Adapter whose rows use the layout registered for each item's type. */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    /** addItemType. */
    protected void a(int type, int layoutResId) {
        addItemType(type, layoutResId);
    }

    @Override
    int getDefItemViewType(int dataPosition) {
        return item(dataPosition).getItemType();
    }

    @Override
    int layoutFor(int viewType) {
        int layout = layouts.get(viewType, 0);
        // In this stub an unregistered type throws at once; the library returns a not-found id
        // that fails on inflation.
        if (layout == 0) {
            throw new IllegalStateException("No layout registered for item type " + viewType);
        }
        return layout;
    }
}
