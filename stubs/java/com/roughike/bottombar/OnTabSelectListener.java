/** Stand-in for roughike BottomBar (com.roughike:bottom-bar, not served): tab selection callback. */
package com.roughike.bottombar;

/** Told the id of the tab that became selected. */
public interface OnTabSelectListener {
    void onTabSelected(int tabId);
}
