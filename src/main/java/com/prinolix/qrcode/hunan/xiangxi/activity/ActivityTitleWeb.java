package com.prinolix.qrcode.hunan.xiangxi.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tomyang.whpe.qrcode.bean.ack.QueryNewsContentAckBody;
import com.tomyang.whpe.qrcode.bean.ack.QueryNewsListAckBody;
import com.tomyang.whpe.qrcode.bean.ack.QueryNewsListItem;
import com.tomyang.whpe.qrcode.utils.RichText2Html;
import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.bigtools.ToastUtils;
import com.prinolix.qrcode.hunan.xiangxi.net.action.QueryNewsContentAction;
import com.prinolix.qrcode.hunan.xiangxi.net.action.ShowNewsContentListAction;
import com.prinolix.qrcode.hunan.xiangxi.parent.NormalTitleActivity;
import com.prinolix.qrcode.hunan.xiangxi.view.ProgressWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen that shows a web page, one news item or the help page in a WebView, chosen by the "weburl"
 * extra.
 */
public class ActivityTitleWeb extends NormalTitleActivity
        implements ShowNewsContentListAction.Inter_ShowNewsContentList, QueryNewsContentAction.Inter_QueryNewsContent {

    /**
     * Bound in onCreatebindView and used by every later method and callback, so none of them may
     * run before that bind.
     */
    private ProgressWebView wv;
    /**
     * These three are static, so they are shared by every instance and outlive a finished screen.
     * beforeLayout resets only weburl, which stays null for help and news items because their
     * content arrives later through the callbacks.
     */
    private static String weburl;
    private static String contentId;
    private static String title;
    /**
     * Cleared for the help page and for network URLs. While it stays true, onCreateInitView
     * fetches the content by id.
     */
    private boolean isNews = true;
    private static final String meituanPayHost = "https://m-sqt.meituan.com";

    @Override
    protected void beforeLayout() {
        super.beforeLayout();

        // Cleared so that a URL from an earlier launch is not loaded when this launch carries a
        // content id or the help marker.
        weburl = null;
        try {
            // The "weburl" extra holds the page's address, a content id, or "REQUEST_HELP". If
            // the extras are missing, the exception is swallowed and contentId and title keep their
            // previous static values.
            contentId = getIntent().getExtras().getString("weburl");
            title = getIntent().getExtras().getString("webtitle");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The help marker is checked before the URL test. The help request sends the login phone
        // when logged in, otherwise an empty string.
        if (!TextUtils.isEmpty(contentId) && contentId.equals("REQUEST_HELP")) {
            isNews = false;
            new ShowNewsContentListAction(this,this).sendAction("helpPage",
                    sharePreferenceLogin.getLoginStatus() ? sharePreferenceLogin.getLoginPhone() : "", "4");
        } else if (android.webkit.URLUtil.isNetworkUrl(contentId)) {
            weburl = com.prinolix.qrcode.hunan.xiangxi.utils.StaticParams.backendUrl(contentId);
            isNews = false;
        }

    }

    @Override
    protected void afterLayout() {
        super.afterLayout();
    }

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.activity_titleweb);

    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        // Null when the intent has no "webtitle" extra.
        setTitle(title);
        initWebview();

        // The help path does not fetch here, because its request was already sent from
        // beforeLayout.
        if (isNews) {
            getContent(contentId);
        }
        
    }

    @Override
    protected void onCreatebindView() {
        super.onCreatebindView();
        wv = (ProgressWebView) findViewById(R.id.wv);
    }

    /**
     * The reply arrives in onQueryQueryNewsContentSucces, or in onQueryQueryNewsContentFaild on
     * failure.
     */
    private void getContent(String contentId) {
        QueryNewsContentAction action = new QueryNewsContentAction(this, this);
        action.sendAction(contentId);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebview() {
        WebSettings webSettings = wv.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webSettings.setDefaultTextEncodingName("UTF-8");

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过JS打开新窗口
        // Each load goes to the network and skips the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // 加载里面的页面的时候不拉伸
        webSettings.setLoadWithOverviewMode(true);

        // 支持双指放大
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // 隐藏安卓自带的放大和缩小按钮
        webSettings.setDisplayZoomControls(false);

        // Together with setLoadWithOverviewMode above, a page wider than the screen is zoomed out
        // to fit its width.
        webSettings.setUseWideViewPort(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(this.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());

        wv.loadUrl(weburl);

        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel(); // 证书有误时不继续加载
            }

            // Entry point used before API 24. The pay link is tried first, then tel:. Otherwise
            // the default result lets the WebView load the URL itself.
            @Override
            @Deprecated
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("YC", "MTURL=" + url);

                if (reloadWxPayInH5(url, view))
                    return true;

                if (reloadPhone(url, view))
                    return true;

                return super.shouldOverrideUrlLoading(view, url);
            }

            // On API 24 and later this overload is called instead. url starts as the current
            // page's address, then is replaced by the requested one, because any device running
            // this method is above LOLLIPOP, so the branch always runs.
            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Log.e("YC", "MTURL=" + view.getUrl());
                System.out.println("--> url = " + view.getUrl());

                String url = view.getUrl();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Log.e("YC", "REQUESTMTURL=" + view.getUrl());
                    System.out.println("--> request url = " + request.getUrl() + "\n path ="
                            + request.getUrl().toString());

                    url = request.getUrl().toString();
                }
                if (reloadWxPayInH5(url, view))
                    return true;

                if (reloadPhone(url, view))
                    return true;

                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        // Back walks the WebView history first. Returning false once no page is left lets the
        // activity handle the key itself.
        wv.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (wv.canGoBack()) {
                        wv.goBack(); // goBack()表示返回WebView的上一页面
                        return true;
                    } else {
                        return false;
                    }
                }
                return false;
            }
        });

        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);

        // Every answer passes retain=false, so the choice is not remembered and the dialog appears
        // again on the next request. Cancelling the dialog counts as a refusal.
        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin,
                    final GeolocationPermissions.Callback callback) {
                new AlertDialog.Builder(ActivityTitleWeb.this)
                        .setMessage(origin + " 请求获取您的位置信息，是否允许？")
                        .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, true, false);
                            }
                        })
                        .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .show();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy so the WebView holds none of them when it is torn
        // down.
        wv.removeAllViews();
        wv.destroy();

    }

    /**
     * Replaces the client set in initWebview with one that only cancels SSL errors. After a "URL"
     * news item is loaded this way, tel: and pay links no longer get the special handling above.
     */
    private void loadUrl(String url) {
        wv.loadUrl(url);
        Log.e("YC", "url=" + url);
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel(); // 证书有误时不继续加载
            }
        });
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in, without placing the call. Returning
     * true stops the WebView from loading the tel: link itself.
     */
    private boolean reloadPhone(String url, WebView view) {
        if (url.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            startActivity(intent);
            return true;
        }

        return false;
    }

    /**
     * Returns true only when the com.tencent.mm package is installed; a failed start then shows a
     * toast only for ActivityNotFoundException. When the package is absent, it shows a toast, goes
     * back one page and returns false, so the caller moves on to the tel: check and default
     * handling.
     */
    private boolean reloadWxPayInH5(String url, WebView view) {
        // 处理微信支付
        if (url.startsWith("weixin://wap/pay?")) {

            if (isWeixinAvilible(wv.getContext())) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (e instanceof ActivityNotFoundException) {
                        ToastUtils.showToast(view.getContext(), "请安装微信！");
                    }
                }

                return true;
            } else {
                System.out.println("-------------------------------------------------> 没有微信");
                ToastUtils.showToast(wv.getContext(), "当前设备没有安装微信，请先安装微信或更换支付方式！");
                wv.goBack();
            }
        }

        return false;
    }

    /** * 判断微信是否安装，true已经安装 */
    private boolean isWeixinAvilible(Context context) {
        // Scans every installed package for an exact name match. A null list, or no match, gives
        // false.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息

        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                System.out.println("---> pn = " + pn);
                if (pn.equals("com.tencent.mm"))
                    return true;
            }
        }
        return false;
    }

    @Override
    public void onQueryQueryNewsContentSucces(QueryNewsContentAckBody body) {
        // The type match is case-sensitive, and any type other than "URL" or "HTML" leaves the
        // page as it is.
        if (body.getContentType().equals("URL")) {
            Log.e("YC", "url新闻广告");
            loadUrl(body.getContent());
        } else if (body.getContentType().equals("HTML")) {
            Log.e("YC", "html新闻广告");
            // The viewport tag is prepended before conversion so the HTML renders at device width
            // without user scaling. The null base URL means relative links in the content have no
            // base to resolve against.
            String data =
                    RichText2Html.INSTANCE.transContent("<meta name=\"viewport\" content=\"width=device-width,"
                            + "initial-scale=1.0,maximum-scale=1.0,user-scalable=0,viewport-fit=cover\">"
                            + body.getContent());
            wv.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);

        }

    }

    @Override
    public void onQueryQueryNewsContentFaild(String failCause) {

    }

    @Override
    public void onShowNewsContentListSucces(QueryNewsListAckBody infobody) {

        // Only the first item's id is used. It overwrites the static contentId and then goes
        // through the same fetch as the news path.
        ArrayList<QueryNewsListItem> contentList = infobody.getContentList();

        if (null == contentList || contentList.size() == 0) {
            ToastUtils.showToast(ActivityTitleWeb.this, "获取页面信息失败");

            return;
        } else {
            contentId = contentList.get(0).getContentId();
            getContent(contentId);
        }

    }

    @Override
    public void onShowNewsContentListFaild(String failCause) {

    }
}
