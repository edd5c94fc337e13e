/** Stand-in for TastyToast (com.sdsmdg.tastytoast, not served): the error toast icon. */
package com.sdsmdg.tastytoast;

import android.content.Context;
import android.util.AttributeSet;

/** Red ring with "✕" in it. */
public class ErrorToastView extends ToastIconView {

    public ErrorToastView(Context context) {
        this(context, null);
    }

    public ErrorToastView(Context context, AttributeSet attrs) {
        super(context, attrs, parse("#EB5757"), "✕");
    }
}
