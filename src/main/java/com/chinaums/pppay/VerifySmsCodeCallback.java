/*
 * Handles the reply to an SMS code send request on the risk verification screen. Code 0000 starts
 * a 60-second countdown on the timer button, tied to the code input, and shows the code-sent
 * prompt. Other codes call onVerifyFailed and show the server message if there is one. Timeouts
 * and errors only show a message.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.text.TextUtils;

import com.chinaums.pppay.net.ResponseCallback;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.message.ShareResponse;
import com.chinaums.pppay.util.MessageUtil;

final class VerifySmsCodeCallback extends ResponseCallback {
    final ActivityPayCodeRiskVerifySmsCode activity;

    VerifySmsCodeCallback(ActivityPayCodeRiskVerifySmsCode activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeout(Context context) {
        MessageUtil.show(context, context.getResources().getString(StringRes.connect_timeout));
    }

    @Override
    public void onResponse(Context context, BaseResponse baseResponse) {
        ShareResponse response = (ShareResponse) baseResponse;
        if (response.responseCode.equals("0000")) {
            // 发送成功。timer计数60秒
            activity.timerButton.start(activity, 60, activity.codeInput, null);
            MessageUtil.show(context, context.getResources().getString(StringRes.ppplugin_getsmscode_ok_prompt));

        } else {
            // onVerifyFailed runs before the message check, so the screen is reset even when the
            // server sends no text.
            ActivityPayCodeRiskVerifySmsCode.onVerifyFailed(activity);
            if (!TextUtils.isEmpty(response.responseMessage)) {
                MessageUtil.show(context, response.responseMessage);
            }
        }
    }

    @Override
    public void onError(Context context, String responseCode, String responseMessage, BaseResponse response) {
        MessageUtil.show(context, responseMessage);
    }
}
