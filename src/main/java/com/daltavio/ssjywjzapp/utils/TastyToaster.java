/*
 * Builds and shows a custom Toast in one of six styles, chosen by an int type from 1 to 6. Each
 * case inflates its layout, sets the message text, background and text colour, and stores the
 * style's view in a static field before attaching the layout to the toast. Five styles call a() on
 * that view. The warning style instead drives warningView through a Rebound spring, a
 * ScaleSpringListener and a DelayedSpringReset thread. Duration and show are applied after the
 * switch.
 */
package com.daltavio.ssjywjzapp.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.sdsmdg.tastytoast.ConfusingToastView;
import com.sdsmdg.tastytoast.DefaultToastView;
import com.sdsmdg.tastytoast.ErrorToastView;
import com.sdsmdg.tastytoast.InfoToastView;
import com.sdsmdg.tastytoast.SuccessToastView;
import com.sdsmdg.tastytoast.WarningToastView;
import com.daltavio.ssjywjzapp.R;

/**
 * ToastView 工具类
 */
public class TastyToaster {

    /**
     * Static so ScaleSpringListener can reach warningView; each call overwrites its style's field
     * with the newest toast's view.
     */
    static SuccessToastView successView;
    static WarningToastView warningView;
    static ErrorToastView errorView;
    static InfoToastView infoView;
    static DefaultToastView defaultView;
    static ConfusingToastView confusingView;

    /**
     * type picks the style, and duration is passed unchanged to Toast.setDuration. A type outside
     * 1 to 6 matches no case, so no view is set before show().
     */
    public static void showToast(Context myContext, String msg, int duration ,int type){

        Toast myToast = new Toast(myContext);
        TextView toastMsg;
        View myView;

        switch (type) {
            case 1:
                // Inflated with no parent, so the root's layout params are not applied before the
                // view is handed to the toast.
                myView = LayoutInflater.from(myContext).inflate(R.layout.success_toast_layout, null, false);
                toastMsg = myView.findViewById(R.id.toastMessage);
                toastMsg.setText(msg);
                successView = myView.findViewById(R.id.successView);

                successView.a();

                toastMsg.setBackgroundResource(R.drawable.success_toast);
                toastMsg.setTextColor(Color.parseColor("#666666"));
                myToast.setView(myView);
                break;
            case 2:
                myView = LayoutInflater.from(myContext).inflate(R.layout.warning_toast_layout, null, false);
                toastMsg = myView.findViewById(R.id.toastMessage);
                toastMsg.setText(msg);
                // Assigned before the spring is built, because ScaleSpringListener scales this
                // field.
                warningView = myView.findViewById(R.id.warningView);

                // A new spring system for each toast; the spring starts at 1.8, which is scale 0,
                // with tension 40 and friction 5.
                Spring spring = SpringSystem.create().createSpring();
                spring.setCurrentValue(1.8);
                spring.setSpringConfig(new SpringConfig(40, 5));
                spring.addListener(new ScaleSpringListener());

                // Half a second later that thread sets the end value to 0.4, so the icon springs
                // toward scale 0.7.
                new Thread(new DelayedSpringReset(spring)).start();

                toastMsg.setBackgroundResource(R.drawable.warning_toast);
                toastMsg.setTextColor(Color.parseColor("#FFFFFF"));
                myToast.setView(myView);
                break;
            case 3:
                myView = LayoutInflater.from(myContext).inflate(R.layout.error_toast_layout, null, false);
                toastMsg = myView.findViewById(R.id.toastMessage);
                toastMsg.setText(msg);
                errorView = myView.findViewById(R.id.errorView);

                errorView.a();

                toastMsg.setBackgroundResource(R.drawable.error_toast);
                toastMsg.setTextColor(Color.WHITE);
                myToast.setView(myView);
                break;
            case 4:
                myView = LayoutInflater.from(myContext).inflate(R.layout.info_toast_layout, null, false);
                toastMsg = myView.findViewById(R.id.toastMessage);
                toastMsg.setText(msg);
                infoView = myView.findViewById(R.id.infoView);

                infoView.a();

                toastMsg.setBackgroundResource(R.drawable.info_toast);
                toastMsg.setTextColor(Color.parseColor("#FFFFFF"));
                myToast.setView(myView);
                break;
            case 5:
                myView = LayoutInflater.from(myContext).inflate(R.layout.default_toast_layout, null, false);
                toastMsg = myView.findViewById(R.id.toastMessage);
                toastMsg.setText(msg);
                defaultView = myView.findViewById(R.id.defaultView);

                defaultView.a();

                toastMsg.setBackgroundResource(R.drawable.default_toast);
                toastMsg.setTextColor(Color.parseColor("#FFFFFF"));
                myToast.setView(myView);
                break;
            case 6:
                myView = LayoutInflater.from(myContext).inflate(R.layout.confusing_toast_layout, null, false);
                toastMsg = myView.findViewById(R.id.toastMessage);
                toastMsg.setText(msg);
                confusingView = myView.findViewById(R.id.confusingView);

                confusingView.a();

                toastMsg.setBackgroundResource(R.drawable.confusing_toast);
                toastMsg.setTextColor(Color.parseColor("#FFFFFF"));
                myToast.setView(myView);
                break;
        }


        // Set after the switch so it applies to every style.
        myToast.setDuration(duration);

        myToast.show();
    }
}
