/*
 * Takes the reply to a request that returns an UnbindCardResponse and passes its cardNo to
 * DisplayViewPayActivity's static helper access$5500, together with the useCache flag.
 */
package com.chinaums.pppay;

import android.content.Context;

import com.chinaums.pppay.net.ResponseCallback;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.message.UnbindCardResponse;

final class DisplayViewPayCallback extends ResponseCallback {
    final DisplayViewPayActivity activity;
    /**
     * Set only in the constructor, to false, so every call to access$5500 made here passes false.
     */
    final boolean useCache;

    DisplayViewPayCallback(DisplayViewPayActivity displayPay) {
        activity = displayPay;
        useCache = false;
    }

    @Override
    public final void onSuccess(Context context, BaseResponse baseResponse) {
        // The cast throws ClassCastException if this callback is used for a request whose response
        // is not an UnbindCardResponse.
        UnbindCardResponse unbindCardResponse = (UnbindCardResponse) baseResponse;
        String softTokenExpired = unbindCardResponse.cardNo;
        String usmBank = unbindCardResponse.cardType;
        DisplayViewPayActivity.access$5500(activity, softTokenExpired, useCache);
    }
}
