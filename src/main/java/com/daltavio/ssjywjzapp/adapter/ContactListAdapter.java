/*
 * Lists EaseUser contacts with letter headers, SectionIndexer support and prefix search. Each row
 * shows the nick and avatar fetched from UserInfoHelper by username. contacts is the list handed
 * to ArrayAdapter, so filtering rewrites it in place to change what is shown. contactsCopy keeps
 * the full list and is refreshed on each notifyDataSetChanged, except while filter results are
 * being published. getSections must run before the two section lookups, because it builds their
 * maps.
 */
package com.daltavio.ssjywjzapp.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.util.EMLog;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.helper.UserInfoHelper;

import java.util.ArrayList;
import java.util.List;

public class ContactListAdapter extends ArrayAdapter implements SectionIndexer{
	/**
	 * These four style fields are applied in getView only when non-zero or non-null; otherwise the
	 * row layout's own styling stays.
	 */
	protected int nameTextSize;
	protected int nameTextColor;
	protected Drawable headerBackground;
	protected int headerTextColor;
	/**
	 * This is the same list object given to super, so clearing or refilling it changes the
	 * adapter's rows directly.
	 */
	List<EaseUser> contacts;
	/**
	 * Holds the unfiltered snapshot. It is cleared and refilled rather than replaced, so the
	 * ContactFilter that holds this same object sees each refresh.
	 */
	List<EaseUser> contactsCopy;
	private ContactFilter filter;
	List<String> sectionHeaders;
	private Context context;
	private SparseIntArray positionToSection;
	private SparseIntArray sectionToPosition;
	private LayoutInflater inflater;
	private int resource;
	/**
	 * Set to true only during publishResults, so the notifyDataSetChanged override does not copy a
	 * filtered list over the snapshot.
	 */
	private boolean filtering;

	@Override
	public Object getItem(int position) {
		return getUser(position);
	}

	 public ContactListAdapter(Context context, int resource, List objects) {
		super(context, resource, objects);
		this.resource = resource;
		this.contacts = objects;
		contactsCopy = new ArrayList<>();
		contactsCopy.addAll(contacts);
		inflater = LayoutInflater.from(context);
		this.context = context;

	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContactViewHolder holder;
		if(convertView == null){
			holder = new ContactViewHolder();
			// With resource 0, ease_row_contact is inflated against the parent without attaching
			// it. Any other resource is inflated with no parent.
			if(resource == 0)
				convertView = inflater.inflate(R.layout.ease_row_contact, parent,false);
			else
			    convertView = inflater.inflate(resource, null);
	     
			holder.avatar = convertView.findViewById(R.id.avatar);
			holder.name = convertView.findViewById(R.id.name);
			holder.header = convertView.findViewById(R.id.header);
			convertView.setTag(holder);
		}else{
		    holder = (ContactViewHolder) convertView.getTag();
		}

		EaseUser user = getUser(position);

		if(user == null){

			Log.d("ContactAdapter",""+position);
		}
		String username = user.getUsername();
		String header = user.getInitialLetter();

		// The nick and avatar come from UserInfoHelper's lookup by username, not from the list's
		// own EaseUser.
		EaseUser user2 = UserInfoHelper.getUser(username);
		String nick = user2.getNick();
		String avator = user2.getAvatar();


		// A header appears only on the first row of a run of equal initial letters. For rows with
		// letters A, A, B, headers show at positions 0 and 2. At position 0 the check stops before
		// getUser(position-1) is called.
		if (position == 0 || header == null || !header.equals(getUser(position-1).getInitialLetter())) {

			if (TextUtils.isEmpty(header)) {
				holder.header.setVisibility(View.GONE);
			} else {
				holder.header.setVisibility(View.VISIBLE);
				holder.header.setText(header);
			}
		} else {
			holder.header.setVisibility(View.GONE);
		}
		holder.name.setText(nick);
		// set avatar
		Glide
                .with(context)
                .load(avator)
                .placeholder(R.drawable.image_hint)
                .centerCrop()
                .into(holder.avatar);
		if(nameTextColor != 0){
			holder.name.setTextColor(nameTextColor);
		}
		
		if(nameTextSize != 0){
			holder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameTextSize);
		}
		
		if(headerBackground != null){
			holder.header.setBackgroundDrawable(headerBackground);
		}
		
		
		if(headerTextColor != 0){
			holder.header.setTextColor(headerTextColor);
		}
		return convertView;
	}

	public EaseUser getUser(int position) {
		return (EaseUser)super.getItem(position);
	}
	

	@Override
	public int getCount() {
		return super.getCount();
	}

	@Override
	public int getPositionForSection(int section) {
		// sectionToPosition is created only in getSections, so that method must have been called
		// first.
		return sectionToPosition.get(section);
	}

	@Override
	public int getSectionForPosition(int position) {
		return positionToSection.get(position);
	}

	/**
	 * Section 0 is the search header and always holds position 0. A new section starts whenever a
	 * user's letter differs from the last header. For letters ?, A, A, B at positions 0 to 3, this
	 * returns [search header, A, B], with sections starting at positions 0, 1 and 3.
	 */
	@Override
	public Object[] getSections() {
		sectionToPosition = new SparseIntArray();
		positionToSection = new SparseIntArray();
		int count = getCount();
		sectionHeaders = new ArrayList<String>();
		sectionHeaders.add(getContext().getString(R.string.search_header));
		sectionToPosition.put(0, 0);
		positionToSection.put(0, 0);
		for (int i = 1; i < count; i++) {

			String letter = getUser(i).getInitialLetter();

			int section = sectionHeaders.size() - 1;
			if (sectionHeaders.get(section) != null && !sectionHeaders.get(section).equals(letter)) {
				sectionHeaders.add(letter);
				section++;
				sectionToPosition.put(section, i);
			}
			positionToSection.put(i, section);
		}
		return sectionHeaders.toArray(new String[sectionHeaders.size()]);
	}

	@Override
	public Filter getFilter() {
		// The filter searches contactsCopy, the unfiltered snapshot, so every query runs over the
		// full list; an empty query returns contactsCopy itself.
		if (filter == null)
			filter = new ContactFilter(contactsCopy);
		return filter;
	}

	protected class ContactFilter extends Filter {
		List<EaseUser> contacts = null;
		public ContactFilter(List<EaseUser> contacts) {
		   this.contacts = contacts;
		}

		@Override
		protected synchronized FilterResults performFiltering(final CharSequence prefix) {
			FilterResults results = new FilterResults();
			if (contacts == null){
		        contacts = new ArrayList<EaseUser>();
			}
			EMLog.d("ContactAdapter","contacts original size: " + contacts.size());
			EMLog.d("ContactAdapter","contacts copy size: " + contactsCopy.size());
			
			// An empty or null query restores the whole snapshot.
			if (prefix == null || prefix.length() == 0) {
				results.values = contactsCopy;
                results.count = contactsCopy.size();
			} else {
                String prefixString = prefix.toString();
                final int count = contacts.size();
                final ArrayList<EaseUser> newValues = new ArrayList<EaseUser>();
                	
                for (int i = 0; i < count; i++) {
                    final EaseUser value = contacts.get(i);
                    final String username = value.getUsername();

                    // First match against the whole, non-splitted value
                    if (username.startsWith(prefixString)) {
                        newValues.add(value);
                    } else {
                        // If the whole username does not match, each space-separated word is
                        // tried, so "li wei" matches the prefix "wei" through its second word.
                        final String[] words = username.split(" ");
                        final int wordCount = words.length;

                        // Start at index 0, in case the username starts with space(s)
                        for (int k = 0; k < wordCount; k++) {
                            if (words[k].startsWith(prefixString)) {
                                newValues.add(value);
                                break;
                            }
                        }
                    }
                }
                results.values = newValues;
                results.count = newValues.size();
			}
			EMLog.d("ContactAdapter","contacts filter results size: " + results.count);
			return results;
		}

		@Override
		protected synchronized void publishResults(CharSequence constraint, FilterResults results) {
			// The adapter's own list is rewritten in place with the results.
			ContactListAdapter.this.contacts.clear();
			ContactListAdapter.this.contacts.addAll((List<EaseUser>) results.values);
			EMLog.d("ContactAdapter","publish contacts filter results size: " + results.count);
			// filtering wraps the notify call so the snapshot keeps the full list. With zero
			// results, the list is emptied and the view is invalidated instead.
			if (results.count > 0) {
				filtering = true;
				notifyDataSetChanged();
				filtering = false;
			} else {
				notifyDataSetInvalidated();
			}
		}
	}

	private static class ContactViewHolder {
		ImageView avatar;
		TextView name;
		TextView header;
	}
	
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		if(!filtering){
			contactsCopy.clear();
			contactsCopy.addAll(contacts);
		}
	}
}
