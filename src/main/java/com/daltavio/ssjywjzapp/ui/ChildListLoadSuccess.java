/*
 * Attaches the adapter built by ChildListLoadTask to the child list view on the UI thread.
 */
package com.daltavio.ssjywjzapp.ui;

class ChildListLoadSuccess implements Runnable {
  final ChildListLoadTask owner;

  ChildListLoadSuccess(ChildListLoadTask owner) {
    this.owner = owner;
  }

  @Override public void run() {
    owner.activity.childListView.setAdapter(owner.activity.adapter);
  }
}
