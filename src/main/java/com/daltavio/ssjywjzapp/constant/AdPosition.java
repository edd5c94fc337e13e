/*
 * Each ad place carries a fixed number, and getIndex returns that number, not the ordinal.
 */
package com.daltavio.ssjywjzapp.constant;

/**
 * Ad places, sent to the server as site_id.
 */
public enum AdPosition {
    AD_INDEX_ROLL(1),
    AD_PRETTYLESSON(2),
    FREE_LESSON(3),
    TOPPIC_PRETTYLESSON(4),
    SPLASH(5);

    private final int index;

    AdPosition(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
