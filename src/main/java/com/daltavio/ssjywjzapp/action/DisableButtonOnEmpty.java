/*
 * Posted by CashDetailLoader when the service returns no JSON body; it disables the confirm-cash
 * button.
 */
package com.daltavio.ssjywjzapp.action;

class DisableButtonOnEmpty implements Runnable {
    final CashDetailLoader loader;

    DisableButtonOnEmpty(CashDetailLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.activity.confirmCashButton.setEnabled(false);
    }
}
