/*
 * Handles the UnbindCardResponse of a request made from IdentityVerifyActivity by passing its
 * cardNo and cardType to access$4200. No response code is checked before forwarding. Timeout shows
 * the connection-timeout text and errors show errInfo, with nothing else done.
 */
package com.chinaums.pppay;

import android.content.Context;

import com.chinaums.pppay.net.ResponseCallback;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.message.UnbindCardResponse;
import com.chinaums.pppay.util.MessageUtil;

final class IdentityDecryptCallback extends ResponseCallback {
    final IdentityVerifyActivity activity;

    IdentityDecryptCallback(IdentityVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeout(Context context) {
        MessageUtil.show(context, context.getResources().getString(StringRes.connect_timeout));
    }

    @Override
    public void onSuccess(Context context, BaseResponse response) {
        // The cast requires the request to have been made with UnbindCardResponse as its reply
        // type.
        UnbindCardResponse r = (UnbindCardResponse) response;

        String cardNo = r.cardNo;
        String cardType = r.cardType;
        IdentityVerifyActivity.access$4200(activity, cardNo, cardType);
    }

    @Override
    public void onError(Context context, String errCode, String errInfo, BaseResponse response) {
        MessageUtil.show(context, errInfo);
    }
}
