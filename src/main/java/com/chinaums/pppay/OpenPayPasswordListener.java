/*
 * When its action fires, starts ActivityInputPayPassword for a result, tagged with
 * VerifySmsCodeActivity's simple name as pageFrom; the launching activity comes from the
 * VerifySmsBindCallback it holds.
 */
package com.chinaums.pppay;

import android.content.Intent;

final class OpenPayPasswordListener implements com.chinaums.pppay.util.ActionCallback {
	final VerifySmsBindCallback holder;

	OpenPayPasswordListener(VerifySmsBindCallback holder) {
		this.holder = holder;
	}

	@Override
	public final void onAction() {
		Intent  intent = new Intent(holder.activity,  ActivityInputPayPassword.class);
		intent.putExtra("pageFrom", VerifySmsCodeActivity.class.getSimpleName());
		// The result comes back to holder.activity under request code 10.
		holder.activity.startActivityForResult(intent, 10);
	}
}
