/*
 * Shows a context menu for a chat message passed as the "message" parcelable extra, and reports
 * the chosen action through the result code. The layout is picked from the message type. Any touch
 * event that reaches the activity closes it with no result set.
 */
package com.daltavio.ssjywjzapp.ui;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.hyphenate.chat.EMMessage;
import com.daltavio.ssjywjzapp.R;

public class ContextMenuActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EMMessage message = (EMMessage) getIntent().getParcelableExtra("message");
        boolean isChatRoom = getIntent().getBooleanExtra("ischatroom", false);

        // Big-expression text uses the image menu, and files share the location menu; any other
        // type sets no layout at all.
        switch (message.getType()) {
            case TXT:
                if (message.getBooleanAttribute("em_is_big_expression", false)) {
                    setContentView(R.layout.em_context_menu_for_image);
                } else {
                    setContentView(R.layout.em_context_menu_for_text);
                }
                break;
            case LOCATION:
                setContentView(R.layout.em_context_menu_for_location);
                break;
            case IMAGE:
                setContentView(R.layout.em_context_menu_for_image);
                break;
            case FILE:
                setContentView(R.layout.em_context_menu_for_location);
                break;
            default:
                break;
        }

        // In a chat room the forward item is hidden, but only when the chosen layout contains one.
        if (isChatRoom) {
            View forward = findViewById(R.id.forward);
            if (forward != null )
                forward.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        finish();
        return true;
    }

    public void copy(View view) {
        // Result codes are 1 for copy, 2 for delete and 3 for forward.
        setResult(1);
        finish();
    }

    public void delete(View view) {
        setResult(2);
        finish();
    }

    public void forward(View view) {
        setResult(3);
        finish();
    }
}
