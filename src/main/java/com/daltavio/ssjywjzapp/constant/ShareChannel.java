/*
 * Each share target carries a fixed number from 1 to 5, so reordering the constants leaves the
 * values unchanged.
 */
package com.daltavio.ssjywjzapp.constant;

/**
 * Where a share went, stored as share_channel and sent with the share award.
 */
public enum ShareChannel {
    QQ(1),
    QZONE(2),
    SINA(3),
    WECHAT(4),
    WX_CIRCLE(5);

    private final int index;

    ShareChannel(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
