/**
 * Stand-in for the EaseUI kit (com.hyphenate.easeui, Easemob's UI module, not served): plain
 * Android views over the in-memory EMClient stand-in; builds its views in code.
 */
package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Contact rows (avatar, nick, and an initial-letter header on the first row of each letter),
 * indexed by letter for EaseSidebar. A row layout given as resource must hold views with the ids
 * "avatar", "name" and "header"; with resource 0 the row is built in code.
 */
public class EaseContactAdapter extends ArrayAdapter<EaseUser> implements SectionIndexer {

    private final int resource;
    private final LayoutInflater inflater;

    public EaseContactAdapter(Context context, int resource, List<EaseUser> objects) {
        super(context, resource, objects);
        this.resource = resource;
        this.inflater = LayoutInflater.from(context);
    }

    private static final class Holder {
        ImageView avatar;
        TextView name;
        TextView header;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = resource != 0 ? inflater.inflate(resource, parent, false) : buildRow(holder);
            if (resource != 0) {
                holder.avatar = (ImageView) convertView.findViewById(id("avatar"));
                holder.name = (TextView) convertView.findViewById(id("name"));
                holder.header = (TextView) convertView.findViewById(id("header"));
            }
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        EaseUser user = getItem(position);
        String letter = user.getInitialLetter();
        if (holder.header != null) {
            boolean first = position == 0 || !letter.equals(getItem(position - 1).getInitialLetter());
            holder.header.setVisibility(first ? View.VISIBLE : View.GONE);
            holder.header.setText(letter);
        }
        if (holder.name != null) {
            holder.name.setText(user.getNick());
        }
        if (holder.avatar != null && !TextUtils.isEmpty(user.getAvatar())) {
            Glide.with(getContext()).load(user.getAvatar()).into(holder.avatar);
        } else if (holder.avatar != null) {
            holder.avatar.setImageDrawable(EaseUserUtils.defaultAvatar());
        }
        return convertView;
    }

    private int id(String name) {
        return getContext().getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    private View buildRow(Holder holder) {
        Context context = getContext();
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        holder.header = new TextView(context);
        holder.header.setBackgroundColor(Color.rgb(236, 236, 236));
        holder.header.setPadding(pad * 2, pad / 2, pad, pad / 2);
        row.addView(holder.header);
        LinearLayout line = new LinearLayout(context);
        line.setGravity(Gravity.CENTER_VERTICAL);
        line.setPadding(pad * 2, pad, pad, pad);
        holder.avatar = new ImageView(context);
        line.addView(holder.avatar, new LinearLayout.LayoutParams(pad * 5, pad * 5));
        holder.name = new TextView(context);
        holder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        holder.name.setPadding(pad * 2, 0, 0, 0);
        line.addView(holder.name);
        row.addView(line);
        return row;
    }

    @Override
    public Object[] getSections() {
        List<String> sections = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            String letter = getItem(i).getInitialLetter();
            if (!sections.contains(letter)) {
                sections.add(letter);
            }
        }
        return sections.toArray();
    }

    @Override
    public int getPositionForSection(int section) {
        Object[] sections = getSections();
        if (section < 0 || section >= sections.length) {
            return 0;
        }
        for (int i = 0; i < getCount(); i++) {
            if (sections[section].equals(getItem(i).getInitialLetter())) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        Object[] sections = getSections();
        String letter = getItem(position).getInitialLetter();
        for (int i = 0; i < sections.length; i++) {
            if (sections[i].equals(letter)) {
                return i;
            }
        }
        return 0;
    }
}
