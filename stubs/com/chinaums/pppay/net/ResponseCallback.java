// Stand-in for the payment SDK's missing part (not served): the base of the reply handlers.
package com.chinaums.pppay.net;

import android.content.Context;

import com.chinaums.pppay.StringRes;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.util.MessageUtil;

/**
 * A reply arrives through onResponse, which hands it to onSuccess; an error reply arrives through
 * onError, which hands it to onFailure; no reply arrives through onTimeout.
 */
public class ResponseCallback {

    public void onResponse(Context context, BaseResponse response) {
        onSuccess(context, response);
    }

    public void onSuccess(Context context, BaseResponse response) {
    }

    public void onError(Context context, String code, String message, BaseResponse response) {
        onFailure(context, code, message, response);
    }

    public void onFailure(Context context, String code, String message, BaseResponse response) {
        MessageUtil.showToast(context, message);
    }

    public void onTimeout(Context context) {
        MessageUtil.showToast(context, context.getResources().getString(StringRes.connect_timeout));
    }
}
