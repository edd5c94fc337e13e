/**
 * Stand-in for the Easemob (Hyphenate) IM SDK (com.hyphenate, not served): the IM server can't be
 * had, so EMClient keeps everything in memory.
 */
package com.hyphenate;

/** Told of changes to the signed-in user's contacts. */
public interface EMContactListener {

    void onContactAdded(String username);

    void onContactDeleted(String username);

    void onContactInvited(String username, String reason);

    void onContactAgreed(String username);

    void onContactRefused(String username);
}
