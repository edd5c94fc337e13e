/** Stand-in for TastyToast (com.sdsmdg.tastytoast, not served): the info toast icon. */
package com.sdsmdg.tastytoast;

import android.content.Context;
import android.util.AttributeSet;

/** Blue ring with "i" in it. */
public class InfoToastView extends ToastIconView {

    public InfoToastView(Context context) {
        this(context, null);
    }

    public InfoToastView(Context context, AttributeSet attrs) {
        super(context, attrs, parse("#2F80ED"), "i");
    }
}
