/*
 * Fills ToCashItemActivity's score and money views on the UI thread, then shows either the
 * finished state or the current cash state, as isFullyReturned decides.
 */
package com.daltavio.ssjywjzapp.action;

class UpdateCashViewsTask implements Runnable {
    final CashDetailLoader loader;

    UpdateCashViewsTask(CashDetailLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.activity.payScore.setText((loader.activity.score + "学分"));
        loader.activity.cashedToday.setText(("￥" + loader.activity.onceMoney));
        loader.activity.canCashToday.setText(("￥" + loader.activity.onceMoney));
        loader.activity.cashedSum.setText(("￥" + loader.activity.returnedMoney));
        // scoreValue is onceMoney plus returnedMoney as floats; for example, "10" and "25.5" give
        // 35.5. Both must be numeric strings, or parseFloat throws NumberFormatException.
        loader.activity.scoreValue = Float.parseFloat(loader.activity.onceMoney) + Float.parseFloat(loader.activity.returnedMoney);
        if (loader.activity.isFullyReturned()) {
            loader.activity.showFinished();
        } else {
            loader.activity.refreshCashState();
        }
    }
}
