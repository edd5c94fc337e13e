/** Stand-in for roughike BottomBar (com.roughike:bottom-bar, not served): tab reselection callback. */
package com.roughike.bottombar;

/** Told the id of the selected tab when it is tapped again. */
public interface OnTabReselectListener {
    void onTabReSelected(int tabId);
}
