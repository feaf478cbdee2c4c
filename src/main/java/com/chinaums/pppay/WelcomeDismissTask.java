/*
 * Runs on the Timer's background thread. It stops the activity's timer, dismisses the dialog if it
 * is showing, then passes the response captured at construction to access$4400.
 */
package com.chinaums.pppay;

import com.chinaums.pppay.message.PaymentTokenResponse;

import java.util.TimerTask;

final class WelcomeDismissTask extends TimerTask {
    final PaymentTokenResponse response;
    final WelcomeActivity activity;
    
    WelcomeDismissTask(WelcomeActivity act, PaymentTokenResponse resp) {
        activity = act;
        response = resp;
    }
    
    @Override
    public final void run() {
        activity.stopTimer();
        if(activity.dialog != null && activity.dialog.isShowing()) {
            activity.dialog.dismiss();
        }
        WelcomeActivity.access$4400(activity, response);
    }
}
