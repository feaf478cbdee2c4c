/*
 * The other ActionCallback that QuickPayResponseCallback gives to CommonUtil.showConfirmDialog; it
 * branches on the shared BasicActivity.channel. When channel is exactly "1", it saves the user's
 * cards and expiry, passes the token, cards and text to ScanCodePayActivity.access$3700 and opens
 * SelectBankCardActivity. For any other value, including null or empty, it logs out through
 * LoginManager and opens IdentityVerifyActivity with "0000".
 */
package com.chinaums.pppay.quickpay;

import com.chinaums.pppay.BasicActivity;
import com.chinaums.pppay.IdentityVerifyActivity;
import com.chinaums.pppay.SelectBankCardActivity;
import com.chinaums.pppay.manager.LoginManager;
import com.chinaums.pppay.message.PaymentTokenResponse;
import com.chinaums.pppay.util.ActionCallback;
import com.chinaums.pppay.util.CommonUtil;

import java.util.ArrayList;

final class BankCardSelectCallback implements ActionCallback {
	
	final QuickPayResponseCallback owner;
	final PaymentTokenResponse response;
	final ArrayList cards;
	final String text;
	
	BankCardSelectCallback(QuickPayResponseCallback owner, PaymentTokenResponse response, ArrayList cards, String text) {
		this.owner = owner;
		this.response = response;
		this.cards = cards;
		this.text = text;
	}

	@Override
	public final void onAction() {
		if (!CommonUtil.isNullOrEmpty(BasicActivity.channel) && "1".equals(BasicActivity.channel)) {
			// Cards are stored under response.tokenInfo and response.bankName, then the expiry,
			// all before SelectBankCardActivity is opened.
			CommonUtil.saveUserCards(owner.activity, response.tokenInfo, cards, response.bankName);
			CommonUtil.updateExpiry(owner.activity, response.expiry);
			ScanCodePayActivity.access$3700(owner.activity, response.tokenInfo, cards, text, true);	
			owner.activity.goToActivity(
					SelectBankCardActivity.class, 
					ScanCodePayActivity.class.getSimpleName(), 
					"");
		}else {
			owner.activity.getApplicationContext();
			LoginManager.logout();
			owner.activity.goToActivity(
					IdentityVerifyActivity.class, 
					ScanCodePayActivity.class.getSimpleName(), 
					"0000");
		}
	}
}
