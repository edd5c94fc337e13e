/**
 * Stand-in for the Easemob (Hyphenate) IM SDK (com.hyphenate, not served): the IM server can't be
 * had, so EMClient keeps everything in memory.
 */
package com.hyphenate;

/** Told when the session to the IM service is established or lost. */
public interface EMConnectionListener {

    void onConnected();

    void onDisconnected(int errorCode);
}
