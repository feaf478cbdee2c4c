/*
 * Passes the length extra of a password-length-change broadcast, defaulting to 0, to
 * IdentityVerifyActivity; other actions are ignored.
 */
package com.chinaums.pppay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PasswordLengthReceiver extends BroadcastReceiver {
    PasswordLengthReceiver(IdentityVerifyActivity activity) {
        this.activity = activity;
    }

    final IdentityVerifyActivity activity;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The intent must carry an action, or equals throws.
        if (intent.getAction().equals(
                "com.paic.zhifu.wallet.broadcast.PASSWORD_LENGTH_CHANGE")) {
            activity.onPasswordLengthChanged(intent.getIntExtra("length", 0));
            intent.getLongExtra("time", 0L);
            return;
        }
    }
}
