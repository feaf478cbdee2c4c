/*
 * Handles the pay-password submission result for ActivityInputPayPassword. A "0000" reply that
 * carries a paySn opens DisplayViewPayActivity with the card number, paySn, pay token and token
 * expiry, then closes the password screen. Every other outcome, whether a bad code, a missing
 * paySn, a timeout or an error, only shows a message and leaves the screen open for another try.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.chinaums.pppay.net.ResponseCallback;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.message.PayResponse;
import com.chinaums.pppay.util.MessageUtil;

final class PayPasswordCallback extends ResponseCallback {
    final ActivityInputPayPassword activity;
    PayPasswordCallback(ActivityInputPayPassword activityInputPayPassword) {
        activity = activityInputPayPassword;
    }

    @Override
    public final void onTimeout(Context context) {
        // Timeouts show the localized StringRes.connect_timeout text instead of ResponseCallback's
        // default handling.
        MessageUtil.showMessage(context, context.getResources().getString(
                StringRes.connect_timeout));
    }
    
    @Override
    public final void onSuccess(Context context, BaseResponse baseResponse) {
        PayResponse payResponse = (PayResponse) baseResponse;

        // All three conditions must hold. For example, code "0000" with an empty paySn still falls
        // through to the generic error prompt.
        if (!TextUtils.isEmpty(payResponse.responseCode) && payResponse.responseCode.equals("0000")
                && !TextUtils.isEmpty(payResponse.paySn)) {
            Intent intent = new Intent(activity, DisplayViewPayActivity.class);
            // pageFrom is set to DialogInputPwdActivity's simple name, not this activity's, and
            // DisplayViewPayActivity branches on this value.
            intent.putExtra("pageFrom",
                    DialogInputPwdActivity.class.getSimpleName());
            intent.putExtra("isUseParamCode", true);
            intent.putExtra("cardNum", activity.cardNum);
            intent.putExtra("paySn", payResponse.paySn);
            // The pay token comes from the activity that sent the request, while its expiry time
            // comes from this response.
            intent.putExtra("payToken", activity.payToken);
            intent.putExtra("payTokenInvalidTime", payResponse.payTokenInvalidTime);
            activity.startActivity(intent);
            // Finishing after startActivity takes the password screen off the back stack once the
            // payment view is open.
            activity.finish();
        }

        else {
            // Shows a fixed local prompt; the server's responseMessage is not displayed on this
            // path.
            MessageUtil.showMessage(context, context.getResources().getString(
                    StringRes.ppplugin_getstringcode_error_prompt));
        }
    }

    @Override
    public final void onError(Context context, String resultCode, String resultMsg,
            BaseResponse baseResponse) {
        // Shows the server-supplied resultMsg as is and does not call ResponseCallback's onError.
        MessageUtil.showMessage(context, resultMsg);
    }
}
