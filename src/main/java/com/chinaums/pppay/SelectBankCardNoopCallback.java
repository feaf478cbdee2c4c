/*
 * ActionCallback bound to SelectBankCardActivity whose onAction does no work, for places that
 * require a callback but need no reaction.
 */
package com.chinaums.pppay;

import com.chinaums.pppay.util.ActionCallback;

final class SelectBankCardNoopCallback implements ActionCallback {
    final SelectBankCardActivity activity;

    SelectBankCardNoopCallback(SelectBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
    }
}
