/*
 * Click listener that forwards every click on its view to
 * ScanCodePayWebViewActivity.onBackClicked.
 */
package com.chinaums.pppay.quickpay;

import android.view.View;

final class WebViewBackClickListener implements View.OnClickListener {
	
	final ScanCodePayWebViewActivity activity;
	
	WebViewBackClickListener(ScanCodePayWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.onBackClicked();
	}
}
