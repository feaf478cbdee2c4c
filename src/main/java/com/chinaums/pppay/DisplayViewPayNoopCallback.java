/*
 * ActionCallback bound to DisplayViewPayActivity whose onAction does no work, for places that
 * require a callback but need no reaction.
 */
package com.chinaums.pppay;

import com.chinaums.pppay.util.ActionCallback;

final class DisplayViewPayNoopCallback implements ActionCallback {
    final DisplayViewPayActivity activity;

    DisplayViewPayNoopCallback(DisplayViewPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
    }
}
