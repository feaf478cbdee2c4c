/*
 * Handles the order status query for DialogQuickPayActivity. A "0000" response copies the receipt
 * time, number and amount onto the activity when all three are present, then calls access$4300.
 * Failures show errMsg, and timeouts show a toast only while the activity's showTimeoutMessage
 * flag is set.
 */
package com.chinaums.pppay.quickpay;

import android.content.Context;
import android.text.TextUtils;

import com.chinaums.pppay.StringRes;
import com.chinaums.pppay.net.ResponseCallback;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.message.ReceiptResponse;
import com.chinaums.pppay.util.CommonUtil;
import com.chinaums.pppay.util.MessageUtil;

/**
 * 订单状态查询HTTP通信统一处理
 */
final class QueryResultCallback extends ResponseCallback {
    final DialogQuickPayActivity activity;

    QueryResultCallback(DialogQuickPayActivity dialogquickpayactivity) {
        activity = dialogquickpayactivity;
    }

    /**
     * 通信过程发生超时
     *
     * @param context Activity上下文
     */
    @Override
    public final void onTimeout(Context context) {
        // When showTimeoutMessage is false, a timeout passes without any message.
        if (this.activity.showTimeoutMessage)
            MessageUtil.showToast(context, context.getResources().getString(StringRes.connect_timeout));
    }

    /**
     * 通信过程发生异常
     *
     * @param context              Activity上下文
     * @param resultCode           返回码
     * @param errMsg               错误信息
     * @param baseResponseEntity   服务器返回数据实体
     */
    @Override
    public final void onFailure(Context context, String resultCode, String errMsg, BaseResponse baseResponseEntity) {
        MessageUtil.showToast(context, errMsg);
    }

    /**
     * 通信成功
     *
     * @param context              Activity上下文
     * @param baseResponseEntity   服务器返回数据实体
     */
    @Override
    public final void onSuccess(Context context, BaseResponse baseResponseEntity) {
        ReceiptResponse payStatusQueryResponse = (ReceiptResponse) baseResponseEntity;
        // A null or empty code, or any code other than "0000", ends the callback without any
        // message.
        if ((!TextUtils.isEmpty(payStatusQueryResponse.responseCode)) && (payStatusQueryResponse.responseCode.equals("0000"))) {
            // The three receipt fields are copied together or not at all, so one response never
            // leaves the activity with a mix of old and new values.
            if ((!CommonUtil.isEmpty(payStatusQueryResponse.receiptTime)) && (!CommonUtil.isEmpty(payStatusQueryResponse.receiptNo)) && (!CommonUtil.isEmpty(payStatusQueryResponse.receiptAmount))) {
                this.activity.receiptTime = payStatusQueryResponse.receiptTime;
                this.activity.receiptNo = payStatusQueryResponse.receiptNo;
                this.activity.receiptAmount = payStatusQueryResponse.receiptAmount;
            }
            // This runs for every "0000" response, even when the receipt fields were missing and
            // left unchanged.
            DialogQuickPayActivity.access$4300(this.activity);
        }
    }
}
