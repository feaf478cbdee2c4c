/*
 * Limits which pages the WebView of ScanCodePayWebViewActivity may navigate to. Each requested URL
 * is tested with CardNumberFormatter.matchesPrefix against one of two fixed lists of four strings,
 * picked by whether CommonUtil.environment is EnvironmentType.envProd. A match goes to the default
 * WebViewClient handling; any other URL is swallowed.
 */
package com.chinaums.pppay.quickpay;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.chinaums.pppay.EnvironmentType;
import com.chinaums.pppay.util.CardNumberFormatter;
import com.chinaums.pppay.util.CommonUtil;

final class BillsUrlWebViewClient extends WebViewClient {
	
	final ScanCodePayWebViewActivity activity;
	
	BillsUrlWebViewClient(ScanCodePayWebViewActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		
		final boolean allowed;
		// Any environment other than envProd uses the second list, not just one named test
		// environment.
		if (CommonUtil.environment.equals(EnvironmentType.envProd)) {
			allowed = CardNumberFormatter.matchesPrefix(url, "http://mpos.shop.example/bills/")
					|| CardNumberFormatter.matchesPrefix(url, "https://qr.pay.example/bills/")
					|| CardNumberFormatter.matchesPrefix(url, "https://qr.pay.example/netpay-portal/")
					|| CardNumberFormatter.matchesPrefix(url, "https://qr-test1.pay.example/");
		}else {
			allowed = CardNumberFormatter.matchesPrefix(url, "http://web.dev.example/bills/")
					|| CardNumberFormatter.matchesPrefix(url, "https://qr-test1.pay.example/")
					|| CardNumberFormatter.matchesPrefix(url, "http://npf.dev.example/bills/")
					|| CardNumberFormatter.matchesPrefix(url, "https://qr-test2.pay.example/");
		}
		
		// Returning true tells the WebView the URL was handled, so the WebView does not load it at
		// all.
		if (!allowed)
			return true;
		
		return super.shouldOverrideUrlLoading(view, url);
	}

}
