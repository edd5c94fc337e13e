/*
 * Holds the shared title-bar views (left title button, back image button, right button, title
 * text), looked up in an Activity or a View. Each constructor wires the back button: the Activity
 * form finishes that Activity, and the View form calls System.exit(0) and ends the whole process.
 * Getters expose the views to callers. Setters only replace the stored references and do not
 * change the layout.
 */
package com.daltavio.ssjywjzapp.bean;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.daltavio.ssjywjzapp.R;

public class WxTop {

	private Button leftTitleButton;

	private ImageButton backButton;

	private Button right;

	private TextView title;

	public WxTop(final Activity activity) {
		// Each id must exist in the searched hierarchy; otherwise backButton is null and
		// setOnClickListener throws.
		leftTitleButton = (Button) activity
				.findViewById(R.id.btn_wx_libtop_left_tit);
		backButton = activity.findViewById(R.id.btn_wx_libtop_ret);
		right = activity.findViewById(R.id.btn_wx_libtop_right);
		title = activity.findViewById(R.id.txt_wx_libtop_title);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
	}
	
	public WxTop(final View view) {
		leftTitleButton = (Button) view
				.findViewById(R.id.btn_wx_libtop_left_tit);
		backButton = view.findViewById(R.id.btn_wx_libtop_ret);
		right = view.findViewById(R.id.btn_wx_libtop_right);
		title = view.findViewById(R.id.txt_wx_libtop_title);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ends the whole process, not only the screen that holds this view.
				System.exit(0);
			}
		});
	}
	
	public Button getRight() {
		return right;
	}

	public void setRight(Button right) {
		this.right = right;
	}

	public TextView getTitle() {
		return title;
	}

	public void setTitle(TextView title) {
		this.title = title;
	}

	

	public Button getlTit() {
		return leftTitleButton;
	}

	public void setlTit(Button lTit) {
		this.leftTitleButton = lTit;
	}

	public ImageButton getRet() {
		return backButton;
	}

	/**
	 * The replacement button gets no back listener from this class.
	 */
	public void setRet(ImageButton ret) {
		this.backButton = ret;
	}
	
}
