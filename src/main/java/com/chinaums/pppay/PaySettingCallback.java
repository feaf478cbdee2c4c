/*
 * Processes the sign-agreement query reply for PaySettingActivity. On a "0000" response code it
 * takes agreementNo into the activity's freePwdAmount when that value is non-empty, then displays
 * the amount. It warns with a fixed message when the amount is set but is not one of four exact
 * values. Successes with any other code do nothing, and timeouts and errors show a message.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.text.TextUtils;

import com.chinaums.pppay.net.ResponseCallback;
import com.chinaums.pppay.message.SignAgreementResponse;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.util.CommonUtil;
import com.chinaums.pppay.util.MessageUtil;

final class PaySettingCallback extends ResponseCallback
{
    final PaySettingActivity activity;

    PaySettingCallback(final PaySettingActivity paySettingPage)
    {
        this.activity = paySettingPage;
    }

    @Override
    public final void onTimeout(final Context context)
    {
        MessageUtil.showMessage(context, context.getResources().getString(StringRes.connect_timeout));
    }

    @Override
    public final void onSuccess(final Context context, final BaseResponse baseResponse)
    {
        final SignAgreementResponse signAgreementResponse = (SignAgreementResponse)baseResponse;
        // TextUtils.isEmpty is checked first, so a null responseCode is ignored like any
        // non-matching code instead of throwing.
        if (!TextUtils.isEmpty(signAgreementResponse.responseCode) && signAgreementResponse.responseCode.equals("0000"))
        {
            // An empty agreementNo keeps the freePwdAmount the activity already held, and that
            // older value is the one shown and checked below.
            if (!CommonUtil.isEmpty(signAgreementResponse.agreementNo)) {
                activity.freePwdAmount = signAgreementResponse.agreementNo;
            }
            activity.showFreePwdAmount(activity.freePwdAmount);
            // This is a match on exact strings: "20000" passes, while "20000.00" or "25000"
            // triggers the warning. A value for which CommonUtil.isUnset returns true never warns.
            if (!CommonUtil.isUnset(activity.freePwdAmount) && !"10000".equals(activity.freePwdAmount) && !"20000".equals(activity.freePwdAmount) && !"30000".equals(activity.freePwdAmount) && !"50000".equals(activity.freePwdAmount))
            {
                MessageUtil.showMessage(context, "\u67e5\u8be2\u5c0f\u989d\u514d\u5bc6\u652f\u4ed8\u8bbe\u7f6e,\u83b7\u53d6\u6570\u636e\u5f02\u5e38!");
            }
        }
    }

    @Override
    public final void onError(final Context context, final String responseCode, final String message, final BaseResponse baseResponse)
    {
        MessageUtil.showMessage(context, message);
    }
}
