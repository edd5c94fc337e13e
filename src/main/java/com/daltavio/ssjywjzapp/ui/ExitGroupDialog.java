/*
 * Confirms leaving a group, showing the "deleteToast" extra in place of the default exit hint when
 * it is present. Only the exit button sets RESULT_OK; cancel and any touch close it with no result
 * set.
 */
package com.daltavio.ssjywjzapp.ui;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.daltavio.ssjywjzapp.R;

public class ExitGroupDialog extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_logout_actionsheet);

        TextView tvText = findViewById(R.id.tv_text);
        Button exitBtn = findViewById(R.id.btn_exit);
        // The default hint is set first, so a missing extra leaves it in place.
        tvText.setText(R.string.exit_group_hint);
        String title = getIntent().getStringExtra("deleteToast");
        if(title != null){
            tvText.setText(title);
        }
        exitBtn.setText(R.string.exit_group);
    }

    public void logout(View view) {
        setResult(RESULT_OK);
        finish();
    }

    public void cancel(View view) {
        finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Any touch event reaching the activity closes it without a result, the same as cancel.
        finish();
        return true;
    }
}
