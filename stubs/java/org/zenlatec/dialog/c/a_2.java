/** Stand-in for the org.zenlatec.dialog library (not served; obfuscated name kept): a dialog button listener. */
package org.zenlatec.dialog.c;

import android.app.Dialog;

/** Told which part of a dialog was clicked (one of the ClickPosition names). */
public interface a_2 {

    void a(Dialog dialog, String clickPosition);
}
