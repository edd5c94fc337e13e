/*
 * Each subject carries a fixed number, and the numbers skip 2 and 6, so the values do not follow
 * the ordinals.
 */
package com.daltavio.ssjywjzapp.constant;

/**
 * What a share is about, stored as share_type and sent with the share award.
 */
public enum ShareType {
    ARTICLE(1),
    GOODS(3),
    ACTION(4),
    AUDIO(5),
    REFUND(7);

    private final int index;

    ShareType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
