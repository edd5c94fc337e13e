/*
 * Swallows every group click in the cart list by returning true, so the ExpandableListView never
 * collapses the groups that expandAllGroups opened.
 */
package com.daltavio.ssjywjzapp.emall;

import android.view.View;
import android.widget.ExpandableListView;

class NoGroupClickListener implements ExpandableListView.OnGroupClickListener {

    final ShoppingCartActivity shoppingCartActivity;

    NoGroupClickListener(ShoppingCartActivity activityArg) {
        shoppingCartActivity = activityArg;
    }

    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
