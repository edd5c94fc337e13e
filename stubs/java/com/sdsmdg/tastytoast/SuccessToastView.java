/** Stand-in for TastyToast (com.sdsmdg.tastytoast, not served): the success toast icon. */
package com.sdsmdg.tastytoast;

import android.content.Context;
import android.util.AttributeSet;

/** Green ring with "✓" in it. */
public class SuccessToastView extends ToastIconView {

    public SuccessToastView(Context context) {
        this(context, null);
    }

    public SuccessToastView(Context context, AttributeSet attrs) {
        super(context, attrs, parse("#6FCF97"), "✓");
    }
}
