/*
 * Relays onAction to DisplayViewPayActivity.access$4000 for the activity given at construction,
 * keeping no state of its own.
 */
package com.chinaums.pppay;

import com.chinaums.pppay.util.ActionCallback;

final class DisplayRetryListener implements ActionCallback {
    final DisplayViewPayActivity activity;
    
    DisplayRetryListener(DisplayViewPayActivity act) {
        activity = act;
    }
    @Override
    public final void onAction() {
        DisplayViewPayActivity.access$4000(activity);
    }

}
