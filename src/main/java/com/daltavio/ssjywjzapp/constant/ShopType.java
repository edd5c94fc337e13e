/*
 * Only three kinds have constants here; getIndex returns the fixed number, not the ordinal, so
 * COURSE gives 6.
 */
package com.daltavio.ssjywjzapp.constant;

/**
 * Kinds of thing on sale, sent to the server as shop_type_id (1 article, 2 video, 3 goods, 4 action, 5 audio, 6 course).
 */
public enum ShopType {
    ARTICLE(1),
    VIDEO(2),
    COURSE(6);

    private final int index;

    ShopType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
