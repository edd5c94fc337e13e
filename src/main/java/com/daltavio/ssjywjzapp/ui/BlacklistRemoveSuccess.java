package com.daltavio.ssjywjzapp.ui;

class BlacklistRemoveSuccess implements Runnable {
  final BlacklistRemoveTask owner;

  BlacklistRemoveSuccess(BlacklistRemoveTask owner) {
    this.owner = owner;
  }

  /**
   * The adapter is changed only after the server confirmed the removal, so the list never drops a
   * user still blacklisted.
   */
  @Override public void run() {
    owner.dialog.dismiss();
    // Remove the data item from the adapter.
    owner.activity.adapter.remove(owner.username);
  }
}
