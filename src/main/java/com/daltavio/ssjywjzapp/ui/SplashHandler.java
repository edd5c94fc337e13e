/*
 * Receives the splash timer's message on the handler's thread and moves on to the next screen.
 */
package com.daltavio.ssjywjzapp.ui;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {
    final SplashActivity activity;

    SplashHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Every branch, default included, calls navigateNext, so the value of what never changes
        // the outcome. A message whose what was left unset after an interrupted sleep still
        // navigates.
        switch (msg.what) {
            case 1: {
                activity.navigateNext();
                break;
            }
            case 2: {
                activity.navigateNext();
                break;
            }
            case 3: {
                activity.navigateNext();
                break;
            }
            case 4: {
                activity.navigateNext();
                break;
            }
            case 5: {
                activity.navigateNext();
                break;
            }
            default: {
                activity.navigateNext();
                break;
            }
        }

    }
}
