/*
 * Hides the loading indicator, then opens the main page through WelcomeActivity.openMainPage with
 * the stored token response.
 */
package com.chinaums.pppay;

import com.chinaums.pppay.message.PaymentTokenResponse;
import com.chinaums.pppay.util.ActionCallback;

final class WelcomeProceedCallback implements ActionCallback {
    final WelcomeActivity activity;
    final PaymentTokenResponse info;

    WelcomeProceedCallback(WelcomeActivity activity, PaymentTokenResponse info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onAction() {
        activity.hideLoading();
        WelcomeActivity.openMainPage(activity, info);
    }
}
