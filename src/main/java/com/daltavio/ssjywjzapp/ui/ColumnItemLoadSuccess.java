/*
 * Binds the loaded focus list to the activity's rollPager on the UI thread, with
 * FocusBannerAdapter supplying slides and FocusBannerClickListener opening the tapped one.
 */
package com.daltavio.ssjywjzapp.ui;

class ColumnItemLoadSuccess implements Runnable {
  final ColumnItemLoadTask owner;

  ColumnItemLoadSuccess(ColumnItemLoadTask owner) {
    this.owner = owner;
  }

  @Override public void run() {
    //轮播图
    owner.activity.rollPager.setAdapter(new FocusBannerAdapter(this, owner.activity.rollPager));
    //轮播图点击事件
    owner.activity.rollPager.setOnItemClickListener(new FocusBannerClickListener(this));
  }
}
