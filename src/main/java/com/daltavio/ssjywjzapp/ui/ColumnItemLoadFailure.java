/*
 * Shows the message of a failed banner request's ServiceStatus through the ToastUtil singleton,
 * without touching the column screen's views.
 */
package com.daltavio.ssjywjzapp.ui;

import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.emall.shoppingcart.util.ToastUtil;

class ColumnItemLoadFailure implements Runnable {
  final ColumnItemLoadTask owner;
  final ServiceStatus status;

  ColumnItemLoadFailure(ColumnItemLoadTask owner, ServiceStatus status) {
    this.owner = owner;
    this.status = status;
  }

  @Override public void run() {
    ToastUtil.getInstance().show(status.getMsg());
  }
}
