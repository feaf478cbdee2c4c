/*
 * Handles the server's reply to a bind-card request started from IdentityVerifyActivity. On
 * response code "0000" it records the bind state in BasicActivity's static fields. It then opens
 * the pay screen when payMode is "1", or SelectBankCardActivity otherwise. A failure code, a
 * timeout or an error shows a toast and falls back to activity.doParamCodePow, using the payment
 * response, card list and text captured at construction.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.text.TextUtils;

import com.chinaums.pppay.net.ResponseCallback;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.message.PaymentResponse;
import com.chinaums.pppay.message.RegisterResponse;
import com.chinaums.pppay.util.ActivityRouter;
import com.chinaums.pppay.util.CommonUtil;
import com.chinaums.pppay.util.MessageUtil;

import java.util.ArrayList;

final class BindCardResponseListener extends ResponseCallback {
    /**
     * Keeps the caller's response, list and text so that every callback outcome can hand the same
     * values back to doParamCodePow.
     */
    BindCardResponseListener(IdentityVerifyActivity activity, ArrayList list, PaymentResponse response, String text) {
        this.activity = activity;
        this.list = list;
        this.response = response;
        this.text = text;
    }
    final IdentityVerifyActivity activity;
    final ArrayList list;
    final PaymentResponse response;
    final String text;
    @Override
    public final void onTimeout(Context context) {
        MessageUtil.showToast(context, context.getResources().getString(StringRes.connect_timeout));
        activity.doParamCodePow(response, list, text);
    }

    @Override
    public final void onSuccess(Context context, BaseResponse response) {
        RegisterResponse registerResponse = (RegisterResponse) response;
        // TextUtils.isEmpty is true for null, so a missing code goes to the failure branch instead
        // of throwing on equals.
        if (!TextUtils.isEmpty(registerResponse.responseCode) && registerResponse.responseCode.equals("0000")) {
            BasicActivity.needBindCard = true;
            BasicActivity.bindCardList = list;
            // Uses this.response, the captured PaymentResponse, because the parameter named
            // response shadows the field and holds the RegisterResponse.
            BasicActivity.bindCardInfo = CommonUtil.getBindCardInfo(activity, this.response.payInfo, list, text);
            // BasicActivity.payMode must be non-null here, or equals throws.
            if (BasicActivity.payMode.equals("1")) {
                ActivityRouter.startPayActivity(activity, BasicActivity.bindCardInfo, null);
            } else {
                activity.startNextActivity(SelectBankCardActivity.class, WelcomeActivity.class.getSimpleName(), "");
            }
        } else {
            MessageUtil.showToast(context, registerResponse.responseMessage);
            activity.doParamCodePow(this.response, list, text);
        }
    }

    @Override
    public final void onError(Context context, String status, String msg,
                        BaseResponse response) {
        MessageUtil.showToast(context, msg);
        activity.doParamCodePow(this.response, list, text);
    }
}
