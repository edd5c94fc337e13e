/**
 * Stand-in for the Easemob (Hyphenate) IM SDK (com.hyphenate.chat, not served): the IM server
 * can't be had, so EMClient keeps users, contacts, groups, rooms and messages in memory.
 */
package com.hyphenate.chat;

import java.util.List;

/** One page of a paged server list and the cursor of the next page ("" when none follows). */
public class EMCursorResult<T> {

    private final List<T> data;
    private final String cursor;

    EMCursorResult(List<T> data, String cursor) {
        this.data = data;
        this.cursor = cursor;
    }

    public List<T> getData() {
        return data;
    }

    public String getCursor() {
        return cursor;
    }
}
