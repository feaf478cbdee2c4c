/*
 * Timer task for ScanCodePayActivity. It hides the loading indicator and dismisses payDialog if
 * the dialog exists and is showing. It then passes the stored PaymentTokenResponse to
 * ScanCodePayActivity.access$4500.
 */
package com.chinaums.pppay.quickpay;

import com.chinaums.pppay.message.PaymentTokenResponse;

import java.util.TimerTask;

final class DismissTimerTask extends TimerTask {
	
	final ScanCodePayActivity activity;
	final PaymentTokenResponse response;
	
	DismissTimerTask(ScanCodePayActivity activity, PaymentTokenResponse response){
		super();
		this.activity = activity;
		this.response = response;
	}

	@Override
	public final void run() {
		
		activity.dismissLoading();
		if (activity.payDialog != null && activity.payDialog.isShowing())
			activity.payDialog.dismiss();
		ScanCodePayActivity.access$4500(activity, this.response);
	}
}
