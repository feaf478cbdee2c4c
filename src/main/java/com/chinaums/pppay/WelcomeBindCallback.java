/*
 * Marks cards as bound and caches the response's payment media detail in BasicActivity. It then
 * passes the token, cards and bank name to navigateWithCards and opens SelectBankCardActivity,
 * with WelcomeActivity as the source and an empty code.
 */
package com.chinaums.pppay;

import com.chinaums.pppay.message.PaymentTokenResponse;
import com.chinaums.pppay.util.ActionCallback;

final class WelcomeBindCallback implements ActionCallback {
    final WelcomeActivity activity;
    final PaymentTokenResponse info;

    WelcomeBindCallback(WelcomeActivity activity, PaymentTokenResponse info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onAction() {
        // With cardsBound true, the card query callback saves the bound card only when the source
        // is DialogPayActivity.
        BasicActivity.cardsBound = true;
        BasicActivity.cardListCache = info.paymentMediaDetail;
        activity.navigateWithCards(info.tokenInfo, BasicActivity.cardListCache, info.bankName, true);
        activity.navigate(SelectBankCardActivity.class, WelcomeActivity.class.getSimpleName(), "");
    }
}
