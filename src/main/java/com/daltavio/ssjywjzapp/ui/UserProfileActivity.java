/*
 * Shows a chat user's profile and, when the intent's setting flag is true, lets the user change
 * the nickname and avatar. For the current user the data comes from UserInfoHelper and AppCache.
 * For any other user the cached entry is shown first and is then replaced by a remote fetch. An
 * avatar change runs pick, crop, PNG compression and upload in that order, linked by request codes
 * 1 and 2 in onActivityResult, and nickname and avatar updates each show a progress dialog while
 * their work runs on a new thread.
 */
package com.daltavio.ssjywjzapp.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.common.Dict;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.daltavio.ssjywjzapp.AppCache;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.WxTop;
import com.daltavio.ssjywjzapp.helper.UserInfoHelper;

import java.io.ByteArrayOutputStream;

/**
 * 个人资料页面
 * 可修改头像及昵称
 */
public class UserProfileActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Holds the progress dialog of the most recent nickname or avatar update; each update replaces
	 * it.
	 */
	ProgressDialog progressDialog;
	ImageView avatarView;
	TextView nicknameView;
	private TextView usernameView;
	private TextView phoneView;
	private ImageView headPhotoUpdateIcon;
	private RelativeLayout nicknameLayout;
	private ImageView rightArrow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.em_activity_user_profile);
		initViews();
		initData();
	}

	private void initViews(){
		WxTop wxTop=new WxTop(this);
		wxTop.getTitle().setText("个人资料");
		wxTop.getRight().setVisibility(View.GONE);
		avatarView=findViewById(R.id.user_head_avatar);
		headPhotoUpdateIcon=findViewById(R.id.user_head_headphoto_update);
		usernameView=findViewById(R.id.user_username);
		nicknameView=findViewById(R.id.user_nickname);
		phoneView=findViewById(R.id.user_phone);
		nicknameLayout=findViewById(R.id.rl_nickname);
		rightArrow=findViewById(R.id.ic_right_arrow);
	}

	private void initData(){
		Intent intent=getIntent();
		String username=intent.getStringExtra("username");
		// Without the setting extra the flag defaults to false, and the screen is read-only.
		boolean enableUpdate=intent.getBooleanExtra("setting",false);
		if(enableUpdate){
			headPhotoUpdateIcon.setVisibility(View.VISIBLE);
			rightArrow.setVisibility(View.VISIBLE);
			nicknameLayout.setOnClickListener(this);
			// Click listeners are attached only in edit mode, so in read-only mode taps on these
			// views do nothing.
			avatarView.setOnClickListener(this);
		}else{
			headPhotoUpdateIcon.setVisibility(View.GONE);
			// INVISIBLE keeps the arrow's space in the row, while the update icon is removed with
			// GONE.
			rightArrow.setVisibility(View.INVISIBLE);
		}
		// With no username extra, the views keep their layout defaults.
		if(username!=null){
			EaseUser user=UserInfoHelper.getUser(username);
			// For the logged-in chat user, the username field shows the nickname and the phone
			// field shows the account name from AppCache.
			if(username.equals(EMClient.getInstance().getCurrentUser())){
				usernameView.setText("昵称:"+user.getNick());
				phoneView.setText("账号:"+ AppCache.getInstance().getCurrentUserName());
				EaseUserUtils.setUserNick(username, nicknameView);
				EaseUserUtils.setUserAvatar(this,username,avatarView);
			}else{
				usernameView.setText(user.getNick());
				Glide.with(this).
							load(user.getAvatar()).
							placeholder(R.drawable.image_hint).
							centerCrop().
							into(avatarView);
				// Other users show their cached nickname and avatar at once, and fetchUserInfo may
				// overwrite both later.
				fetchUserInfo(username);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.rl_nickname:
				final EditText editText=new EditText(this);
				 new AlertDialog.Builder(this).setTitle(R.string.setting_nickname)
						 .setIcon(android.R.drawable.ic_dialog_info)
						 .setView(editText)
						 .setPositiveButton(R.string.dl_ok, new DialogInterface.OnClickListener() {

								 @Override
						  public void onClick(DialogInterface dialog, int which) {
								 String nickString = editText.getText().toString();
								 // An empty nickname only shows a toast; the button still closes
								 // the dialog, so the user must reopen it to try again.
								 if (TextUtils.isEmpty(nickString)) {
									 Toast.makeText(UserProfileActivity.this, getString(R.string.toast_nick_not_isnull), Toast.LENGTH_LONG).show();
								  return;
								 }
								 updateNickname(nickString);
								}
								})
								.setNegativeButton(R.string.dl_cancel, null).show();
				break;
			case R.id.user_head_avatar:
				showAvatarPicker();
				break;
			default:
				break;

		}
	}


	/**
	 * Fetches a profile through the user profile manager and, if it has an avatar or a nickname,
	 * applies both on the UI thread.
	 */
	public void fetchUserInfo(String uid){
		AppCache.getInstance().getUserProfileManager().asyncGetUserInfo(uid, new EMValueCallBack<EaseUser>() {
			@Override
			public void onSuccess(EaseUser value) {
				if (value != null) {
					String avatarUrl=value.getAvatar();
					String nickName=value.getNick();
					// The update is skipped only when both are empty; if just one is empty it
					// still runs, so an empty nickname blanks both text views.
					if(TextUtils.isEmpty(avatarUrl)&&TextUtils.isEmpty(nickName)){
						return;
					}
					UserProfileActivity.this.runOnUiThread(new Runnable() {
						public void run() {
							// The avatar value is joined to Dict.AppCenterStringUrl to form the
							// full image URL.
							Glide.with(UserProfileActivity.this).
									load(Dict.AppCenterStringUrl+avatarUrl).
									placeholder(R.drawable.ease_emoji_barrage_call_nor).
									centerCrop().
									into(avatarView);
							nicknameView.setText(nickName);
							usernameView.setText(nickName);
						}
					});
				}
			}
			// Errors are ignored, and the cached values stay on screen.
			@Override public void onError(int error, String errmsg) {}
		});

	}

	private void showAvatarPicker(){
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		builder.setTitle(R.string.dl_title_upload_photo);
		builder.setItems(new String[]{getString(R.string.dl_msg_take_photo),getString(R.string.dl_msg_local_upload)}, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Item 0 is taking a photo, which only shows a toast saying it is unsupported;
				// item 1 picks an image from the gallery.
				switch (which) {
					case 0:
						Toast.makeText(UserProfileActivity.this, getString(R.string.toast_no_support),
								Toast.LENGTH_LONG).show();
						break;
					case 1:
						Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
						pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
						// Request code 1 routes the result to the crop step in onActivityResult.
						startActivityForResult(pickIntent, 1);
						break;

					default:
						break;
				}
			}
		});
		builder.create().show();
	}

	final void updateNickname(final String nickName) {
		progressDialog = ProgressDialog.show(this, getString(R.string.dl_update_nick),
				getString(R.string.dl_waiting));
		new Thread(new NicknameUpdateRunnable(this, nickName)).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not read; a cancelled pick or crop shows up only as null data or a missing
		// bitmap.
		switch (requestCode) {
		case 1:
			if(data != null && data.getData() != null){
				// 截取图片
				cropImage(data.getData());
			}else{
				// Without a picked URI it returns before calling super.onActivityResult.
				return;
			}
			break;
		case 2:
			if (data != null) {
				handleCropResult(data);
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 截图图片
	 * @param uri
	 */
	public void cropImage(Uri uri) {
		// The crop intent asks for a square 300 by 300 image returned inline in the result's data
		// extra, which handleCropResult reads under request code 2.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", true);

		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);

		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("return-data", true);
		intent.putExtra("noFaceDetection", true);
		startActivityForResult(intent, 2);
	}

	/**
	 * 处理截图结果
	 * @param picdata
	 */
	private void handleCropResult(Intent picdata) {
	     Bundle extras = picdata.getExtras();
	     if (extras != null) {
	         Bitmap photo = extras.getParcelable("data");
	         // Without an inline "data" bitmap there is nothing to show or upload.
	         if (photo == null) {
	             return;
	         }
	         BitmapDrawable drawable = new BitmapDrawable(getResources(), photo);
	         avatarView.setImageDrawable(drawable);
	         // The cropped bitmap appears on screen at once, before the upload finishes.
	         uploadAvatar(compressBitmap(photo));
	     }
	}

	private void uploadAvatar(final byte[] file){
		progressDialog = ProgressDialog.show(this, getString(R.string.dl_update_photo),
				getString(R.string.dl_waiting));
		// PhotoUploadRunnable gets this activity and the PNG bytes and runs on a new thread.
		new Thread(new PhotoUploadRunnable(this, file)).start();
		progressDialog.show();
	}


	public byte[] compressBitmap(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		if (bitmap != null) {
			// PNG is lossless, so the quality value 100 has no effect; a null bitmap yields an
			// empty array.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		}
		return baos.toByteArray();
	}




	public void back() {
		finish();
	}


}
