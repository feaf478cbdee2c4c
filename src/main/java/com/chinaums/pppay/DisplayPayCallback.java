/*
 * Handles the reply to a payment-code request from DisplayViewPayActivity and steers that screen
 * by it. A "0000" reply with no order result stores the pay code in the static
 * DisplayViewPayActivity.payCode, shows it and calls queryPayResult with it. A reply carrying
 * order state "1" or "2" opens ActivityPayResult and finishes the screen. Every failure path,
 * error and timeout included, first clears the static pay code and then picks how to report by
 * comparing fromActivity with SelectBankCardActivity's simple name.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.chinaums.pppay.model.OrderResult;
import com.chinaums.pppay.net.ResponseCallback;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.message.PayResponse;
import com.chinaums.pppay.util.CommonUtil;
import com.chinaums.pppay.util.MessageUtil;

final class DisplayPayCallback extends ResponseCallback {
    final DisplayViewPayActivity activity;
    
    DisplayPayCallback(DisplayViewPayActivity act) {
        activity = act;
    }
    
    @Override
    public final void onSuccess(Context context, BaseResponse response) {
        PayResponse paymentResponse = (PayResponse) response;
        if(!TextUtils.isEmpty(paymentResponse.responseCode) && paymentResponse.responseCode.equals("0000")) {
            OrderResult orderInfo = paymentResponse.orderResult;

            // No order result: a non-empty payCode is shown and passed to queryPayResult, while an
            // empty one is reported with the code-error prompt.
            if(orderInfo == null) {
                if(!TextUtils.isEmpty(paymentResponse.payCode)) {
                    DisplayViewPayActivity.payCode = paymentResponse.payCode;
                    // The activity's extraInfo takes the reply's value only while it is still
                    // empty, so a value already present is kept.
                    if(CommonUtil.isEmpty(activity.extraInfo)) {
                        if(!TextUtils.isEmpty(paymentResponse.extraInfo)) {
                            activity.extraInfo = paymentResponse.extraInfo;
                        }
                    }
                    String respInfo = paymentResponse.codeMessage;
                    activity.showPayCode(paymentResponse.payCode, respInfo);
                    activity.queryPayResult(DisplayViewPayActivity.payCode);
                } else {
                    DisplayViewPayActivity.payCode = "";
                    DisplayViewPayActivity.access$7200(activity, context.getResources().getString(StringRes.ppplugin_getstringcode_error_prompt));
                }
            } else if(!CommonUtil.isEmpty(orderInfo.orderState)) {
                // The state is recorded for any non-empty value, but only "1" and "2" lead on to
                // the result screen; any other value leaves this screen open.
                activity.orderState = paymentResponse.orderResult.orderState;
                if("1".equals(paymentResponse.orderResult.orderState)) {
                    //支付结果页面
                   Intent intent = new Intent(activity, ActivityPayResult.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                   intent.putExtra("orderState", "1");
                   intent.putExtra("orderAmt", paymentResponse.orderResult.orderAmt);
                   intent.putExtra("totalamt", paymentResponse.orderResult.totalAmt);
                   intent.putExtra("bankName", paymentResponse.orderResult.bankName);
                   intent.putExtra("orderId", paymentResponse.orderResult.orderId);
                   intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                   activity.startActivity(intent);
                   // Drops pending what-4 messages on pollHandler before finishing, so none of
                   // them is handled for the closing screen.
                   activity.pollHandler.removeMessages(4);
                   activity.finish();
                } else if("2".equals(paymentResponse.orderResult.orderState)) {
                    //支付结果页面
                    Intent intent = new Intent(activity, ActivityPayResult.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("orderState", "2");
                    intent.putExtra("orderAmt", paymentResponse.orderResult.orderAmt);
                    intent.putExtra("totalamt", paymentResponse.orderResult.totalAmt);
                    intent.putExtra("bankName", paymentResponse.orderResult.bankName);
                    intent.putExtra("orderId", paymentResponse.orderResult.orderId);
                    // Only the state "2" branch also passes the reply's respInfo to the result
                    // screen.
                    intent.putExtra("respInfo", paymentResponse.respInfo);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    activity.pollHandler.removeMessages(4);
                    activity.finish();
                }
            }
        } else {
            DisplayViewPayActivity.payCode = "";
            // A flow that came from SelectBankCardActivity gets a toast followed by access$9400;
            // any other caller gets the message through access$7200.
            if(activity.fromActivity.equals(SelectBankCardActivity.class.getSimpleName())) {
                MessageUtil.showMessage(context, context.getResources().getString(StringRes.ppplugin_getstringcode_error_prompt));
                DisplayViewPayActivity.access$9400(activity);
            } else
                DisplayViewPayActivity.access$7200(activity, context.getResources().getString(StringRes.ppplugin_getstringcode_error_prompt));
        }
    }
    
    
    
    @Override
    public final void onError(Context context, String resp, String errorInfo, BaseResponse baseResponse) {
        DisplayViewPayActivity.payCode = "";
        if(!CommonUtil.isEmpty(resp)) {
            // Code "0001" calls access$3800 only while dialogShown is false, and returns either
            // way, so it never reaches the generic handling below.
            if("0001".equals(resp)) {
                if(!activity.dialogShown)
                    DisplayViewPayActivity.access$3800(activity);
                return;
            }
        }
        if(!CommonUtil.isEmpty(resp)) {
            // Code "8001" passes errorInfo to access$5300 with two empty strings and skips the
            // generic handling.
            if("8001".equals(resp)) {
                DisplayViewPayActivity.access$5300(activity, activity, errorInfo, "", "");
                return;
            }
        }
        // Every other code falls through to the same two-way report used for a failed reply.
        if(activity.fromActivity.equals(SelectBankCardActivity.class.getSimpleName())) {
            MessageUtil.showMessage(context, errorInfo);
            DisplayViewPayActivity.access$9400(activity);
        } else {
            DisplayViewPayActivity.access$7200(activity, errorInfo);
        }
    }

    @Override
    public final void onTimeout(Context context) {
        // A timeout clears the pay code and reports the connect_timeout text by the same
        // fromActivity rule.
        DisplayViewPayActivity.payCode = "";
        if(activity.fromActivity.equals(SelectBankCardActivity.class.getSimpleName())) {
            MessageUtil.showMessage(context, context.getResources().getString(StringRes.connect_timeout));
            DisplayViewPayActivity.access$9400(activity);
        } else {
            DisplayViewPayActivity.access$7200(activity, context.getResources().getString(StringRes.connect_timeout));
        }
    }
}
