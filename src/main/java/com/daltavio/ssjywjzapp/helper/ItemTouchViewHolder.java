/*
 * Hooks a view holder implements to change its look while dragged or swiped.
 */
package com.daltavio.ssjywjzapp.helper;

public interface ItemTouchViewHolder {

    void onItemSelected();//被选中拖动或滑动时调用

    void onItemClear();//拖动或滑动结束时调用
}
