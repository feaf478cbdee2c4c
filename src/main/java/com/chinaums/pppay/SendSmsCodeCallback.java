/*
 * Handles the reply to an SMS code request from VerifySmsCodeActivity. On "0000" it starts a
 * 60-second countdown on the activity's timerButton using countdownHint and shows a code-sent
 * toast. On any other code it shows the server message if there is one. Timeouts and errors only
 * show a toast, and no other activity field is changed.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.text.TextUtils;

final class SendSmsCodeCallback extends com.chinaums.pppay.net.ResponseCallback {
    final VerifySmsCodeActivity activity;

    SendSmsCodeCallback(VerifySmsCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimeout(Context paramContext) {
        com.chinaums.pppay.util.MessageUtil.showToast(paramContext, paramContext.getResources().getString(StringRes.connect_timeout));
    }

    @Override
    public final void onSuccess(Context paramContext,
                        com.chinaums.pppay.net.base.BaseResponse paramBaseResponse) {
        com.chinaums.pppay.message.ShareResponse localShareResponse = (com.chinaums.pppay.message.ShareResponse) paramBaseResponse;
        if (localShareResponse.responseCode.equals("0000")) {
            // The countdown starts only after a "0000" reply, so a failed request leaves the
            // button as it was.
            activity.timerButton.startCountdown(activity, 60,
                    activity.countdownHint,
                    null);
            com.chinaums.pppay.util.MessageUtil.showToast(paramContext, paramContext
                    .getResources().getString(StringRes.ppplugin_getsmscode_ok_prompt));
        } else if (!TextUtils.isEmpty(localShareResponse.responseMessage)) {
            // A failure code with an empty message shows nothing.
            com.chinaums.pppay.util.MessageUtil.showToast(paramContext, localShareResponse.responseMessage);
        }
    }

    @Override
    public final void onError(Context paramContext, String paramString1,
                        String paramString2, com.chinaums.pppay.net.base.BaseResponse paramBaseResponse) {
        com.chinaums.pppay.util.MessageUtil.showToast(paramContext, paramString2);
    }
}
