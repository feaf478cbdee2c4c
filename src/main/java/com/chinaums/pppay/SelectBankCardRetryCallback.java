/*
 * ActionCallback that calls the activity's reload method to redo the card screen's loading.
 */
package com.chinaums.pppay;

import com.chinaums.pppay.util.ActionCallback;

final class SelectBankCardRetryCallback implements ActionCallback {
    final SelectBankCardActivity activity;

    SelectBankCardRetryCallback(SelectBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        activity.reload();
    }
}
