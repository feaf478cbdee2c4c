/*
 * Receives the PASSWORD_LENGTH_CHANGE broadcast and passes its "length" extra to the activity's
 * onPasswordLengthChanged; other actions are ignored.
 */
package com.chinaums.pppay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PasswordLengthReceiver2 extends BroadcastReceiver {
    final ActivityInputPayPassword activity;
    
    PasswordLengthReceiver2(ActivityInputPayPassword act) {
        activity = act;
    }
    @Override
    public final void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals("com.paic.zhifu.wallet.broadcast.PASSWORD_LENGTH_CHANGE")) {
            // A broadcast without a "length" extra reports a length of 0.
            int length = intent.getIntExtra("length", 0);
            long timesnap = intent.getLongExtra("time", 0);
            activity.onPasswordLengthChanged(length);
        }
    }
}
