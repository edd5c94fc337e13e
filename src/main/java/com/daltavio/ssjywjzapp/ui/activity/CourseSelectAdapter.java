/*
 * Fills a list view with SimultCourse items and shows each course's title in the platform's
 * one-line text row. Row views are reused when the list hands one back.
 */
package com.daltavio.ssjywjzapp.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daltavio.ssjywjzapp.bean.SimultCourse;

import java.util.List;

/**
 * The courses a VIP can choose from, one title a cell.
 */
public class CourseSelectAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    /**
     * The caller's list is kept as given, not copied, and getCount, getItem and getView all read
     * it. A change to it shows only after the adapter is told to refresh.
     */
    private final List<SimultCourse> courses;

    public CourseSelectAdapter(Context context, List<SimultCourse> courses) {
        inflater = LayoutInflater.from(context);
        this.courses = courses;
    }

    @Override
    public int getCount() {
        return courses.size();
    }

    @Override
    public Object getItem(int position) {
        return courses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is also the id, so ids change when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row can be cast straight to TextView because every row comes from the same
        // single-TextView layout.
        TextView view = (TextView) (convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_list_item_1, parent, false));
        view.setText(courses.get(position).getTitle());
        return view;
    }
}
