/*
 * A second ActionCallback for SelectBankCardActivity whose onAction also does no work, for places
 * that require a callback but need no reaction.
 */
package com.chinaums.pppay;

import com.chinaums.pppay.util.ActionCallback;

final class SelectBankCardNoopCallback2 implements ActionCallback {
    final SelectBankCardActivity activity;

    SelectBankCardNoopCallback2(SelectBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
    }
}
