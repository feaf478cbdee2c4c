/*
 * Forwards every click on the view it is attached to to DialogPayActivity.handleClick, with no
 * logic of its own.
 */
package com.chinaums.pppay;

import android.view.View;

final class DialogPayClickListener implements View.OnClickListener {
	final DialogPayActivity activity;

	DialogPayClickListener(DialogPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.handleClick();
	}
}
