/** Stand-in for TastyToast (com.sdsmdg.tastytoast, not served): the confusing toast icon. */
package com.sdsmdg.tastytoast;

import android.content.Context;
import android.util.AttributeSet;

/** Purple ring with "?" in it. */
public class ConfusingToastView extends ToastIconView {

    public ConfusingToastView(Context context) {
        this(context, null);
    }

    public ConfusingToastView(Context context, AttributeSet attrs) {
        super(context, attrs, parse("#9B51E0"), "?");
    }
}
