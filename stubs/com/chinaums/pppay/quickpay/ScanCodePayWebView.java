// Stand-in for the payment SDK's missing part (not served): the quick-pay page's WebView, holding the result bridge.
package com.chinaums.pppay.quickpay;

import android.content.Context;
import android.webkit.WebView;

public class ScanCodePayWebView extends WebView {
    public PayResultBridge payResultBridge;

    public ScanCodePayWebView(Context context) {
        super(context);
    }
}
