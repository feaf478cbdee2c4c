/*
 * Processes the bank card list reply. On code 0000 with a non-empty list, it converts the entries
 * into the activity's card list, caches that list in AppConfig and builds a PayInfo. It then shows
 * the cards, saving the bound card where needed, except for login types 2, 4 and 5, which store
 * the list in BasicActivity and show a picker. An empty list sets retryCount to 1. On error it
 * shows the message and schedules a new query 500 ms later.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.chinaums.pppay.model.AppConfig;
import com.chinaums.pppay.model.CardInfo;
import com.chinaums.pppay.model.PayInfo;
import com.chinaums.pppay.net.ResponseCallback;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.message.MerchantResponse;
import com.chinaums.pppay.util.CommonUtil;
import com.chinaums.pppay.util.MessageUtil;

import java.util.ArrayList;

final class SelectBankCardQueryResultCallback extends ResponseCallback {
    final SelectBankCardActivity activity;

    SelectBankCardQueryResultCallback(SelectBankCardActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(Context context, BaseResponse baseResponse) {
        MerchantResponse response = (MerchantResponse) baseResponse;
        // An empty response code falls into the else branch, which shows the server message.
        if (!TextUtils.isEmpty(response.responseCode) && response.responseCode.equals("0000")) {
            ArrayList<CardInfo> merchants = response.merchantList;
            if (merchants != null && merchants.size() > 0) {

                activity.cardList = CommonUtil.toCardList(merchants);
                // If the conversion yields an empty list, AppConfig keeps its previous list.
                if (!CommonUtil.isEmpty(activity.cardList)) {
                    AppConfig.cardList = activity.cardList;
                }
                PayInfo payInfo = new PayInfo();
                // When the flow started in DialogPayActivity, the account number and user system
                // id come from stored values; otherwise they come from the in-memory AppConfig.
                if (activity.sourcePage.equals(DialogPayActivity.class.getSimpleName())) {
                    payInfo.accountNo = CommonUtil.getStoredValue(activity.getApplicationContext(), "accountNo");
                    payInfo.userSysId = CommonUtil.getStoredValue(activity.getApplicationContext(), "usrsysid");
                } else {
                    payInfo.accountNo = AppConfig.accountNo;
                    payInfo.userSysId = AppConfig.userSysId;
                }
                payInfo.payType = AppConfig.payType;
                payInfo.orderNo = AppConfig.orderNo;

                if (!BasicActivity.loginType.equals("2") && !BasicActivity.loginType.equals("5")
                        && !BasicActivity.loginType.equals("4")) {
                    // The first entry is saved as the bound card only if no cards are bound yet or
                    // the source is DialogPayActivity, and only if its cardNo is non-empty.
                    if (!BasicActivity.cardsBound
                            || activity.sourcePage.equals(DialogPayActivity.class.getSimpleName())) {
                        if (!TextUtils.isEmpty(merchants.get(0).cardNo)) {
                            CommonUtil.saveBindCard(activity, payInfo, merchants, response.merchantId);
                        }
                    }
                    activity.showCards();
                    // Reset to 0 after a non-empty list; the empty-list branch below sets it to 1.
                    activity.retryCount = 0;
                } else {
                    BasicActivity.bankCards = merchants;
                    activity.showPicker();
                }
            } else {
                activity.retryCount = 1;

            }
            // Shown for every 0000 reply, including one with an empty list.
            MessageUtil.show(context, context.getResources().getString(StringRes.ppplugin_remove_bindcard_ok));
        } else {
            MessageUtil.show(context, response.responseMessage);
        }
    }

    @Override
    public void onError(Context context, String responseCode, String responseMessage, BaseResponse response) {
        MessageUtil.show(context, responseMessage);
        Toast.makeText(activity.getApplicationContext(), responseMessage, Toast.LENGTH_SHORT).show();
        // The runnable calls queryBankCards again after 500 ms on the activity's handler, so each
        // error schedules one more query.
        activity.handler.postDelayed(new SelectBankCardRetryRunnable(this), 500);
    }

}
