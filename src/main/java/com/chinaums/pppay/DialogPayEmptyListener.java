/*
 * An ActionCallback for DialogPayActivity whose onAction does nothing, for places that need a
 * callback but no reaction.
 */
package com.chinaums.pppay;

final class DialogPayEmptyListener implements com.chinaums.pppay.util.ActionCallback {
	final DialogPayActivity activity;

	DialogPayEmptyListener(DialogPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAction() {
	}
}
