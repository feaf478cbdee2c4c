/*
 * ActionCallback for ScanCodePayActivity whose action calls closeAll on the SessionManager
 * singleton.
 */
package com.chinaums.pppay.quickpay;

import com.chinaums.pppay.manager.SessionManager;
import com.chinaums.pppay.util.ActionCallback;

final class ScanCodeCloseCallback implements ActionCallback {
	
	final ScanCodePayActivity activity;
	
	ScanCodeCloseCallback(final ScanCodePayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAction() {
		
		SessionManager.getInstance().closeAll();
	}
}
