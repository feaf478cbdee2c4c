/*
 * When the action fires, stops CardService first and then finishes the DialogPayActivity it holds.
 */
package com.chinaums.pppay;

final class DialogPayCloseListener implements com.chinaums.pppay.util.ActionCallback {
	final DialogPayActivity activity;

	DialogPayCloseListener(DialogPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAction() {
		com.chinaums.pppay.service.CardService.stop();
		activity.finish();
	}
}
