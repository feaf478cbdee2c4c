/*
 * Handles the payment-token query reply for WelcomeActivity. On success it copies the order
 * number, amount, channel and user info into BasicActivity statics and caches. It then hands a
 * "0000" reply to access$3800 or ends the flow with finishWithError. Codes "8002" and "8003" are
 * passed through unchanged, every other failure becomes "2000", and a timeout becomes "1006".
 */
package com.chinaums.pppay;

import android.content.Context;
import android.text.TextUtils;

import com.chinaums.pppay.cache.BindCardCache;
import com.chinaums.pppay.cache.ObjectCache;
import com.chinaums.pppay.model.CardInfo;
import com.chinaums.pppay.model.UserInfo;
import com.chinaums.pppay.net.ResponseCallback;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.message.PaymentTokenResponse;
import com.chinaums.pppay.util.MessageUtil;

import java.util.ArrayList;

final class WelcomeQueryCallback extends ResponseCallback {
    final WelcomeActivity activity;
    
    WelcomeQueryCallback(WelcomeActivity act) {
        activity = act;
    }
    
    @Override
    public final void onSuccess(Context context, BaseResponse baseResponse) {
        MessageUtil.dismissLoading();
        // queryDone is set before the access$4700 check, so it is true even when the reply is
        // otherwise ignored.
        activity.queryDone = true;
        if(WelcomeActivity.access$4700())
            return;
        PaymentTokenResponse response = (PaymentTokenResponse) baseResponse;
        // These statics are updated before responseCode is read, so even a failing reply's
        // non-empty fields replace the stored ones.
        if(!TextUtils.isEmpty(response.orderNo)) {
            BasicActivity.orderNo = response.orderNo;
            BindCardCache.saveOrderNo(context, BasicActivity.orderNo);
        }
        if(!TextUtils.isEmpty(response.amount))
            BasicActivity.amount = response.amount;
        if(!TextUtils.isEmpty(response.channel))
            BasicActivity.channel = response.channel;
        
        if(response.cardInfo != null) {
            BasicActivity.userInfo = response.cardInfo;
            ObjectCache.save(BasicActivity.userInfo, UserInfo.class);
        }
        
        ArrayList<CardInfo> lst = response.paymentMediaDetail;
        // Failure messages come from responseMessage2, not responseMessage.
        if(response.responseCode.equals("0000")) {
            String tip;
            if(!TextUtils.isEmpty(response.responseMessage))
                tip = response.responseMessage;
            WelcomeActivity.access$3800(activity, response);
        } else if(response.responseCode.equals("8002") || response.responseCode.equals("8003")) {
            activity.finishWithError(response.responseCode, response.responseMessage2);
        } else
            activity.finishWithError("2000", response.responseMessage2);
    }
    
    @Override
    public final void onError(Context context, String errCode, String errInfo, BaseResponse baseResponse) {
        // Unlike onSuccess, the error and timeout paths neither dismiss the loading indicator nor
        // set queryDone.
        if(WelcomeActivity.access$4700())
            return;
        if(errCode.equals("8002") || errCode.equals("8003"))
            activity.finishWithError(errCode, errInfo);
        else
            activity.finishWithError("2000", errInfo);
    }
    
    @Override
    public final void onTimeout(Context context) {
        if(WelcomeActivity.access$4700())
            return;
        activity.finishWithError("1006", activity.getResources().getString(StringRes.connect_timeout));
    }
}
