/*
 * Forwards a WelcomeActivity.ERROR_ACTION broadcast to access$4100 with its errCode and errInfo
 * string extras; other actions are ignored.
 */
package com.chinaums.pppay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class WelcomeErrorReceiver extends BroadcastReceiver {
    final WelcomeActivity activity;
    
    WelcomeErrorReceiver(WelcomeActivity act) {
        activity = act;
    }
    @Override
    public final void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals(WelcomeActivity.ERROR_ACTION)) {
            // Bundle.getString returns null for a missing key, so an absent code or message
            // reaches access$4100 as null.
            String errCode = intent.getExtras().getString("errCode");
            String errInfo = intent.getExtras().getString("errInfo");
            WelcomeActivity.access$4100(activity, errCode, errInfo);
        }
    }
}
