/*
 * ActionCallback that reruns SelectBankCardActivity.queryBankCards for its activity, fetching the
 * card list again.
 */
package com.chinaums.pppay;

import com.chinaums.pppay.util.ActionCallback;

final class SelectBankCardQueryCallback implements ActionCallback {
    final SelectBankCardActivity activity;

    SelectBankCardQueryCallback(SelectBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        SelectBankCardActivity.queryBankCards(activity);
    }
}
