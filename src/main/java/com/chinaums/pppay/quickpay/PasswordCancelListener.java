/*
 * Cancel listener for QuickPayInputPasswordActivity; it forwards every cancel, from whichever
 * dialog, to QuickPayInputPasswordActivity.access$4200.
 */
package com.chinaums.pppay.quickpay;

import android.content.DialogInterface;

final class PasswordCancelListener implements DialogInterface.OnCancelListener {
	
	final QuickPayInputPasswordActivity activity;
	
	PasswordCancelListener(final QuickPayInputPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(final DialogInterface dialog) {
		
		QuickPayInputPasswordActivity.access$4200(activity);
	}
}
