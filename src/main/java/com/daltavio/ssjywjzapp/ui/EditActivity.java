/*
 * Lets the user edit one text value, prefilled from the "data" extra and titled from the "title"
 * extra. save returns the text as the "data" extra with RESULT_OK; back closes with no result set.
 */
package com.daltavio.ssjywjzapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.daltavio.ssjywjzapp.R;

public class EditActivity extends BaseActivity {
    private EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_edit);
        editText = findViewById(R.id.edittext);
        String title = getIntent().getStringExtra("title");
        String data = getIntent().getStringExtra("data");
        if (title != null) {
            ((TextView) findViewById(R.id.tv_title)).setText(title);
        }
        if (data != null) {
            editText.setText(data);
        }
        // Puts the cursor after any prefilled text; with no data it sits at 0.
        editText.setSelection(editText.length());
    }

    public void save(View view) {
        // The text is returned even when it is empty or unchanged.
        setResult(RESULT_OK, new Intent().putExtra("data", editText.getText().toString()));
        finish();
    }

    @Override
    public void back(View view) {
        finish();
    }
}
