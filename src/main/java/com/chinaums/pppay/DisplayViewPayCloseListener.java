/*
 * When the action fires, dismisses the activity's promptDialog if it is showing, then calls
 * DisplayViewPayActivity.access$4600 on the activity.
 */
package com.chinaums.pppay;

final class DisplayViewPayCloseListener implements com.chinaums.pppay.util.ActionCallback {
	final DisplayViewPayActivity activity;

	DisplayViewPayCloseListener(DisplayViewPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAction() {
		if (activity.promptDialog.isShowing())
			activity.promptDialog.dismiss();
		DisplayViewPayActivity.access$4600(activity);
	}
}
