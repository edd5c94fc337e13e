/*
 * Shows short toasts through one lazily created shared instance, using the context given to
 * setContext. show forwards to showToast, which creates, shows and returns a new Toast on each
 * call.
 */
package com.daltavio.ssjywjzapp.emall.shoppingcart.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {
    private static ToastUtil instance;
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private static Toast toast = null;
    private static Object synObj = new Object();

    public static ToastUtil getInstance() {
        if (instance == null) {
            instance = new ToastUtil();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Toast show(final String s) {
        return showToast(s);
    }

    public Toast showToast(String showMsg) {
        // setContext must have been called first, because the toast is built from the stored
        // context.
        Toast toast = Toast.makeText(context, showMsg, Toast.LENGTH_SHORT);
        toast.show();
        return toast;
    }
}
