/*
 * Hosts a ChatFragment for one conversation, chosen by the "userId" extra, and passes all intent
 * extras to the fragment as its arguments. It keeps a static reference to the live instance from
 * onCreate until onDestroy, and caches the partner's nickname from UserInfoHelper. A new intent
 * for a different userId finishes this screen and restarts it with that intent. Back presses go to
 * the fragment and, when this is the only activity in the task, also open MainActivity. Permission
 * results are forwarded to PermissionManager.
 */
package com.daltavio.ssjywjzapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.util.EasyUtils;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.fragment.ChatFragment;
import com.daltavio.ssjywjzapp.fragment.MainActivity;
import com.daltavio.ssjywjzapp.helper.UserInfoHelper;
import com.daltavio.ssjywjzapp.permission.PermissionManager;

/**
 * 聊天页面
 * 
 */
public class ChatActivity extends BaseActivity{

	/**
	 * Set in onCreate and cleared in onDestroy, so other code can reach the open chat screen or
	 * see that none is open.
	 */
	public static ChatActivity activeInstance = null;
	private EaseChatFragment chatFragment;
	public String userId;
	public String nick;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.em_activity_chat);
        activeInstance=this;
        userId = getIntent().getExtras().getString("userId");
        nick = UserInfoHelper.getUser(userId).getNick();
		chatFragment = new ChatFragment();
		//pass parameters to chat fragment
		chatFragment.setArguments(getIntent().getExtras());
		getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		activeInstance=null;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		if(this.userId.equals(intent.getStringExtra("userId"))) {
			super.onNewIntent(intent);
		}else {
			finish();
			startActivity(intent);
		}
	}
	
	@Override
	public void onBackPressed() {
		chatFragment.onBackPressed();
		// Opens MainActivity when no other activity is below this one in the task.
		if (EasyUtils.isSingleActivity(this)) {
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
		}
	}
	
	public String getNick2()
	{
		return nick;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			@NonNull String[] permissions, @NonNull int[] grantResults) {
		PermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);
	};

	
}
