/*
 * Adapter hooks for moving an item between positions and removing a swiped item.
 */
package com.daltavio.ssjywjzapp.helper;

public interface ItemTouchAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
