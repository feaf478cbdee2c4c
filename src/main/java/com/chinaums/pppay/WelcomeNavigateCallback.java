/*
 * Routes the user after a payment token reply, based on BasicActivity.accountType. Types 1 and 6
 * save the card info and expiry, then open SelectBankCardActivity with the cards. Any other type,
 * including an empty one, logs out and opens IdentityVerifyActivity with code 0000.
 */
package com.chinaums.pppay;

import com.chinaums.pppay.manager.LoginManager;
import com.chinaums.pppay.message.PaymentTokenResponse;
import com.chinaums.pppay.util.ActionCallback;
import com.chinaums.pppay.util.CommonUtil;

final class WelcomeNavigateCallback implements ActionCallback {
    final WelcomeActivity activity;
    final PaymentTokenResponse info;

    WelcomeNavigateCallback(WelcomeActivity activity, PaymentTokenResponse info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onAction() {
        // An empty type skips both comparisons. A null type also fails them, since the literals
        // call equals.
        if (!CommonUtil.isEmpty(BasicActivity.accountType)
                && ("1".equals(BasicActivity.accountType) || "6".equals(BasicActivity.accountType))) {
            CommonUtil.saveCardInfo(activity, info.tokenInfo, info.paymentMediaDetail, info.bankName);
            CommonUtil.saveCardNo(activity, info.expiry);
            activity.navigateWithCards(info.tokenInfo, info.paymentMediaDetail, info.bankName, true);
            activity.navigate(SelectBankCardActivity.class, WelcomeActivity.class.getSimpleName(), "");
        } else {
            activity.getApplicationContext();
            LoginManager.logout();
            activity.navigate(IdentityVerifyActivity.class, WelcomeActivity.class.getSimpleName(), "0000");
        }
    }
}
