/*
 * WebView subclass that applies the bridge's settings from every constructor. It turns on
 * JavaScript and DOM storage, turns off zoom, and sets file access, mixed content and autoplay
 * behaviour. It also tags the user agent so pages can detect the bridge. Size changes are relayed
 * to an optional ResizeListener.
 */
package com.prinolix.qrcode.hunan.xiangxi.web.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.prinolix.qrcode.hunan.xiangxi.web.WebCore;

import java.io.File;

@SuppressLint("SetJavaScriptEnabled")
public class BridgeWebView extends WebView {

  ResizeListener resizeListener;

  public BridgeWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  public BridgeWebView(Context context) {
    super(context);
    init();
  }

  private void init() {
    this.setVerticalScrollBarEnabled(false);
    this.setHorizontalScrollBarEnabled(false);
    WebSettings webSettings = this.getSettings();

    webSettings.setJavaScriptEnabled(true);
    webSettings.setBuiltInZoomControls(false);
    webSettings.setSupportZoom(false);
    webSettings.setSaveFormData(false);
    webSettings.setSavePassword(false);

    webSettings.setUseWideViewPort(true);
    webSettings.setLoadWithOverviewMode(true);
    webSettings.setLoadsImagesAutomatically(true);
    webSettings.setJavaScriptEnabled(true);
    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

    webSettings.setDomStorageEnabled(true);
    webSettings.setDatabaseEnabled(true);


    // Pins text scaling at 100% so the system font size setting does not resize page text.
    webSettings.setTextZoom(100);

    // Throwable is caught so that a failure here, such as a missing WebView method, does not abort
    // setup. If the debugging call throws, the app cache lines after it are skipped.
    try {
      setWebContentsDebuggingEnabled(WebCore.getInstance(getContext()).isAppDebugEnv());
      webSettings.setAppCacheEnabled(true);
      webSettings.setAppCachePath(getContext().getApplicationContext().getCacheDir().getAbsolutePath() + File.separator + "BridgeWebView");
    } catch (Throwable throwable) {
    }
    webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
    webSettings.setGeolocationEnabled(true);

    webSettings.setAllowFileAccess(true);
    webSettings.setAllowFileAccessFromFileURLs(true);
    // Pages loaded from file URLs may read other file URLs, but not content from other origins.
    webSettings.setAllowUniversalAccessFromFileURLs(false);

    //http 和 https混合解决方案
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }
    // Guarded so that setup continues if this setting throws.
    try {
      webSettings.setMediaPlaybackRequiresUserGesture(false);
    } catch (Exception ignored) {
    }
    initUA(webSettings);
  }

  private void initUA(WebSettings webSettings) {
    final StringBuilder ua = new StringBuilder(webSettings.getUserAgentString());
    String versionName = "unknown";
    try {
      versionName =
          this.getContext()
              .getPackageManager()
              .getPackageInfo(this.getContext().getPackageName(), 0)
              .versionName;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }

    // The tag is the package name and version, for example "com.example.app/2.1". It ends in
    // "/unknown" when the package lookup fails.
    String tag = this.getContext().getPackageName() + "/" + versionName;

    // Each token is appended only if it is absent, so a user agent that already carries it is not
    // extended twice.
    if (!ua.toString().contains("YMDX_BusJsBridgeEnv/1.0.3")) {
      ua.append(" ").append("YMDX_BusJsBridgeEnv/1.0.3");
    }

    if (!ua.toString().contains(tag)) {
      ua.append(" ").append(tag);
    }
    webSettings.setUserAgentString(ua.toString());
  }

  @Override
  protected void onSizeChanged(int w, int h, int ow, int oh) {
    super.onSizeChanged(w, h, ow, oh);
    // The listener is optional; size changes are dropped when none is set.
    if (null != resizeListener) {
      resizeListener.onWebViewSizeChanged(w, h, ow, oh);
    }
  }

  public void setResizeListener(ResizeListener resizeListener) {
    this.resizeListener = resizeListener;
  }

  public interface ResizeListener {
    void onWebViewSizeChanged(int w, int h, int ow, int oh);
  }
}
