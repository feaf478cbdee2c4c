package com.prinolix.qrcode.hunan.xiangxi.web.jsbridge;

import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * The bridge's URL format and the script that installs WebViewJavascriptBridge in a page.
 * A page answers with yy://return/{function}/{data}.
 */
public class BridgeUtil {

    static final String YY_RETURN_DATA = "yy://return/";
    public static final String JS_FETCH_QUEUE_FROM_JAVA = "javascript:WebViewJavascriptBridge._fetchQueue();";
    private static final String LOCAL_JS = "WebViewJavascriptBridge.js";

    public static String getFunctionFromReturnUrl(String url) {
        String temp = url.substring(YY_RETURN_DATA.length());
        int split = temp.indexOf('/');
        return split < 0 ? temp : temp.substring(0, split);
    }

    public static String getDataFromReturnUrl(String url) {
        String temp = url.substring(YY_RETURN_DATA.length());
        int split = temp.indexOf('/');
        // No slash after the function means no data, so null; the data keeps later slashes, so
        // "f/a/b" gives "a/b".
        return split < 0 ? null : temp.substring(split + 1);
    }

    public static void webViewLoadLocalJs(WebView view) {
        try {
            InputStream in = view.getContext().getAssets().open(LOCAL_JS);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            // The whole script is decoded as UTF-8 and run in the page; evaluateJavascript needs
            // API 19 and the UI thread.
            view.evaluateJavascript(out.toString("UTF-8"), null);
        } catch (Exception e) {
            // Any failure, such as a missing asset, is only printed, and the page is left without
            // the bridge.
            e.printStackTrace();
        }
    }
}
