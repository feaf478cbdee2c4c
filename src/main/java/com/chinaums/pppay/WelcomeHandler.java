/*
 * Handler for WelcomeActivity messages. What 1111 rechecks the login state and, if a login is
 * pending, calls onLoginSuccess and then onLoginFailed. What 1000 calls onTimeout; other codes are
 * ignored.
 */
package com.chinaums.pppay;

import android.os.Handler;
import android.os.Message;

final class WelcomeHandler extends Handler {
    final WelcomeActivity activity;

    WelcomeHandler(WelcomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1111) {
            WelcomeActivity.checkLoginState(activity);
            if (activity.isLoginPending) {
                WelcomeActivity.onLoginSuccess(activity);
                WelcomeActivity.onLoginFailed(activity);
            }
        } else if (msg.what == 1000) {
            activity.onTimeout();
        }
    }
}
