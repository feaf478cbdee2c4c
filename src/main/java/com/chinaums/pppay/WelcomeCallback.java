/*
 * Handles a check-update reply for WelcomeActivity. Every path first dismisses the loading
 * indicator, then returns early when WelcomeActivity.access$4700() is true. A non-empty
 * latestVersion leads to access$5500. Failures end the flow through finishWithError, with code
 * "2000" for a reply or an error and "1006" for a timeout.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.text.TextUtils;

import com.chinaums.pppay.net.ResponseCallback;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.message.CheckUpdateResponse;
import com.chinaums.pppay.util.MessageUtil;

final class WelcomeCallback extends ResponseCallback {
    final WelcomeActivity activity;
    
    WelcomeCallback(WelcomeActivity act) {
        activity = act;
    }
    
    @Override
    public final void onSuccess(Context context, BaseResponse baseResponse) {
        MessageUtil.dismissLoading();
        if(WelcomeActivity.access$4700())
            return;
        CheckUpdateResponse response = (CheckUpdateResponse) baseResponse;
        if(!TextUtils.isEmpty(response.latestVersion)) {
            WelcomeActivity.access$5500(activity);
        } else if(!TextUtils.isEmpty(response.responseMessage)) {
            activity.finishWithError("2000", response.responseMessage);
        }
    }
    
    @Override
    public final void onError(Context context, String errCode, String errInfo, BaseResponse baseResponse) {
        MessageUtil.dismissLoading();
        if(WelcomeActivity.access$4700())
            return;
        activity.finishWithError("2000", errInfo);
    }
    
    @Override
    public final void onTimeout(Context context) {
        MessageUtil.dismissLoading();
        if(WelcomeActivity.access$4700())
            return;
        activity.finishWithError("1006", context.getResources().getString(StringRes.connect_timeout));
    }
}
