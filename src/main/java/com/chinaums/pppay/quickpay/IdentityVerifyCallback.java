/*
 * ActionCallback for ScanCodePayActivity that moves the user to identity verification. It hides
 * the loading indicator, saves the response's token info and logs out through LoginManager. It
 * then opens IdentityVerifyActivity with code "0003".
 */
package com.chinaums.pppay.quickpay;

import com.chinaums.pppay.IdentityVerifyActivity;
import com.chinaums.pppay.manager.LoginManager;
import com.chinaums.pppay.message.PaymentTokenResponse;
import com.chinaums.pppay.util.ActionCallback;
import com.chinaums.pppay.util.CommonUtil;

final class IdentityVerifyCallback implements ActionCallback {
	
	final ScanCodePayActivity activity;
	final PaymentTokenResponse info;
	
	IdentityVerifyCallback(ScanCodePayActivity activity, PaymentTokenResponse info) {
		this.activity = activity;
		this.info = info;
	}

	@Override
	public final void onAction() {
		
		activity.dismissLoading();
		
		CommonUtil.saveTokenInfo(info.tokenInfo);
		activity.getApplicationContext();
		LoginManager.logout();
		activity.goToActivity(
				IdentityVerifyActivity.class,
				"",
				"0003");
	}
}
