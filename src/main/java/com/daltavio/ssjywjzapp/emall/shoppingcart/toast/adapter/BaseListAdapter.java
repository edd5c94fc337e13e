/*
 * BaseAdapter with a setItems method that returns an adapter, so callers such as JsonListParser
 * can chain notifyDataSetChanged.
 */
package com.daltavio.ssjywjzapp.emall.shoppingcart.toast.adapter;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * 可设置数据列表的BaseAdapter
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

	public abstract BaseAdapter setItems(List<T> list);
}
