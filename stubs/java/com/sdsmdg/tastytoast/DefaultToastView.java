/** Stand-in for TastyToast (com.sdsmdg.tastytoast, not served): the default toast icon. */
package com.sdsmdg.tastytoast;

import android.content.Context;
import android.util.AttributeSet;

/** Grey ring with "•" in it. */
public class DefaultToastView extends ToastIconView {

    public DefaultToastView(Context context) {
        this(context, null);
    }

    public DefaultToastView(Context context, AttributeSet attrs) {
        super(context, attrs, parse("#828282"), "•");
    }
}
