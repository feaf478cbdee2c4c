/*
 * Runnable posted by the query result callback after an error. It queries bank cards again on that
 * callback's activity.
 */
package com.chinaums.pppay;

final class SelectBankCardRetryRunnable implements Runnable {
    final SelectBankCardQueryResultCallback owner;

    SelectBankCardRetryRunnable(SelectBankCardQueryResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        SelectBankCardActivity.queryBankCards(owner.activity);
    }
}
