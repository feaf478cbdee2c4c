/*
 * Handles a reply for InputCardInfoActivity that carries a card number and card type. These values
 * are the inputs for encrypting the debit password and CVN2 fields when the activity's flags ask
 * for them. Afterwards access$5700 continues the flow. Timeouts and errors only show a toast.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.text.TextUtils;

final class InputCardInfoCallback extends com.chinaums.pppay.net.ResponseCallback {
    final InputCardInfoActivity activity;

    InputCardInfoCallback(InputCardInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimeout(Context paramContext) {
        com.chinaums.pppay.util.MessageUtil.showToast(paramContext, paramContext.getResources().getString(StringRes.connect_timeout));
    }

    @Override
    public final void onSuccess(Context paramContext,
                        com.chinaums.pppay.net.base.BaseResponse paramBaseResponse) {
        com.chinaums.pppay.message.UnbindCardResponse localUnbindCardResponse = (com.chinaums.pppay.message.UnbindCardResponse) paramBaseResponse;
        // The card number is stored on the activity first because both encrypt calls read it from
        // there as their second argument.
        activity.cardNo = localUnbindCardResponse.cardNo;
        String str = localUnbindCardResponse.cardType;
        // A flag must equal "1" exactly; an empty, null or other value skips that encryption and
        // leaves the earlier encrypted value in place.
        if ((!TextUtils.isEmpty(activity.needDebitPassword))
                && ("1".equals(activity.needDebitPassword)))
            activity.encryptedPassword = activity.passwordEdit.encrypt(
                    str, activity.cardNo);
        if ((!TextUtils.isEmpty(activity.needCvn2))
                && ("1".equals(activity.needCvn2)))
            activity.encryptedCvn2 = activity.cvn2Edit.encrypt(
                    str, activity.cardNo);
        // This runs after both optional encryptions, so it sees the values just set.
        InputCardInfoActivity.access$5700(activity);
    }

    @Override
    public final void onError(Context paramContext, String paramString1,
                        String paramString2, com.chinaums.pppay.net.base.BaseResponse paramBaseResponse) {
        com.chinaums.pppay.util.MessageUtil.showToast(paramContext, paramString2);
    }
}
