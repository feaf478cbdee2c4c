/*
 * ActionCallback that hides ScanCodePayActivity's loading indicator and passes the saved
 * PaymentTokenResponse to ScanCodePayActivity.access$4500. These are the same final steps
 * DismissTimerTask takes, but without touching payDialog.
 */
package com.chinaums.pppay.quickpay;

import com.chinaums.pppay.message.PaymentTokenResponse;
import com.chinaums.pppay.util.ActionCallback;

final class PaymentRetryCallback implements ActionCallback {
	
	final ScanCodePayActivity activity;
	final PaymentTokenResponse info;
	
	PaymentRetryCallback(ScanCodePayActivity activity, PaymentTokenResponse info){
		this.activity = activity;
		this.info = info;
	}

	@Override
	public final void onAction() {
		
		activity.dismissLoading();
		ScanCodePayActivity.access$4500(activity, info);
	}
	
}
