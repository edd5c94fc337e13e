/** Stand-in for TastyToast (com.sdsmdg.tastytoast, not served): the warning toast icon. */
package com.sdsmdg.tastytoast;

import android.content.Context;
import android.util.AttributeSet;

/** Orange ring with "!" in it. */
public class WarningToastView extends ToastIconView {

    public WarningToastView(Context context) {
        this(context, null);
    }

    public WarningToastView(Context context, AttributeSet attrs) {
        super(context, attrs, parse("#F2994A"), "!");
    }
}
