/*
 * Fetches one news or advert item by the "contentid" extra and shows it in a WebView under the
 * "title" extra. The query is sent from onCreateInitView with the progress shown, and the success
 * callback decides how to display the body. A failure only shows a toast and leaves the page
 * blank.
 */
package com.prinolix.qrcode.hunan.xiangxi.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.bigtools.ToastUtils;
import com.prinolix.qrcode.hunan.xiangxi.net.action.QueryNewsContentAction;
import com.prinolix.qrcode.hunan.xiangxi.parent.NormalTitleActivity;
import com.tomyang.whpe.qrcode.bean.ack.QueryNewsContentAckBody;
import com.tomyang.whpe.qrcode.utils.RichText2Html;

/**
 * A news item or advert: extras "contentid" and "title". The content is queried by its id and
 * shown as a web page (type "URL") or as its HTML body (type "HTML").
 */
public class ActivityNewsAndAdvertiseWeb extends NormalTitleActivity implements QueryNewsContentAction.Inter_QueryNewsContent {

    private WebView wv_content;

    @Override
    protected void setActivityLayout() {
        setContentView(R.layout.activity_newsandadvertiseweb);
    }

    @Override
    protected void onCreatebindView() {
        wv_content = (WebView) findViewById(R.id.wv_content);
    }

    @Override
    protected void onCreateInitView() {
        setTitle(getIntent().getStringExtra("title"));
        wv_content.getSettings().setJavaScriptEnabled(true);
        wv_content.setWebViewClient(new WebViewClient());
        showProgress();
        new QueryNewsContentAction(this, this).sendAction(getIntent().getStringExtra("contentid"));
    }

    @Override
    public void onQueryQueryNewsContentSucces(QueryNewsContentAckBody body) {
        dissmissProgress();
        // Only the exact type "URL" loads the content as an address. Every other type, not only
        // "HTML", goes through RichText2Html and is loaded as an HTML string with a null base URL.
        if ("URL".equals(body.getContentType())) {
            wv_content.loadUrl(body.getContent());
        } else {
            wv_content.loadDataWithBaseURL(null, RichText2Html.INSTANCE.transContent(body.getContent()), "text/html", "UTF-8", null);
        }
    }

    @Override
    public void onQueryQueryNewsContentFaild(String msg) {
        dissmissProgress();
        ToastUtils.showToast(this, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        wv_content.destroy();
    }
}
