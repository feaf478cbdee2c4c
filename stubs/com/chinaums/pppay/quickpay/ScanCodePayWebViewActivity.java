// Stand-in for the payment SDK's missing part (not served): the quick-pay web page screen.
package com.chinaums.pppay.quickpay;

import android.os.Bundle;

import com.chinaums.pppay.BasicActivity;

public class ScanCodePayWebViewActivity extends BasicActivity {
    public static String bundleName, callerAppName;
    ScanCodePayWebView web;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundleName = extra("bundleName");
        callerAppName = extra("callerAppName");
        web = add(new ScanCodePayWebView(this));
        web.setWebViewClient(new BillsUrlWebViewClient(this));
        web.loadUrl(extra("url"));
    }

    public void onBackClicked() {
        if (web.canGoBack())
            web.goBack();
        else
            finish();
    }
}
