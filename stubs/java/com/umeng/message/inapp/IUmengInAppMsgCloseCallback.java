/** Stand-in for Umeng push in-app messages (com.umeng.message.inapp, not served): card close callback. */
package com.umeng.message.inapp;

/** Told when a card message has been closed. */
public interface IUmengInAppMsgCloseCallback {

    void onClose();
}
