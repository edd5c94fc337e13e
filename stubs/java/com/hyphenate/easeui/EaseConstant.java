/**
 * Stand-in for the EaseUI kit (com.hyphenate.easeui, Easemob's UI module, not served): plain
 * Android views over the in-memory EMClient stand-in; builds its views in code.
 */
package com.hyphenate.easeui;

/** Intent / argument keys and chat types of the chat screen. */
public final class EaseConstant {

    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_CHAT_TYPE = "chatType";
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
    public static final int CHATTYPE_CHATROOM = 3;

    private EaseConstant() {
    }
}
