/*
 * Shows all columns in a four-column grid whose items can be dragged to reorder.
 * RecyclerGridAdapter receives this activity as its OnStartDragListener.
 * SimpleItemTouchHelperCallback wraps the same adapter, so drags and moves reach it through the
 * ItemTouchHelper.
 */
package com.daltavio.ssjywjzapp.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.WxTop;
import com.daltavio.ssjywjzapp.helper.OnStartDragListener;
import com.daltavio.ssjywjzapp.helper.SimpleItemTouchHelperCallback;

public class AllColumnsActivity extends BaseActivity implements OnStartDragListener{
	
	private ItemTouchHelper itemTouchHelper;
	
	private RecyclerView recyclerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all_columns);
		
		WxTop top = new WxTop(this);
		top.getTitle().setText("所有栏目");
		top.getRight().setVisibility(View.GONE);
		
		recyclerView = findViewById(R.id.all_columns);
		RecyclerGridAdapter adapter = new RecyclerGridAdapter(this,this);
		
		recyclerView.setHasFixedSize(true);
		recyclerView.setAdapter(adapter);
		
		GridLayoutManager gridLayoutManager= new GridLayoutManager(this, 4);
		
		recyclerView.setLayoutManager(gridLayoutManager);
		
		SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(adapter);
		ItemTouchHelper helper = new ItemTouchHelper(callback);
		// Stored so onStartDrag can start a drag for a view holder the adapter passes back. It is
		// assigned before the helper is attached to the list.
		itemTouchHelper = helper;
		helper.attachToRecyclerView(recyclerView);
	}
	
	@Override
	public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
		itemTouchHelper.startDrag(viewHolder);
	}
	
	public void back(){
		AllColumnsActivity.this.finish();
	}
}
