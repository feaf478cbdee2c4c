/*
 * On action, stops the activity's timer, saves the reply's tokenInfo through CommonUtil.saveToken
 * and resets LoginManager. It then opens IdentityVerifyActivity through goToActivity with an empty
 * string and "0003". The token is saved before the reset and the navigation.
 */
package com.chinaums.pppay;

import com.chinaums.pppay.manager.LoginManager;
import com.chinaums.pppay.message.PaymentTokenResponse;
import com.chinaums.pppay.util.ActionCallback;
import com.chinaums.pppay.util.CommonUtil;

final class WelcomeVerifyListener implements ActionCallback {
    final PaymentTokenResponse response;
    final WelcomeActivity activity;
    
    WelcomeVerifyListener(WelcomeActivity act, PaymentTokenResponse resp) {
        activity = act;
        response = resp;
    }
    @Override
    public final void onAction() {
        activity.stopTimer();
        CommonUtil.saveToken(response.tokenInfo);
        activity.getApplicationContext();
        LoginManager.reset();
        activity.goToActivity(IdentityVerifyActivity.class, "", "0003");
    }
}
