package com.prinolix.qrcode.hunan.xiangxi.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Keep;

import com.prinolix.qrcode.hunan.xiangxi.web.jsbridge.BaseHandler;
import com.prinolix.qrcode.hunan.xiangxi.web.jsbridge.BridgeWebView;
import com.prinolix.qrcode.hunan.xiangxi.web.jsbridge.JsHandlerManager;

import org.json.JSONObject;

/**
 * What JS handlers and layout helpers may use from the page that owns a BridgeWebView. publish has
 * two forms: a String topic such as "background" or "foreground", and a JSONObject event.
 * getResult stays null until a result for PageParams.REQUEST_CODE arrives with data.
 */
@Keep
public interface ISuperWebHost extends ILifecycle {

    /**
     * finish the host activity
     */
    void finish();

    /**
     * get Activity
     *
     * @return
     */
    Activity getActivity();

    /**
     * get Context
     *
     * @return
     */
    Context getContext();

    /**
     * get JsHandlerManager
     *
     * @return
     */
    JsHandlerManager getJsHandlerManager();

    /**
     * get startActivityForResult callback result
     *
     * @return
     */
    JSONObject getResult();

    /**
     * get page url
     *
     * @return
     */
    String getUrl();

    /**
     * get current webView
     *
     * @return
     */
    BridgeWebView getWebView();

    /**
     * get WebViewModel
     *
     * @return
     */
    WebViewModel getWebViewModel();

    /**
     * go back in web history, or finish when there is none
     */
    void goBack();

    /**
     * hide MaskView
     */
    void hideMask();

    /**
     * whether the current web page is in front
     *
     * @return
     */
    boolean isActivated();

    /**
     * load Js
     *
     * @param script
     */
    void loadJs(String script);

    /**
     * load url
     *
     * @param url
     */
    void loadUrl(String url);

    /**
     * post Runnable
     *
     * @param runnable
     */
    void post(Runnable runnable);

    /**
     * call publish for notify js when app on background or foreground
     *
     * @param state
     */
    void publish(String state);

    /**
     * reset Page
     */
    void resetHost();

    /**
     * set webpage background color
     *
     * @param color
     */
    void setBackgroundColor(int color);

    /**
     * set page url param
     *
     * @param url
     */
    void setUrl(String url);

    /**
     * show Mask View
     */
    void showMask();

    /**
     * start Activity
     *
     * @param intent
     */
    void startActivity(Intent intent);

    /**
     * start Activity ForResult
     *
     * @param intent
     * @param requestCode
     */
    void startActivityForResult(Intent intent, int requestCode);

    /**
     * subscribe handler for call by js
     *
     * @param topic
     * @param handler
     */
    void subscribe(String topic, BaseHandler handler);

    /**
     * unsubscribe handler for call by js
     *
     * @param topic
     */
    void unsubscribe(String topic);

    /**
     * update menu item
     */
    void updateTitleBtn();

    /**
     * update progress on title style
     */
    void updateTitleProgress();

    /**
     * update View, as set View params.
     */
    void updateView();

    /**
     * publish a JSON event to js
     * @param path
     */
    void publish(JSONObject path);

}
