/*
 * An ActionCallback for DisplayViewPayActivity whose onAction is empty, so triggering it leaves
 * the screen unchanged.
 */
package com.chinaums.pppay;

final class DisplayViewPayEmptyListener implements com.chinaums.pppay.util.ActionCallback {
	final DisplayViewPayActivity activity;

	DisplayViewPayEmptyListener(DisplayViewPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAction() {
	}
}
