/*
 * Handles the server reply to an account request made from VerifySmsCodeActivity, reading and
 * writing fields of the activity it holds. On response code "0000" it stores the returned account
 * number as licenseCode and then takes exactly one next step. On the bind-card pages it passes the
 * number to access$5000. With a stored resultCode of "0005" it calls access$5500. With an empty
 * account number or balance it shows an empty-response toast. Otherwise it opens
 * SetPasswordActivity with the card and user details. A timeout, a failure code with a message, or
 * an error with a message each call access$4800 before telling the user.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

final class BindCardCallback extends com.chinaums.pppay.net.ResponseCallback {
    /**
     * Activity that supplies the values forwarded to the next screen and receives licenseCode; all
     * three callbacks act on it.
     */
    final VerifySmsCodeActivity activity;

    BindCardCallback(VerifySmsCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimeout(Context paramContext) {
        // access$4800 runs before the toast, in the same order as in the failure branches below.
        VerifySmsCodeActivity.access$4800(activity);
        com.chinaums.pppay.util.MessageUtil.showToast(paramContext, paramContext.getResources().getString(StringRes.connect_timeout));
    }

    @Override
    public final void onSuccess(Context paramContext,
                        com.chinaums.pppay.net.base.BaseResponse paramBaseResponse) {
        com.chinaums.pppay.message.AccountResponse localAccountResponse = (com.chinaums.pppay.message.AccountResponse) paramBaseResponse;
        // Only "0000" counts as success; any other code goes to the message branch at the end.
        if (localAccountResponse.responseCode.equals("0000")) {
            activity.licenseCode = localAccountResponse.accountNo;
            // The balance is read only so the branch below can check that it is non-empty before
            // the password screen opens.
            String str = localAccountResponse.balance;
            // The page check comes first, so the bind-card pages never reach the resultCode or
            // empty-value checks.
            if (activity.pageFrom.equals("bindCard")
                    || activity.pageFrom.equals("bindFirstCard")) {
                VerifySmsCodeActivity.access$5000(activity, activity.licenseCode);
            } else if ("0005".equals(activity.resultCode)) {
                VerifySmsCodeActivity.access$5500(activity);
            } else if ((com.chinaums.pppay.util.CommonUtil.isNullOrEmpty(activity.licenseCode))
                    || (com.chinaums.pppay.util.CommonUtil.isNullOrEmpty(str))) {
                com.chinaums.pppay.util.MessageUtil.showToast(paramContext, activity
                        .getResources().getString(StringRes.empty_response));
            } else {
                // Each extra copies one activity field, so SetPasswordActivity receives the full
                // card data together with the licenseCode set just above.
                Intent localIntent = new Intent(activity, SetPasswordActivity.class);
                localIntent.putExtra("mobile", activity.mobile);
                localIntent.putExtra("merchantId", activity.merchantId);
                localIntent.putExtra("merchantUserId", activity.merchantUserId);
                localIntent.putExtra("cardPhoneNum", activity.cardPhoneNum);
                localIntent.putExtra("cardType", activity.cardType);
                localIntent.putExtra("cardNum", activity.cardNum);
                localIntent.putExtra("bankName", activity.bankName);
                localIntent.putExtra("bankCode", activity.bankCode);
                localIntent.putExtra("userName", activity.userName);
                localIntent.putExtra("creditCardCvn2", activity.creditCardCvn2);
                localIntent.putExtra("debitCardPassword", activity.debitCardPassword);
                localIntent.putExtra("authCode", activity.authCode);
                localIntent.putExtra("cardExpire", activity.cardExpire);
                localIntent.putExtra("certNo", activity.certNo);
                localIntent.putExtra("pageFrom", activity.pageFrom);
                localIntent.putExtra("licenseCode", activity.licenseCode);
                activity.startActivity(localIntent);
            }
        } else if (!TextUtils.isEmpty(localAccountResponse.responseMessage)) {
            VerifySmsCodeActivity.access$4800(activity);
            com.chinaums.pppay.util.CommonUtil.showErrorDialog(paramContext, localAccountResponse.responseMessage);
        }
    }

    @Override
    public final void onError(Context paramContext, String paramString1,
                        String paramString2, com.chinaums.pppay.net.base.BaseResponse paramBaseResponse) {
        // An empty error message leaves the activity untouched, matching the rule in onSuccess.
        if (!TextUtils.isEmpty(paramString2)) {
            VerifySmsCodeActivity.access$4800(activity);
            com.chinaums.pppay.util.MessageUtil.showToast(paramContext, paramString2);
        }
    }
}
