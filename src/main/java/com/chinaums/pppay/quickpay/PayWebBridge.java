/*
 * Connects JavaScript in the payment WebView to native code. create stores one instance and a
 * static application context that all methods share. payWithFastPay turns the page's JSON
 * arguments into a Bundle, attaches a PayResultBridge to the ScanCodePayWebView and opens
 * ScanCodePayActivity. Both pppayPluginFinish overloads parse a JSON result into a Bundle, pass it
 * to QuickPayService as "pay_result" and finish the context as an Activity. callJs runs page
 * functions from native code after a short delay.
 */
package com.chinaums.pppay.quickpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.chinaums.pppay.quickpay.service.QuickPayService;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class PayWebBridge {
    /**
     * Each create call overwrites this static field, so the static JavaScript methods use the
     * context of the most recently created bridge.
     */
    static Context appContext;
    Handler handler = null;
    private WebView webView;
    /**
     * Holds the last bridge built by create; each call replaces it.
     */
    static PayWebBridge instance;

    private PayWebBridge(Context context, Handler handler, WebView webView) {
        appContext = context;
        this.handler = handler;
        this.webView = webView;
    }

    public static PayWebBridge create(Context context, Handler handler, WebView webView) {
        instance = new PayWebBridge(context, handler, webView);
        return instance;
    }

    public static void callJs(Handler handler, WebView webView, String functionName, String argument) {
        // The call runs 100 ms later on the handler's thread, and the argument is escaped only
        // when JsCallRunnable runs.
        handler.postDelayed(new JsCallRunnable(functionName, argument, webView), 100L);
    }

    @JavascriptInterface
    public static void pppayPluginFinish(String resultStr) {
        try {
            Bundle resultBundle = new Bundle();
            // Parsing with JSONObject first rejects malformed text with a JSONException, which is
            // caught below; Gson then reads the normalized text as a string map.
            JSONObject jsonObject = new JSONObject(resultStr);

            GsonBuilder gsonBuilder = new GsonBuilder();
            Gson gson = gsonBuilder.excludeFieldsWithoutExposeAnnotation().create();
            Map resultMap = (Map) gson.fromJson(jsonObject.toString(), new PayResultMapToken().getType());

            Set<String> keys = resultMap.keySet();
            for (String key : keys) {
                String value = (String) resultMap.get(key);
                resultBundle.putString(key, value);
            }

            Intent intent = new Intent(appContext, QuickPayService.class);
            intent.putExtra("pay_result", resultBundle);
            appContext.startService(intent);
            ((Activity) appContext).finish();
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public static void pppayPluginFinish(String resultStr, String extra) {
        try {
            Bundle resultBundle = new Bundle();
            JSONObject jsonObject = new JSONObject(resultStr);

            GsonBuilder gsonBuilder = new GsonBuilder();
            Gson gson = gsonBuilder.excludeFieldsWithoutExposeAnnotation().create();
            Map resultMap = (Map) gson.fromJson(jsonObject.toString(), new PayResultMapToken().getType());

            Set<String> keys = resultMap.keySet();
            for (String key : keys) {
                String value = (String) resultMap.get(key);
                resultBundle.putString(key, value);
            }
            Intent intent = new Intent(appContext, QuickPayService.class);
            intent.putExtra("pay_result", resultBundle);
            appContext.startService(intent);
            ((Activity) appContext).finish();
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void payWithFastPay(final String argsJson, final String tradeNo) {

        try {
            Bundle extras = new Bundle();
            JSONObject jsonObject = new JSONObject(argsJson);

            GsonBuilder builder = new GsonBuilder();
            Gson gson = builder.excludeFieldsWithoutExposeAnnotation().create();
            Map<String, String> map = (Map) gson.fromJson(jsonObject.toString(), new PayArgsMapToken(this).getType());

            Set<String> keySet = map.keySet();
            for (String key : keySet) {
                extras.putString(key, map.get(key));
            }

            // These are added after the JavaScript keys, so a page key named bundleName or
            // callerAppName is overwritten by these values.
            extras.putString("bundleName", ScanCodePayWebViewActivity.bundleName);
            extras.putString("callerAppName", ScanCodePayWebViewActivity.callerAppName);

            PayInfo bridge = new PayInfo();
            bridge.setTradeNo(tradeNo);

            PayResultBridge resultBridge = new PayResultBridge(appContext, this.webView, bridge, extras, this.handler);
            // The WebView given to create must be a ScanCodePayWebView; otherwise this cast throws
            // ClassCastException before any activity starts.
            ScanCodePayWebView scanCodePayWebView = (ScanCodePayWebView)this.webView;
            scanCodePayWebView.payResultBridge = resultBridge;

            Intent intent = new Intent(appContext, ScanCodePayActivity.class);
            intent.putExtra("extra_args", extras);
            // NEW_TASK lets the activity start from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
