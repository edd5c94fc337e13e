/*
 * Opens the add-contact screen for the tapped class row. It reads "ClassID" and "ClassName" from
 * the map at that position in the list given at construction and passes both as Bundle extras.
 */
package com.daltavio.ssjywjzapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.Map;

class GradeItemClickListener implements AdapterView.OnItemClickListener {
    final ContactGradeActivity activity;
    /**
     * This is a raw list. Each element must be a Map whose "ClassID" and "ClassName" values are
     * Strings, or the casts fail.
     */
    final ArrayList classList;

    GradeItemClickListener(ContactGradeActivity activity, ArrayList classList) {
        this.activity = activity;
        this.classList = classList;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, AddContactActivity.class);
        Bundle bundle = new Bundle();
        // The position must match the list index, so this list must be the one backing the
        // adapter, in the same order.
        bundle.putString("classId", (String) (((Map)classList.get(position)).get("ClassID")));
        bundle.putString("className", (String) (((Map)classList.get(position)).get("ClassName")));
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
