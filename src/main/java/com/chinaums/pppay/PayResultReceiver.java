/*
 * Sends three DialogPayActivity broadcast actions to the activity: close closes the dialog,
 * refresh reloads the pay info, and content calls onContentReceived. Other actions are ignored.
 */
package com.chinaums.pppay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PayResultReceiver extends BroadcastReceiver {
    PayResultReceiver(DialogPayActivity activity) {
        this.activity = activity;
    }

    final DialogPayActivity activity;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A broadcast without an action would throw at the first equals.
        String action = intent.getAction();
        if (action.equals(DialogPayActivity.ACTION_CLOSE)) {
            activity.closeCurDialog();
            return;
        }
        if (action.equals(DialogPayActivity.ACTION_REFRESH)) {
            activity.refreshPayInfo();
            return;
        }
        if (action.equals(DialogPayActivity.ACTION_CONTENT)) {
            // The content action needs extras on the intent, or getExtras returns null and this
            // line throws.
            intent.getExtras().getString("content");
            activity.onContentReceived();
        }
    }
}
