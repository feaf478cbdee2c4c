/*
 * Handles a card-list reply for SeedDueIdentifyActivity. On a "0000" reply with cards, it stores
 * the list, saves it with a PayInfo built from static AppConfig values and the reply's cardCount,
 * opens DialogPayActivity in a new task and finishes. Every other outcome shows the reply's
 * responseMessage as a toast.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.chinaums.pppay.model.AppConfig;
import com.chinaums.pppay.model.CardInfo;
import com.chinaums.pppay.model.PayInfo;
import com.chinaums.pppay.net.ResponseCallback;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.message.CardListResponse;
import com.chinaums.pppay.util.CommonUtil;
import com.chinaums.pppay.util.MessageUtil;

import java.util.ArrayList;

final class SeedDueQueryCallback extends ResponseCallback {
    final SeedDueIdentifyActivity activity;
    
    SeedDueQueryCallback(SeedDueIdentifyActivity act) {
        activity = act;
    }
    
    @Override
    public final void onSuccess(Context context, BaseResponse response) {
        CardListResponse response2 = (CardListResponse) response;
        if(!TextUtils.isEmpty(response2.responseCode) && response2.responseCode.equals("0000")) {
            ArrayList<CardInfo> lst = response2.cardList;
            // A null or empty card list shows the server message. A list whose first card has an
            // empty cardNo also shows the server message.
            if(lst != null && lst.size() > 0) {
                // PayInfo is filled from AppConfig statics, so those must already be set when the
                // reply arrives.
                PayInfo payInfo = new PayInfo();
                payInfo.merchantId = AppConfig.merchantId;
                payInfo.merchantUserId = AppConfig.merchantUserId;
                payInfo.mobile = AppConfig.mobile;
                payInfo.orderId = AppConfig.orderId;
                // The list is published to BasicActivity.cardList before the cardNo test, so it is
                // replaced even when the branch below only shows a message.
                BasicActivity.cardList = lst;
                // Only the first card's cardNo is tested; later cards are saved unchecked.
                if(!TextUtils.isEmpty(lst.get(0).cardNo)) {
                    CommonUtil.savePayData(activity, payInfo, lst, response2.cardCount);
                    activity.startActivity(new Intent(activity, DialogPayActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    activity.finish();
                } else {
                    MessageUtil.showMessage(context, response2.responseMessage);
                }
            } else {
                MessageUtil.showMessage(context, response2.responseMessage);
            }
        } else {
            MessageUtil.showMessage(context, response2.responseMessage);
        }
    }

}
