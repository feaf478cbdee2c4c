/*
 * Handles the reply to a network request made from AddCardActivity whose response is a
 * CardElementResponse. The constructor captures six card values along with the activity. On
 * response code "0000", onSuccess copies the bank fields from the reply into a Bundle and passes
 * it, with the captured values, to access$3900. Any other code shows the server's responseMessage.
 * Timeout and error are passed to the ResponseCallback defaults unchanged.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.os.Bundle;

import com.chinaums.pppay.net.ResponseCallback;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.net.response.CardElementResponse;
import com.chinaums.pppay.util.MessageUtil;

final class AddCardBindSuccessCallback extends ResponseCallback {
    /**
     * These values are held from construction so they still reach access$3900 unchanged when the
     * reply arrives later.
     */
    final String cardType;
    final String bankName;
    final String cardNumber;
    final String cardName;
    final String cardExpire;
    final String cardPhone;
    final AddCardActivity activity;

    AddCardBindSuccessCallback(AddCardActivity activity, String cardType, String bankName, String cardNumber, String cardName, String cardExpire, String cardPhone) {
        this.activity = activity;
        this.cardType = cardType;
        this.bankName = bankName;
        this.cardNumber = cardNumber;
        this.cardName = cardName;
        this.cardExpire = cardExpire;
        this.cardPhone = cardPhone;
    }

    @Override
    public void onTimeout(Context context) {
        super.onTimeout(context);
    }

    @Override
    public void onSuccess(Context context, BaseResponse response) {
        // The cast requires the request to have been issued with CardElementResponse as its reply
        // type; any other response class throws ClassCastException here.
        CardElementResponse r = (CardElementResponse) response;
        if (r.responseCode.equals("0000")) {
            Bundle bundle = new Bundle();
            bundle.putString("key_bankCode", r.bankCode);
            bundle.putString("key_certNo", r.certNo);
            bundle.putString("key_bankCardPin", r.bankCardPin);
            bundle.putString("key_cvn2", r.cvn2);
            // cardExpire and cardPhone from the reply go into the bundle, while the values
            // captured at construction are passed as separate arguments, so the activity receives
            // both copies.
            bundle.putString("key_cardExpire", r.cardExpire);
            bundle.putString("key_cardPhone", r.cardPhone);

            AddCardActivity.access$3900(activity, bundle, cardType, bankName, cardNumber, cardName, cardExpire, cardPhone);
        } else {
            MessageUtil.show(activity, r.responseMessage);
        }
    }

    @Override
    public void onError(Context context, String errCode, String errInfo, BaseResponse response) {
        super.onError(context, errCode, errInfo, response);
    }
}
