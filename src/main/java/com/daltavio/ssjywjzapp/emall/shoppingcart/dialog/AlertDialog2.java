/*
 * Confirmation dialog with a title, a message and two buttons, built in onCreate from the strings
 * given to the constructor. initViews inflates ui_alert_view, hides the title when it is an empty
 * string, sizes the message by its length and sets the window to 80% of the screen width. Clicks
 * on the left and right buttons go to the ButtonListener given through setListener, as onCancel
 * and onConfirm.
 */
package com.daltavio.ssjywjzapp.emall.shoppingcart.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.util.DensityUtil;
import com.daltavio.ssjywjzapp.R;

public class AlertDialog2 extends Dialog  {
    private Context context;
    private String title;
    private String message;
    private String cancelText;
    private String confirmText;
    private ButtonListener listener;

    public AlertDialog2(Context context, String title, String message, String cancelText, String confirmText) {
        super(context, R.style.UIAlertViewStyle);
        this.context = context;
        this.title = title;
        this.message = message;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are built only when the dialog is first shown, so setListener can be called after
        // show as long as it comes before any click.
        initViews();
    }

    public void initViews() {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.ui_alert_view, null);
        setContentView(dialogView);

        TextView tvMessage = dialogView.findViewById(R.id.tvMessage);
        TextView btnLeft = dialogView.findViewById(R.id.tvBtnLeft);
        TextView btnRight = dialogView.findViewById(R.id.tvBtnRight);
        TextView tvTitle = dialogView.findViewById(R.id.tvTitle);

        // A null title is not equal to "", so it goes to setText instead of being hidden.
        if ("".equals(title)) {
            tvTitle.setVisibility(View.GONE);
        }
        else {
            tvTitle.setText(title);
        }
        tvMessage.setText(message);
        System.out.println("UIAlertView:");
        System.out.println(message.length());
        // Messages of up to 30 characters get a fixed 60dp height and centered text; longer ones
        // wrap at full width and align left.
        if(message.length()<=30){
            tvMessage.setHeight(DensityUtil.dip2px(getContext(),60));
            tvMessage.setGravity(Gravity.CENTER);
        }else{

        tvMessage.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            tvMessage.setGravity(Gravity.LEFT);
        }
        btnLeft.setText(cancelText);
        btnRight.setText(confirmText);
        btnLeft.setOnClickListener(new ButtonClickListener());
        btnRight.setOnClickListener(new ButtonClickListener());

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Example: on a screen 1080 pixels wide the dialog is 864 pixels wide.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8); //设置宽度
        dialogWindow.setAttributes(lp);
    }

    public void setListener(ButtonListener listener) {
        this.listener = listener;
    }

    private class ButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Both buttons use the same listener class and branch on view id; a listener must be
            // set before either button is clicked.
            switch (v.getId()) {
                case R.id.tvBtnLeft:
                    listener.onCancel();
                    break;
                case R.id.tvBtnRight:
                    listener.onConfirm();
                    break;
                default:
                    break;
            }
        }
    }

    public interface ButtonListener {
        void onCancel();
        void onConfirm();
    }
}
