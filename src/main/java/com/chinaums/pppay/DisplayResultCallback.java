/*
 * Handles the reply to a card-binding request from DisplayViewPayActivity. A "0000" reply calls
 * onCardBound, then opens ActivityPayResult for order state "1" or "2"; for any other state it
 * hands bindToken to access$5300. Any other reply, an error or a timeout is shown as a toast,
 * except error code "8001", which goes to access$5300. Unlike DisplayPayCallback, it neither
 * clears pollHandler messages nor finishes the activity after opening the result screen.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.chinaums.pppay.net.ResponseCallback;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.message.BindCardResponse;
import com.chinaums.pppay.util.CommonUtil;
import com.chinaums.pppay.util.MessageUtil;

final class DisplayResultCallback extends ResponseCallback {
    final DisplayViewPayActivity activity;
    
    DisplayResultCallback(DisplayViewPayActivity act) {
        activity = act;
    }
    
    @Override
    public final void onSuccess(Context context, BaseResponse baseResponse) {
        BindCardResponse response = (BindCardResponse) baseResponse;
        if(!TextUtils.isEmpty(response.responseCode) && response.responseCode.equals("0000")) {
            activity.onCardBound();
            // orderState on the activity changes only when the reply carries a non-empty value, so
            // an earlier state survives an empty one.
            if(!CommonUtil.isEmpty(response.cardInfo.orderState)) {
                activity.orderState = response.cardInfo.orderState;
            }
            if("1".equals(response.cardInfo.orderState)) {
                //支付结果页面
                Intent intent = new Intent(activity, ActivityPayResult.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("orderState", "1");
                intent.putExtra("orderAmt", response.cardInfo.orderAmt);
                intent.putExtra("totalamt", response.cardInfo.totalAmt);
                intent.putExtra("bankName", response.cardInfo.bankName);
                intent.putExtra("orderId", response.cardInfo.orderId);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            } else if("2".equals(response.cardInfo.orderState)) {
                //支付结果页面
                Intent intent = new Intent(activity, ActivityPayResult.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("orderState", "2");
                intent.putExtra("orderAmt", response.cardInfo.orderAmt);
                intent.putExtra("totalamt", response.cardInfo.totalAmt);
                intent.putExtra("bankName", response.cardInfo.bankName);
                intent.putExtra("orderId", response.cardInfo.orderId);
                // For state "2" the result screen's respInfo extra carries the reply's bindToken.
                intent.putExtra("respInfo", response.bindToken);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            } else {
                // Any state other than "1" or "2", an empty one included, sends bindToken to
                // access$5300 with two empty strings.
                DisplayViewPayActivity.access$5300(activity, activity, response.bindToken, "", "");
            }
        } else {
            MessageUtil.showMessage(context, response.responseMessage);
        }
    }
    
    @Override
    public final void onError(Context context, String respCode, String respMsg, BaseResponse baseResponse) {
        if(!CommonUtil.isEmpty(respCode)) {
            if("8001".equals(respCode)) {
                DisplayViewPayActivity.access$5300(activity, activity, respMsg, "", "");
                return;
            }
        }
        // Every other code is shown to the user as a toast of respMsg.
        MessageUtil.showMessage(context, respMsg);
    }

    @Override
    public final void onTimeout(Context context) {
        MessageUtil.showMessage(context, context.getResources().getString(StringRes.connect_timeout));
    }

}
