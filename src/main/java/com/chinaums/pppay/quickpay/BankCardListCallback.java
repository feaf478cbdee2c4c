/*
 * Acts as one of the two ActionCallbacks that QuickPayResponseCallback gives to
 * CommonUtil.showConfirmDialog. When it runs, it sets BasicActivity's shared static needBindCard
 * flag and stores the card list there. It then passes the token, cards and text to
 * ScanCodePayActivity.access$3700 and opens SelectBankCardActivity, with ScanCodePayActivity's
 * simple name as the caller.
 */
package com.chinaums.pppay.quickpay;

import com.chinaums.pppay.BasicActivity;
import com.chinaums.pppay.SelectBankCardActivity;
import com.chinaums.pppay.message.PaymentTokenResponse;
import com.chinaums.pppay.util.ActionCallback;

import java.util.ArrayList;

final class BankCardListCallback implements ActionCallback {
	
	final QuickPayResponseCallback owner;
	final PaymentTokenResponse response;
	final ArrayList cards;
	final String text;
	
	BankCardListCallback(QuickPayResponseCallback owner, ArrayList cards, PaymentTokenResponse response, String text) {
		this.owner = owner;
		this.cards = cards;
		this.response = response;
		this.text = text;
	}

	@Override
	public final void onAction() {
		String clsName = ScanCodePayActivity.class.getSimpleName();
		BasicActivity.needBindCard = true;
		BasicActivity.cardList = cards;
		ScanCodePayActivity.access$3700(owner.activity, response.tokenInfo, cards, text, true);
		owner.activity.goToActivity(SelectBankCardActivity.class, clsName, "");
	}
}
