/** Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library, not served): an item with a view type. */
package com.chad.library.adapter.base.entity;

/** An item of a multi-type list; its type picks the layout registered for it. */
public interface MultiItemEntity {
    int getItemType();
}
