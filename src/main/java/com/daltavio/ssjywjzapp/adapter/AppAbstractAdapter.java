/*
 * Fills each app_abstract row with an AppAbstract's title and subtitle; the context argument is
 * accepted but not stored.
 */
package com.daltavio.ssjywjzapp.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.AppAbstract;

import java.util.ArrayList;

public class AppAbstractAdapter extends BaseQuickAdapter<AppAbstract, BaseViewHolder> {


    public AppAbstractAdapter(Context context, ArrayList<AppAbstract> appAbstracts) {
        super(R.layout.app_abstract, appAbstracts);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppAbstract item) {
        // The title goes into the view with id textConstraint, and the subtitle into sub_title.
        helper.setText(R.id.textConstraint, item.getTitle());
        helper.setText(R.id.sub_title, item.getSubTitle());
    }
}
