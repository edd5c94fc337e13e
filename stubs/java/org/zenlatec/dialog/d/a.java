/** Stand-in for the org.zenlatec.dialog library (not served; obfuscated name kept): a share dialog listener. */
package org.zenlatec.dialog.d;

import android.app.Dialog;

/** Told which part of a dialog was clicked (one of the ClickPosition names). */
public interface a {

    void a(Dialog dialog, String clickPosition);
}
