/*
 * An ActionCallback whose action calls VerifySmsCodeActivity.access$4900 on the held activity and
 * does nothing else.
 */
package com.chinaums.pppay;

final class VerifySmsCodeBackListener implements com.chinaums.pppay.util.ActionCallback {
	final VerifySmsCodeActivity activity;

	VerifySmsCodeBackListener(VerifySmsCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAction() {
		VerifySmsCodeActivity.access$4900(activity);
	}
}
