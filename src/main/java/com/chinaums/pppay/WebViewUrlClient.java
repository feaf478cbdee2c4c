/*
 * WebViewClient for WebViewActivity that asks CardNumberFormatter.interceptUrl about each URL
 * before the default loading behaviour applies.
 */
package com.chinaums.pppay;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.chinaums.pppay.util.CardNumberFormatter;

final class WebViewUrlClient extends WebViewClient {
  final WebViewActivity activity;

  WebViewUrlClient(WebViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString) {
    // When interceptUrl returns true, true is returned so the WebView does not load the URL
    // itself; otherwise the default WebViewClient decision applies.
    if (CardNumberFormatter.interceptUrl(paramString))
      return true;
    return super.shouldOverrideUrlLoading(paramWebView, paramString);
  }
}
