/*
 * Lets the user find other users and send them a contact request, either by keyword search or by
 * listing the members of one class. onCreate reads classId from the extras. If classId is set, it
 * hides the search box and button and loads the class list at once; otherwise the search method
 * reads the typed keyword. Both paths fill listView from a WXAppService reply, then resize it to
 * fit its rows. A row's button records that row's HXUsername in selectedUsername and calls
 * addContact. addContact checks self and existing contacts, shows a progress dialog and starts
 * AddContactTask on its own thread.
 */
package com.daltavio.ssjywjzapp.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.common.Dict;
import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.daltavio.ssjywjzapp.AppCache;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.bean.WXAppService;
import com.daltavio.ssjywjzapp.helper.JsonUtil;

import java.util.ArrayList;
import java.util.Map;

public class AddContactActivity extends BaseActivity{
    private EditText editText;
    private TextView nameText;
    private TextView titleText;
    private Button searchBtn;
    private ImageView avatar;
    private InputMethodManager inputMethodManager;
    private ListView listView;
    
    /**
     * Hyphenate user name of the row whose button was tapped last. The adapters' click listeners
     * set it just before addContact reads it.
     */
    String selectedUsername;
    private String searchKeyword;
    
    /**
     * Set only from the launch extras. A non-empty value switches the screen into class mode,
     * where the list shows the class's members instead of search results.
     */
    private String classId = null;
    
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_add_contact);
        
        titleText = findViewById(R.id.add_list_friends);
        editText = findViewById(R.id.edit_note);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        String strAdd = getResources().getString(R.string.user_name);
        editText.setHint(strAdd);
        
        nameText = findViewById(R.id.name);
        searchBtn = findViewById(R.id.search);
        avatar = findViewById(R.id.avatar);
        listView = findViewById(R.id.add_contact_list);
        
        Bundle bundle = getIntent().getExtras();
		if (bundle != null&&bundle.containsKey("classId")) {
			classId = bundle.getString("classId");
		}
        
        // bundle cannot be null here, because classId is only ever set from it. In class mode the
        // search box and button are hidden, the list loads at once, and className supplies the
        // title prefix.
        if (classId!=null&&!classId.equals("")) {
			titleText.setText(bundle.getString("className")+"班班级好友");
			searchBtn.setVisibility(View.GONE);
			editText.setVisibility(View.GONE);
			searchClassContact(null);
		}else {
			String strAddFriend = getResources().getString(R.string.add_friend);
	        titleText.setText(strAddFriend);
		}
        
    }

    
    /**
     * Sets the list's height to the sum of its items' heights plus a fixed margin
     * 
     * @param listView
     */
    public void adjustListViewHeight(ListView listView) {
		// Measures each row with measure(0, 0), meaning unspecified width and height, then adds
		// 260 px plus the dividers between rows. Three 100 px rows with 2 px dividers give 300 +
		// 260 + 4 = 564. With no rows the divider term turns negative, giving 260 minus one
		// divider height. A null adapter leaves the height unchanged.
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter != null) {
			int height = 0;
			for (int i = 0; i < listAdapter.getCount(); i++) {
				// Passing null as convertView inflates a fresh row for every measurement, so the
				// cost grows with the item count.
				View childView = listAdapter.getView(i, null, listView);
				childView.measure(0, 0);
				height += childView.getMeasuredHeight();
				
			}
			
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			
			params.height = height+ 260 + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
			listView.setLayoutParams(params);
		}
	}
    
    
    /**
     * search contact
     * @param v
     */
    public void searchContact(View v) {
    	    	
        final String name = editText.getText().toString();
        
        final String searchStr = searchBtn.getText().toString();
        
        // In class mode this reloads the class list; otherwise it runs a keyword search.
        if (classId!=null&&!classId.equals("")) {
        	WXAppService service = new WXAppService();
			// The service call blocks the calling thread, and the list is rebuilt from the JSON
			// array in its reply.
			ServiceStatus status = service.getStudentListByClassID(classId);
			// A positive status means success. A successful reply with no array leaves the current
			// adapter and visibility as they were.
			if (status.getStatus().intValue()>0) {
				if (status.getMsgJsonArray()!=null) {
					ArrayList<Map<String, String>> users = JsonUtil.toStringMapList(status.getMsgJsonArray());
					ClassContactAdapter adapter = new ClassContactAdapter(AddContactActivity.this, users,R.layout.em_activity_add_contact_item);
					listView.setAdapter(adapter);
					listView.setVisibility(View.VISIBLE);
				}
			}else {
				listView.setVisibility(View.GONE);
				Toast.makeText(getApplicationContext(), status.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}else {
			// The search only runs while the button's label equals the search string resource; any
			// other label skips it.
			if (getString(R.string.button_search).equals(searchStr)) {
	            searchKeyword = name;
	            // An empty keyword shows an alert and returns before the height adjustment.
	            if (TextUtils.isEmpty(searchKeyword)) {
	                new EaseAlertDialog(AddContactActivity.this, R.string.Please_enter_a_username).show();
	                return;
	            }
	            WXAppService service = new WXAppService();
				ServiceStatus result = service.getMatchUserList(searchKeyword);
				
				if (result.getStatus().intValue()>0) {
					if (result.getMsgJsonArray()!=null) {
						ArrayList<Map<String, String>> users = JsonUtil.toStringMapList(result.getMsgJsonArray());
						ClassContactAdapter adapter = new ClassContactAdapter(AddContactActivity.this, users,R.layout.em_activity_add_contact_item);
						listView.setAdapter(adapter);
						listView.setVisibility(View.VISIBLE);
					}
				}else {
					listView.setVisibility(View.GONE);
					Toast.makeText(getApplicationContext(), "没有找到用户信息", Toast.LENGTH_SHORT).show();
				}
	        }
		}
        // Runs after every branch except the empty-keyword return, so the list height follows
        // whatever adapter it now holds.
        adjustListViewHeight(listView);
    }

    /**
     * search contact
     *
     * @param v
     */
    public void searchClassContact(View v) {
        final String name = editText.getText().toString();
        
        final String searchStr = searchBtn.getText().toString();
        
        // Only acts in class mode. It binds ContactAdapter, which always shows the default avatar,
        // rather than ClassContactAdapter.
        if (classId!=null&&!classId.equals("")) {
        	WXAppService service = new WXAppService();
			ServiceStatus status = service.getStudentListByClassID(classId);
			if (status.getStatus().intValue()>0) {
				if (status.getMsgJsonArray()!=null) {
					ArrayList<Map<String, String>> users = JsonUtil.toStringMapList(status.getMsgJsonArray());
					ContactAdapter adapter = new ContactAdapter(AddContactActivity.this, users,R.layout.em_activity_add_contact_item);
					listView.setAdapter(adapter);
					listView.setVisibility(View.VISIBLE);
				}
			}else {
				listView.setVisibility(View.GONE);
				Toast.makeText(getApplicationContext(), status.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}
        adjustListViewHeight(listView);
    }
    
    
    /**
     *---------------------- add contact------------------------------------
     */
    
    public void addContact(View view){
        // Checks run in order: first the current user, then the cached contact list. A cached
        // contact who is also blacklisted gets a different alert from an ordinary friend.
        if(EMClient.getInstance().getCurrentUser().equals(selectedUsername)){
            new EaseAlertDialog(this, R.string.not_add_myself).show();
            return;
        }
        
        if(AppCache.getInstance().getContactList().containsKey(selectedUsername)){
            //let the user know the contact already in your contact list
            if(EMClient.getInstance().contactManager().getBlackListUsernames().contains(selectedUsername)){
                new EaseAlertDialog(this, R.string.user_already_in_contactlist).show();
                return;
            }
            new EaseAlertDialog(this, R.string.This_user_is_already_your_friend).show();
            return;
        }
        
        // An outside touch cannot dismiss the dialog. AddContactTask is given this activity and
        // runs on its own thread.
        progressDialog = new ProgressDialog(this);
        String stri = getResources().getString(R.string.Is_sending_a_request);
        progressDialog.setMessage(stri);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        
        new Thread(new AddContactTask(this)).start();
    }
    
    @Override
    public void back(View v) {
        finish();
    }
    
    /**
     * Package-visible; addContact creates and shows it before starting the task, which receives
     * this activity.
     */
    ProgressDialog progressDialog;

	/**
	 * Binds class members or search results to rows. Each row shows the default avatar, a display
	 * name and the Hyphenate user name, and its button selects that user and calls addContact.
	 */
	public class ContactAdapter extends BaseAdapter {

		private int layoutId;
		
		/**
		 * Reassigned on every getView call, so it only refers to the row bound last; each click
		 * listener keeps its own holder reference.
		 */
		private ViewHolder holder;

		private ArrayList<Map<String, String>> items;

		private LayoutInflater inflater;

		private Context context;

		public ContactAdapter(Context context,
				ArrayList<Map<String, String>> items, int layoutId) {
			super();
			this.items = items;
			this.context = context;
			inflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.layoutId = layoutId;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row reuses the holder stored in its tag; a new row is inflated and its
			// child views are looked up once.
			if (convertView != null) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				convertView = inflater.inflate(layoutId, null);
				holder = new ViewHolder();
				holder.avatar = (ImageView) convertView
						.findViewById(R.id.avatar);
				holder.name = (TextView) convertView
						.findViewById(R.id.name);
				holder.value = (TextView) convertView
						.findViewById(R.id.value);
				holder.indicator = (Button) convertView
						.findViewById(R.id.indicator);
				convertView.setTag(holder);
			}

			Map<String, String> map = items.get(position);
			holder.avatar.setImageResource(R.drawable.em_default_avatar);
			
			// In class mode the label joins StudentName and ParentTypeName with 的, so A and B give
			// A的B; otherwise it is UserName.
			if (classId!=null&&!classId.equals("")) {
				holder.name.setText(map.get("StudentName")+"的"+map.get("ParentTypeName"));
			}else {
				holder.name.setText(map.get("UserName"));
			}
			holder.value.setText(map.get("HXUsername"));
			// A new listener is set on every bind, so a recycled button reports its current
			// position.
			holder.indicator.setOnClickListener(new ButtonClickListener(
					position, holder));

			return convertView;
		}

		class ButtonClickListener implements View.OnClickListener {

			private int position;

			private ViewHolder holder;

			ButtonClickListener(int position, ViewHolder holder) {
				this.position = position;
				this.holder = holder;
			}

			@Override
			public void onClick(View v) {
				if (v.getId() == holder.indicator.getId()) {
					Map<String, String> map = items.get(position);
					// Stores the tapped user's HXUsername on the activity before addContact reads
					// it.
					selectedUsername = map.get("HXUsername");
					addContact(v);
				}
			}

		}

		/**
		 * Holds a row's child views in the row's tag so getView skips repeated findViewById calls.
		 */
		private class ViewHolder {
			ImageView avatar;
			TextView name;
			TextView value;
			Button indicator;
		}

	}
	
	

	/**
	 * Binds rows the same way as ContactAdapter, except that the avatar is loaded from the server
	 * when the item has a Pic path.
	 */
	public class ClassContactAdapter extends BaseAdapter {

		private int layoutId;
		
		private ViewHolder holder;

		private ArrayList<Map<String, String>> items;

		private LayoutInflater inflater;

		private Context context;

		public ClassContactAdapter(Context context,
				ArrayList<Map<String, String>> items, int layoutId) {
			super();
			this.items = items;
			this.context = context;
			inflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.layoutId = layoutId;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView != null) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				convertView = inflater.inflate(layoutId, null);
				holder = new ViewHolder();
				holder.avatar = (ImageView) convertView
						.findViewById(R.id.avatar);
				holder.name = (TextView) convertView
						.findViewById(R.id.name);
				holder.value = (TextView) convertView
						.findViewById(R.id.value);
				holder.indicator = (Button) convertView
						.findViewById(R.id.indicator);
				convertView.setTag(holder);
			}

			Map<String, String> map = items.get(position);
			String pic = map.get("Pic");
			// Glide is asked to load only when Pic is non-empty. The URL is Dict.ServiceUrl
			// followed by the path, centre-cropped, with a placeholder shown while loading.
			if (pic!=null&&!pic.equals("")) {
				String picUrl = Dict.ServiceUrl+pic;
				Glide.with(AddContactActivity.this).load(picUrl).placeholder(R.drawable.image_hint).centerCrop().into(holder.avatar);
			}
			if (classId!=null&&!classId.equals("")) {
				holder.name.setText(map.get("StudentName")+"的"+map.get("ParentTypeName"));
			}else {
				holder.name.setText(map.get("UserName"));
			}
			holder.value.setText(map.get("HXUsername"));
			holder.indicator.setOnClickListener(new ButtonClickListener(
					position, holder));

			return convertView;
		}

		class ButtonClickListener implements View.OnClickListener {

			private int position;

			private ViewHolder holder;

			ButtonClickListener(int position, ViewHolder holder) {
				this.position = position;
				this.holder = holder;
			}

			@Override
			public void onClick(View v) {
				if (v.getId() == holder.indicator.getId()) {
					Map<String, String> map = items.get(position);
					selectedUsername = map.get("HXUsername");
					addContact(v);
				}
			}

		}

		private class ViewHolder {
			ImageView avatar;
			TextView name;
			TextView value;
			Button indicator;
		}

	}
	
	
	

}
