/*
 * Builds one contact row: it reads a name and an avatar drawable from XML and inflates
 * em_widget_contact_item. It exposes calls to set, show and hide an unread-message badge.
 */
package com.daltavio.ssjywjzapp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltavio.ssjywjzapp.R;

/**
 * 联系人列表中的一个item
 * 
 */
public class ContactItemView extends LinearLayout {

	private TextView unreadMsgNumber;
	
	public ContactItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initView(context, attrs);
	}
	
	public ContactItemView(Context context){
		super(context);
		initView(context, null);
	}

	private void initView(Context context, AttributeSet attrs) {
		// With a null attribute set, as from the one-argument constructor, the array holds no
		// values, so str is null and the name view ends up empty.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ContactItemView);
		String str = a.getString(1);
		Drawable n = a.getDrawable(0);
		// Recycled before inflation since both values are already copied out.
		a.recycle();
		
		LayoutInflater.from(context).inflate(R.layout.em_widget_contact_item, this);
		ImageView avator = findViewById(R.id.avatar);
		unreadMsgNumber = findViewById(R.id.unread_msg_number);
		TextView name = findViewById(R.id.name);
		
		if(n != null){
			avator.setImageDrawable(n);
		}
		name.setText(str);
	}
	
	/**
	 * 设置未读消息数
	 * 
	 * @param unreadMsgCount
	 */
	public void setUnreadCount(int unreadMsgCount){
		// Only the text changes, e.g. 12 becomes "12"; visibility is left to the show and hide
		// calls.
		unreadMsgNumber.setText(String.valueOf(unreadMsgCount));
	}
	
	/**
	 * 显示未读消息数布局
	 */
	public void showUnreadCount(){
		unreadMsgNumber.setVisibility(VISIBLE);
	}
	
	/**
	 * 隐藏未读消息数布局
	 */
	public void hideUnreadCount(){
	    // INVISIBLE keeps the badge's space in the layout, unlike GONE.
	    unreadMsgNumber.setVisibility(INVISIBLE);
	}
}
