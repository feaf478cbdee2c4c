/*
 * Handles the order-query response for DialogQuickPayActivity. A success with responseMessage
 * "0000" copies the order number onto the activity, and also the pay time, amount and remark when
 * all three are present. It then shows the pay dialog if one was waiting and calls
 * DialogQuickPayActivity.access$4300. A timeout or an error reports the message according to
 * showErrorTips and the status code, then also calls access$4300.
 */
package com.chinaums.pppay.quickpay;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.chinaums.pppay.StringRes;
import com.chinaums.pppay.net.ResponseCallback;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.message.QueryOrderResponse;
import com.chinaums.pppay.util.CommonUtil;
import com.chinaums.pppay.util.MessageUtil;

final class DialogPaymentCallback extends ResponseCallback {
	
	final DialogQuickPayActivity activity;
	
	DialogPaymentCallback(final DialogQuickPayActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onTimeout(final Context context) {	
		if (activity.showErrorTips) {
			MessageUtil.showMessage(context,
					context.getResources().getString(StringRes.connect_timeout));
		}
		DialogQuickPayActivity.access$4300(activity);
	}

	@Override
	public final void onSuccess(final Context context, final BaseResponse response) {
		
		final QueryOrderResponse respData = (QueryOrderResponse) response;
		if (!TextUtils.isEmpty(respData.responseMessage)) {
			if (respData.responseMessage.equals("0000")) {
				
				// The three fields are copied together or not at all, so the activity never pairs
				// a new payTime with an old amount.
				if (!CommonUtil.isNullOrEmpty(respData.payTime) 
						&& !CommonUtil.isNullOrEmpty(respData.amount)
						&& !CommonUtil.isNullOrEmpty(respData.remark)) {
					activity.payTime = respData.payTime;
					activity.amount = respData.amount;
					activity.remark = respData.remark;
				}
				
				activity.orderId = respData.orderNo;				
				Log.d("ddebug", "DialogQuickPayActivity respData.orderId = " + respData.orderNo + "---mOrderId = " + activity.orderId);
				
				// pendingShow is cleared after showPayDialog, so a later response does not show
				// the dialog a second time.
				if (activity.pendingShow) {
					activity.showPayDialog();
					activity.pendingShow = false;
				}
								
				DialogQuickPayActivity.access$4300(activity);							
			}
		}
	}

	@Override
	public final void onError(final Context context, final String statusCode, final String msg, final BaseResponse baseResponse) {
		
		// When showErrorTips is set and statusCode is non-empty: "1001" shows nothing here, "8000"
		// sends msg to access$4700, and any other code shows msg through MessageUtil.
		if (activity.showErrorTips && !TextUtils.isEmpty(statusCode)) {
			if (!statusCode.equals("1001")) {
				if (statusCode.equals("8000")) {
					DialogQuickPayActivity.access$4700(activity, msg);
				}else {
					MessageUtil.showMessage(context, msg);
				}
			}
			
		}
		
		// This long toast of msg is shown in every error case, whatever showErrorTips and
		// statusCode are.
		Toast.makeText(activity.getApplication(), msg, Toast.LENGTH_LONG).show();
		DialogQuickPayActivity.access$4300(activity);
	}
	
}
