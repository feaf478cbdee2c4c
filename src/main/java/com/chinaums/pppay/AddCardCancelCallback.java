/*
 * An ActionCallback for AddCardActivity whose onAction is empty, so firing it causes no reaction
 * at all.
 */
package com.chinaums.pppay;

import com.chinaums.pppay.util.ActionCallback;

final class AddCardCancelCallback implements ActionCallback {
    final AddCardActivity activity;

    AddCardCancelCallback(AddCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
    }
}
