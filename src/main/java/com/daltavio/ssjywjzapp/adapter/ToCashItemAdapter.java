/*
 * Binds each cash-back entry to to_cash_item. The row's title is the child's name and the goods
 * name joined with a colon and passed to helper.a.
 */
package com.daltavio.ssjywjzapp.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.CanCashBackList;

import java.util.List;

public class ToCashItemAdapter extends BaseQuickAdapter<CanCashBackList.ListBean, BaseViewHolder> {

    private Context context;

    public ToCashItemAdapter(Context context, List<CanCashBackList.ListBean> data) {
        super(R.layout.to_cash_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper,CanCashBackList.ListBean item) {
        // A child "Tom" with goods "Math" yields "Tom  :  Math", with two spaces on each side of
        // the colon.
        helper.a(R.id.action_title,item.getChildName()+"  :  "+item.getGoodsName());
    }

}
