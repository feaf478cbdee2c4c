/*
 * When the action fires, stops CardService and then finishes the DialogPayActivity, the same steps
 * as the close listener.
 */
package com.chinaums.pppay;

final class DialogPayExitListener implements com.chinaums.pppay.util.ActionCallback {
	final DialogPayActivity activity;

	DialogPayExitListener(DialogPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAction() {
		com.chinaums.pppay.service.CardService.stop();
		activity.finish();
	}
}
