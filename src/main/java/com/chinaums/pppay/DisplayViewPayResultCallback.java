/*
 * Success counterpart of the cancel callback, without the NFC teardown: it clears the pending
 * status and pay state, flags the result as shown, refreshes the view and shows status 1000 with
 * its resource text.
 */
package com.chinaums.pppay;

import com.chinaums.pppay.util.ActionCallback;

final class DisplayViewPayResultCallback implements ActionCallback {
    final DisplayViewPayActivity activity;

    DisplayViewPayResultCallback(DisplayViewPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        DisplayViewPayActivity.pendingStatus = "";
        DisplayViewPayActivity.clearPayState(activity);
        DisplayViewPayActivity.payResultShown = true;
        DisplayViewPayActivity.refreshPayView(activity);
        activity.showPayStatus("1000", activity.getResources().getString(StringRes.pos_pay_status_1000));
    }
}
