/*
 * Posted by CashDetailLoader when the service status is not 1; it disables the confirm-cash
 * button.
 */
package com.daltavio.ssjywjzapp.action;

class DisableButtonOnFailure implements Runnable {
    final CashDetailLoader loader;

    DisableButtonOnFailure(CashDetailLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.activity.confirmCashButton.setEnabled(false);
    }
}
