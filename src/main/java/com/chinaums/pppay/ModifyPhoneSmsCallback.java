/*
 * Handles the reply to an SMS code request on the phone change screen. Progress is hidden on every
 * path. Code 0000 starts a 60-second countdown on the timer button and shows the code-sent prompt;
 * other codes show the server message if there is one; timeouts and errors show a message.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.text.TextUtils;

import com.chinaums.pppay.net.ResponseCallback;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.message.AddressResponse;
import com.chinaums.pppay.util.MessageUtil;

final class ModifyPhoneSmsCallback extends ResponseCallback {
    final ActivityModifyPhoneNumber activity;

    ModifyPhoneSmsCallback(ActivityModifyPhoneNumber activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onTimeout(Context context) {
        ActivityModifyPhoneNumber.hideProgress(activity);
        MessageUtil.show(context, context.getResources().getString(StringRes.connect_timeout));
    }

    @Override
    public void onResponse(Context context, BaseResponse baseResponse) {
        // Progress is hidden before the code check, so the success path also clears it, since the
        // screen stays open for code entry.
        ActivityModifyPhoneNumber.hideProgress(activity);
        AddressResponse response = (AddressResponse) baseResponse;
        if (response.responseCode.equals("0000")) {
            // 发送成功,timer计数60秒
            activity.timerButton.start(activity, 60, activity.timerTag, null);
            MessageUtil.show(context, context.getResources().getString(StringRes.ppplugin_getsmscode_ok_prompt));
        } else {
            if (!TextUtils.isEmpty(response.responseMessage)) {
                MessageUtil.show(context, response.responseMessage);
            }
        }

    }

    @Override
    public void onError(Context context, String responseCode, String responseMessage, BaseResponse response) {
        ActivityModifyPhoneNumber.hideProgress(activity);
        MessageUtil.show(context, responseMessage);

    }
}
