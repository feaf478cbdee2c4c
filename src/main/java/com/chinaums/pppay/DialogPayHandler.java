/*
 * Runs DialogPayActivity actions by message code. Code 0 releases the card reader and closes the
 * screen, 1 shows an alert, 2 resets the static pay state and 3 shows a tip dialog. Any other code
 * is ignored.
 */
package com.chinaums.pppay;

import android.os.Handler;
import android.os.Message;

import com.chinaums.pppay.service.CardService;

final class DialogPayHandler extends Handler {
    DialogPayHandler(DialogPayActivity activity) {
        this.activity = activity;
    }

    final DialogPayActivity activity;

    @Override
    public final void handleMessage(Message msg) {
        int arg1 = msg.what;
        if (arg1 == 0) {
            // The release runs when either the static reader or its callback is still set.
            if (DialogPayActivity.cardReader != null || DialogPayActivity.cardReaderCallback != null) {
                activity.releaseCardReader();
            }
            activity.finish();
            // Card reading is stopped after finish has been requested.
            CardService.stopReading();
            return;
        }
        if (arg1 == 1) {
            activity.showAlert();
            return;
        }
        if (arg1 == 2) {
            DialogPayActivity.resetPayState();
            return;
        }
        if (arg1 == 3) {
            activity.showTipDialog();
            return;
        }
    }
}
