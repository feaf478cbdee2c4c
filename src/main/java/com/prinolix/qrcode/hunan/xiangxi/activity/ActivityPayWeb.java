/*
 * Opens a payment page in a WebView with JavaScript enabled. It loads a page only when the
 * INTENT_TOPAYWEB_TYPE extra equals "INTENT_TOPAYWEB_URL", and it takes the address from
 * INTENT_TOPAYWEB_PARAM.
 */
package com.prinolix.qrcode.hunan.xiangxi.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.parent.NormalTitleActivity;

/**
 * 网页支付（建行）：INTENT_TOPAYWEB_TYPE 为 INTENT_TOPAYWEB_URL 时在页面内打开 INTENT_TOPAYWEB_PARAM
 * 给出的支付地址；返回后由调用页面向服务器查询支付结果
 */
public class ActivityPayWeb extends NormalTitleActivity {
    private WebView wv_pay;

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.activity_payweb);
    }

    @Override
    protected void onCreatebindView() {
        super.onCreatebindView();
        wv_pay = (WebView) findViewById(R.id.wv_pay);
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        setTitle(getString(R.string.payweb_title));
        wv_pay.getSettings().setJavaScriptEnabled(true);
        wv_pay.setWebViewClient(new WebViewClient());
        // Any other type, or a missing one, leaves the WebView blank; the caller's extra keys must
        // match these strings exactly.
        if ("INTENT_TOPAYWEB_URL".equals(getIntent().getStringExtra("INTENT_TOPAYWEB_TYPE"))) {
            wv_pay.loadUrl(getIntent().getStringExtra("INTENT_TOPAYWEB_PARAM"));
        }
    }
}
