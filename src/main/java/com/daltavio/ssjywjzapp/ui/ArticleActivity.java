/*
 * Lists information articles of one type for one grade. onCreate requires the extras gradeId and
 * artType. It fetches the list for the logged-in user from WXAppService on the calling thread and
 * binds it with ArticleAdapter; a negative status only shows the reply's message.
 * ArticleItemClickListener2 handles row clicks, and onResume and onPause report page start and end
 * to the Umeng analytics agent.
 */
package com.daltavio.ssjywjzapp.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.common.Dict;
import com.hyphenate.easeui.common.WXLoginInfo;
import com.umeng.analytics.MobclickAgent;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.bean.WXAppService;
import com.daltavio.ssjywjzapp.bean.WxTop;
import com.daltavio.ssjywjzapp.helper.JsonUtil;

import java.util.ArrayList;
import java.util.Map;

public class ArticleActivity extends BaseActivity {

	/**
	 * Rows returned by the service, kept on the activity; still null if the fetch failed.
	 */
	ArrayList<Map<String, Object>> articles;
	String artType;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_article);
		
		WxTop top = new WxTop(this);
		top.getRight().setVisibility(View.GONE);
		
		Bundle bundle = getIntent().getExtras();
		String gradeId = bundle.getString("gradeId");
		artType = bundle.getString("artType");
		// The title is the label that Dict.InfoType maps to artType.
		top.getTitle().setText(Dict.InfoType.get(artType));
		WXLoginInfo loginInfo = new WXLoginInfo(getApplication());
		
		WXAppService service = new WXAppService();
		ServiceStatus status = service.GetInformationDeliveryList(loginInfo.getUsername(), artType, gradeId);
		// Only a negative status counts as failure; zero or positive builds the list.
		if (status.getStatus().intValue() < 0) {
			Toast.makeText(getApplicationContext(), status.getMsg(), Toast.LENGTH_LONG).show();
		} else {
			articles = JsonUtil.toMapList(status.getMsgJsonArray());
			// keys[0] to keys[2] feed the three ids in order: description, picture, time. The
			// title view and the InfoTitle key are fixed inside the adapter.
			ArticleAdapter adapter = new ArticleAdapter(this, articles,
					R.layout.wx_article_list_item,new String[]{"InfoDescription","PicPath","StartTime","Id","InfoTitle"}, new int[]{R.id.wxart_item_des,R.id.wxart_item_pic,R.id.wxart_item_time});
					ListView listView = findViewById(R.id.wxart_lv);
					listView.setAdapter(adapter);
					
					listView.setOnItemClickListener(new ArticleItemClickListener2(this));
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	public class ArticleAdapter extends BaseAdapter {

		private int layoutId;

		private ViewHolder holder;

		private ArrayList<Map<String, Object>> items;

		private LayoutInflater inflater;

		private Context context;

		private String[] keys;

		private int[] ids;

		public ArticleAdapter(Context context,
				ArrayList<Map<String, Object>> items, int layoutId,
				String[] keys, int[] ids) {
			super();
			this.items = items;
			this.context = context;
			this.inflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Keys and ids are copied, so later changes to the caller's arrays do not affect
			// binding.
			this.keys = new String[keys.length];
			this.ids = new int[ids.length];
			this.layoutId = layoutId;
			System.arraycopy(keys, 0, this.keys, 0, keys.length);
			System.arraycopy(ids, 0, this.ids, 0, ids.length);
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
				holder.description = (TextView) convertView
						.findViewById(ids[0]);
				holder.picture = convertView.findViewById(ids[1]);
				holder.time = convertView.findViewById(ids[2]);
				holder.title = convertView.findViewById(R.id.wxart_item_tit);
				convertView.setTag(holder);
			}
			// If a recycled row lacks any of the four views, a fresh row is inflated and tagged
			// instead.
			if (holder.description==null||holder.picture==null||holder.time==null||holder.title==null) {
				convertView = inflater.inflate(layoutId, null);
				holder = new ViewHolder();
				holder.description = (TextView) convertView
						.findViewById(ids[0]);
				holder.picture = convertView.findViewById(ids[1]);
				holder.time = convertView.findViewById(ids[2]);
				holder.title = convertView.findViewById(R.id.wxart_item_tit);
				convertView.setTag(holder);
			}
			Map<String, Object> currItem = items.get(position);
			
			Object descriptionO = currItem.get(keys[0]);
			// A missing description becomes an empty string, so the HTML parse never receives
			// null.
			if (descriptionO==null) {
				descriptionO = "";
			}
			
			holder.description.setText(Html.fromHtml(descriptionO.toString()));
			
			// The picture URL is Dict.AppCenterStringUrl followed by the item's PicPath value.
			String pic = Dict.AppCenterStringUrl + currItem.get(keys[1]);
			Glide.with(ArticleActivity.this).load(pic).placeholder(R.drawable.image_hint).centerCrop().into(holder.picture);
			
			// Keeps the first ten characters of StartTime. The value must have at least ten
			// characters, or substring throws.
			holder.time.setText(currItem.get(keys[2]).toString().substring(0,10));
			holder.title.setText((String)currItem.get("InfoTitle"));
			
			return convertView;
		}

		private class ViewHolder {
			TextView description;
			ImageView picture;
			TextView time;
			TextView title;
		}

	}
}
