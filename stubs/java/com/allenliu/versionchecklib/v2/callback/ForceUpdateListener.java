/**
 * Stand-in for CheckVersionLib's ForceUpdateListener (com.allenliu.versionchecklib, not served).
 */
package com.allenliu.versionchecklib.v2.callback;

/**
 * Told when the user turns down an update that is forced.
 */
public interface ForceUpdateListener {
    void onShouldForceUpdate();
}
