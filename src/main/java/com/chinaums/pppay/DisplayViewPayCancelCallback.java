/*
 * Runs when a pending payment is cancelled. If an NFC receiver is registered, it unregisters it
 * and the NFC hookup, then clears the pending status and pay state, flags the result as shown,
 * refreshes the view and shows status 1019 with its resource text.
 */
package com.chinaums.pppay;

import com.chinaums.pppay.util.ActionCallback;

final class DisplayViewPayCancelCallback implements ActionCallback {
    final DisplayViewPayActivity activity;

    DisplayViewPayCancelCallback(DisplayViewPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        if (activity.nfcReceiver != null) {
            activity.unregisterReceiver(activity.nfcReceiver);
            DisplayViewPayActivity.unregisterNfc(activity);
        }
        DisplayViewPayActivity.pendingStatus = "";
        DisplayViewPayActivity.clearPayState(activity);
        DisplayViewPayActivity.payResultShown = true;
        DisplayViewPayActivity.refreshPayView(activity);
        activity.showPayStatus("1019", activity.getResources().getString(StringRes.pos_pay_status_1019));
    }
}
