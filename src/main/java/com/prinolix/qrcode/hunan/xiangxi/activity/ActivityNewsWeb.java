/*
 * Loads one page into a WebView with JavaScript on, titled by the StaticParams.webtitle extra,
 * from the StaticParams.weburl extra passed through StaticParams.backendUrl.
 */
package com.prinolix.qrcode.hunan.xiangxi.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.parent.NormalTitleActivity;
import com.prinolix.qrcode.hunan.xiangxi.utils.StaticParams;

/**
 * A web page under a title: extras "webtitle" (the title) and "weburl" (the page's address).
 */
public class ActivityNewsWeb extends NormalTitleActivity {

    private WebView wv_news;

    @Override
    protected void setActivityLayout() {
        setContentView(R.layout.activity_newsweb);
    }

    @Override
    protected void onCreatebindView() {
        wv_news = (WebView) findViewById(R.id.wv_news);
    }

    @Override
    protected void onCreateInitView() {
        setTitle(getIntent().getStringExtra(StaticParams.webtitle));
        wv_news.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        wv_news.setWebViewClient(new WebViewClient());
        wv_news.loadUrl(StaticParams.backendUrl(getIntent().getStringExtra(StaticParams.weburl)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        wv_news.destroy();
    }
}
