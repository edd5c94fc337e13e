/*
 * Group creation form: save() requires a non-empty name and opens GroupPickContactsActivity with
 * it as the groupName extra. When that screen returns RESULT_OK, a progress dialog is shown and
 * CreateGroupRunnable runs on a new thread with the returned Intent and the failure text.
 * NewGroupCheckListener reacts to the public checkbox.
 */
package com.daltavio.ssjywjzapp.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.daltavio.ssjywjzapp.R;

public class NewGroupActivity extends BaseActivity {
	EditText groupNameEdit;
	ProgressDialog progressDialog;
	EditText introEdit;
	CheckBox publicCheck;
	CheckBox memberInviteCheck;
	TextView secondDesc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.em_activity_new_group);
		groupNameEdit = findViewById(R.id.edit_group_name);
		introEdit = findViewById(R.id.edit_group_introduction);
		publicCheck = findViewById(R.id.cb_public);
		memberInviteCheck = findViewById(R.id.cb_member_inviter);
		secondDesc = findViewById(R.id.second_desc);
		publicCheck.setOnCheckedChangeListener(new NewGroupCheckListener(this));
	}

	public void save(View v) {
		String name = groupNameEdit.getText().toString();
		// TextUtils.isEmpty catches only null or zero-length text, so a name made of spaces
		// passes.
		if (TextUtils.isEmpty(name)) {
			new EaseAlertDialog(this, R.string.Group_name_cannot_be_empty).show();
		} else {
			// Request code 0; onActivityResult checks only the result code.
			startActivityForResult(new Intent(this, GroupPickContactsActivity.class).putExtra("groupName", name), 0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both texts are read on the main thread before the worker starts, and the runnable gets
		// the failure text as an argument.
		final String creatingText = getResources().getString(R.string.Is_to_create_a_group_chat);
		final String failedText = getResources().getString(R.string.Failed_to_create_groups);
		if (resultCode == RESULT_OK) {
			// Kept in a field rather than a local, so it stays reachable after this method
			// returns.
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(creatingText);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();
			new Thread(new CreateGroupRunnable(this,data,failedText)).start();
		}

	}

	@Override
	public void back(View view) {
		finish();
	}
}
