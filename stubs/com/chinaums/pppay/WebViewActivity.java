// Stand-in for the payment SDK's missing part (not served): the pay plugin's web page screen.
package com.chinaums.pppay;

import android.os.Bundle;
import android.webkit.WebView;

public class WebViewActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView web = add(new WebView(this));
        web.setWebViewClient(new WebViewUrlClient(this));
        web.loadUrl(extra("url"));
    }
}
