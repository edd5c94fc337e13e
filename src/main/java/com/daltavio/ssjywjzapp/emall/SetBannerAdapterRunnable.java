/*
 * UI-thread step that GoodsBigNewsLoader posts once the banner lists are filled. It puts a new
 * BannerAdapter on adPager and attaches BannerClickListener.
 */
package com.daltavio.ssjywjzapp.emall;

class SetBannerAdapterRunnable implements Runnable {

    final GoodsBigNewsLoader parent;

    SetBannerAdapterRunnable(GoodsBigNewsLoader parentArg) {
        parent = parentArg;
    }

    @Override
    public void run() {
        parent.activity.adPager.setAdapter(parent.activity.new BannerAdapter(parent.activity.adPager));
        //设置点击事件
        parent.activity.adPager.setOnItemClickListener(new BannerClickListener(this));
    }
}
