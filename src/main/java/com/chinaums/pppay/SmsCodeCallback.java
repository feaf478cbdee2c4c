/*
 * Handles the reply to a card check and SMS code request from VerifySmsCodeActivity. On "0000" it
 * starts the 60-second countdown, shows the code-sent toast, and copies four profile values into
 * the activity. A failure code with a message, a timeout, or an error with a message calls
 * access$4800 and then shows an error dialog or a toast.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

final class SmsCodeCallback extends com.chinaums.pppay.net.ResponseCallback {
    final VerifySmsCodeActivity activity;

    SmsCodeCallback(VerifySmsCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimeout(Context paramContext) {
        VerifySmsCodeActivity.access$4800(activity);
        com.chinaums.pppay.util.MessageUtil.showToast(paramContext, paramContext.getResources().getString(StringRes.connect_timeout));
    }

    @Override
    public final void onSuccess(Context paramContext,
                        com.chinaums.pppay.net.base.BaseResponse paramBaseResponse) {
        com.chinaums.pppay.message.ProfileResponse localProfileResponse = (com.chinaums.pppay.message.ProfileResponse) paramBaseResponse;
        if (localProfileResponse.responseCode.equals("0000")) {
            // The countdown starts before the profile values are copied; both happen only on
            // "0000".
            activity.timerButton.startCountdown(activity, 60,
                    activity.countdownHint,
                    null);
            com.chinaums.pppay.util.MessageUtil.showToast(paramContext, paramContext
                    .getResources().getString(StringRes.ppplugin_getsmscode_ok_prompt));
            // The profile's userName is stored as licenseCode, the field BindCardCallback later
            // overwrites with an account number.
            activity.licenseCode = localProfileResponse.userName;
            activity.userId = localProfileResponse.userId;
            activity.phone = localProfileResponse.phone;
            activity.email = localProfileResponse.email;
        } else if (!TextUtils.isEmpty(localProfileResponse.responseMessage)) {
            VerifySmsCodeActivity.access$4800(activity);
            // Failure codes use a dialog, while timeouts and errors use a toast.
            com.chinaums.pppay.util.CommonUtil.showErrorDialog(paramContext, localProfileResponse.responseMessage);
        }
    }

    @Override
    public final void onError(Context paramContext, String paramString1,
                        String paramString2, com.chinaums.pppay.net.base.BaseResponse paramBaseResponse) {
        // An empty error message skips the log, access$4800 and the toast.
        if (!TextUtils.isEmpty(paramString2)) {
            Log.e("debug", "---requestCardVerifyAndSmsCode---onError" + paramString2);
            VerifySmsCodeActivity.access$4800(activity);
            com.chinaums.pppay.util.MessageUtil.showToast(paramContext, paramString2);
        }
    }
}
