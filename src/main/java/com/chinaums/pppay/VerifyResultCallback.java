/*
 * Handles a card list reply for VerifySmsCodeActivity and always finishes through the same exit.
 * In payMode "1" ActivityRouter navigates to BasicActivity.returnTarget; otherwise access$5100 is
 * called. This exit follows a timeout, an error, and both success and failure replies. On "0000"
 * with a non-empty list, showResult decides whether cards are saved or only kept in
 * BasicActivity.cardList.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

final class VerifyResultCallback extends com.chinaums.pppay.net.ResponseCallback {
    final VerifySmsCodeActivity activity;
    /**
     * Set by the creator and unboxed at the branch in onSuccess.
     */
    final Boolean showResult;

    VerifyResultCallback(VerifySmsCodeActivity activity, Boolean showResult) {
        this.activity = activity;
        this.showResult = showResult;
    }

    @Override
    public final void onTimeout(Context paramContext) {
        com.chinaums.pppay.util.MessageUtil.showToast(paramContext, paramContext.getResources().getString(StringRes.connect_timeout));
        // The exit runs right after the timeout toast, so the user still leaves this screen.
        if (BasicActivity.payMode.equals("1")) {
            com.chinaums.pppay.util.ActivityRouter.navigate(activity, BasicActivity.returnTarget, null);
        } else {
            VerifySmsCodeActivity.access$5100(activity);
        }
    }

    @Override
    public final void onSuccess(Context paramContext,
                        com.chinaums.pppay.net.base.BaseResponse paramBaseResponse) {
        com.chinaums.pppay.message.CardListResponse localCardListResponse = (com.chinaums.pppay.message.CardListResponse) paramBaseResponse;
        // The emptiness check comes first, so a missing responseCode goes to the failure toast.
        if (!TextUtils.isEmpty(localCardListResponse.responseCode)
                && (localCardListResponse.responseCode.equals("0000"))) {
            ArrayList<com.chinaums.pppay.model.CardInfo> localArrayList = localCardListResponse.cardList;
            // A null or empty list saves nothing, but the exit below still runs.
            if ((localArrayList != null) && (localArrayList.size() > 0)) {
                // The user fields come from AppConfig's static values, not from this response.
                com.chinaums.pppay.model.PayInfo localPayInfo1 = new com.chinaums.pppay.model.PayInfo();
                localPayInfo1.userName = com.chinaums.pppay.model.AppConfig.userName;
                localPayInfo1.userId = com.chinaums.pppay.model.AppConfig.userId;
                localPayInfo1.certNo = com.chinaums.pppay.model.AppConfig.certNo;
                localPayInfo1.mobile = com.chinaums.pppay.model.AppConfig.mobile;
                if (showResult) {
                    // Saving is skipped when skipSaveCards is set or the first card has no bindId;
                    // only the first card's bindId is checked.
                    if ((!BasicActivity.skipSaveCards)
                            && (!TextUtils.isEmpty(localArrayList.get(0).bindId)))
                        com.chinaums.pppay.util.CommonUtil.saveUserCards(activity,
                                localPayInfo1, localArrayList,
                                localCardListResponse.cardCount);
                } else {
                    BasicActivity.cardList = localArrayList;
                }
            }
        } else {
            // The toast shows responseMessage as it is, even when empty.
            com.chinaums.pppay.util.MessageUtil.showToast(paramContext, localCardListResponse.responseMessage);
        }
        // This exit runs after both the success and failure branches.
        if (BasicActivity.payMode.equals("1")) {
            com.chinaums.pppay.util.ActivityRouter.navigate(activity, BasicActivity.returnTarget, null);
        } else {
            VerifySmsCodeActivity.access$5100(activity);
        }
    }

    @Override
    public final void onError(Context paramContext, String paramString1,
                        String paramString2, com.chinaums.pppay.net.base.BaseResponse paramBaseResponse) {
        com.chinaums.pppay.util.MessageUtil.showToast(paramContext, paramString2);
        // The same exit is used after an error, so every outcome leaves this screen.
        if (BasicActivity.payMode.equals("1")) {
            com.chinaums.pppay.util.ActivityRouter.navigate(activity, BasicActivity.returnTarget, null);
        } else {
            VerifySmsCodeActivity.access$5100(activity);
        }
    }
}
