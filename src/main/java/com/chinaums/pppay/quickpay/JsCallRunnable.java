/*
 * Calls a named JavaScript function in a WebView with one string argument, sent as a javascript:
 * URL.
 */
package com.chinaums.pppay.quickpay;

import android.webkit.WebView;

final class JsCallRunnable
        implements Runnable {
    final String functionName;
    final String argument;
    final WebView webView;

    JsCallRunnable(String functionName, String argument, WebView webView) {
        this.functionName = functionName;
        this.argument = argument;
        this.webView = webView;
    }

    @Override
    public final void run() {
        // 转义参数，避免破坏脚本中的字符串
        String escapedArgument = this.argument == null ? null : this.argument.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
        StringBuffer buffer = new StringBuffer().append("javascript:").append(this.functionName).append("('").append(escapedArgument).append("')");
        this.webView.loadUrl(buffer.toString());
    }
}
