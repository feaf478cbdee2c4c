/*
 * Holds the parameters of one web page, a PageParams and a TitleBarParams, and fills them from a
 * launch Bundle. updateWebParam first normalizes the bundle's url into pageParams and then derives
 * the title bar style, title, progress bar, close button and status bar settings from that URL's
 * query and the bundle. The order matters because the style step reads the URL just stored. The
 * first bundle is copied and kept, so recoverOriginWebViewModel can rebuild fresh params from it.
 */
package com.prinolix.qrcode.hunan.xiangxi.web;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.prinolix.qrcode.hunan.xiangxi.utils.StaticParams;

import java.net.URLDecoder;

@Keep
public class WebViewModel {

    private PageParams pageParams;
    private TitleBarParams titleBarParams;
    private SuperWebHost host;
    private Bundle originBundle;

    WebViewModel(SuperWebHost host) {
        this.host = host;
        titleBarParams = new TitleBarParams(this.host);
        pageParams = new PageParams(this.host);
    }

    /**
     * Does nothing when no URL is set. The style defaults to titlenormal; notitlebar=1 or true in
     * the URL query gives notitleprogress; otherwise the same flag in the bundle gives
     * onlynotitle; a bundle titlebarstyle overrides all of these. For example, a query of
     * notitlebar=true with no titlebarstyle ends as notitleprogress, with the progress bar hidden.
     */
    private void updateTitleBarStyle(Bundle o) {
        if (!TextUtils.isEmpty(pageParams.getUrl())) {

            Uri u = null;

            try {
                u = Uri.parse(pageParams.getUrl());
            } catch (Exception ignore) {

            }

            String titleBarStyle = "titlenormal";

            if (u != null && u.isHierarchical()) {

                String notitlebar = u.getQueryParameter("notitlebar");
                if (!TextUtils.isEmpty(notitlebar) && ("1".equals(notitlebar) || "true".equals(notitlebar))) {
                    titleBarStyle = "notitleprogress";
                }

                // A title in the URL query wins over the bundle's title.
                if (TextUtils.isEmpty(u.getQueryParameter("title"))) {
                    String title = o.getString("title", "");
                    titleBarParams.setTitleText(title);

                } else {
                    titleBarParams.setTitleText(u.getQueryParameter("title"));
                }

            }

            if ("titlenormal".equals(titleBarStyle)) {
                String notitlebar = o.getString("notitlebar", "");
                if ("1".equals(notitlebar) || "true".equals(notitlebar)) {
                    titleBarStyle = "onlynotitle";
                }
            }

            try {
                titleBarStyle = o.getString("titlebarstyle", "" + titleBarStyle);
            } catch (Exception ignore) {
            }


            if ("notitleprogress".equals(titleBarStyle)) {
                titleBarParams.setShowProgressBar(false);
            } else {
                titleBarParams.setShowProgressBar(true);
            }

            titleBarParams.setTitleBarStyle(titleBarStyle);
            titleBarParams.setOriginTitleBarStyle(titleBarStyle);
            titleBarParams.setOnErrorNoTitleBar("1".equals(o.getString("onErrorNoTitleBar", "0")));

            //close 按钮默认关闭
            titleBarParams.getLRBtnParam().disable = !"1".equals(o.getString("showCloseTitleBtn", "0"));

            pageParams.setTranslucent(o.getString("translucent", "0"));
            pageParams.setTransparentWeb("1".equals(o.getString("transparentWeb", "0")));

            pageParams.setStatusBarColor(o.getString("statusBarColor"));
            pageParams.setStatusBarMode(o.getString("statusBarMode"));
        }
    }

    private void updateUrl(Bundle o) {
        String url = StaticParams.backendUrl(o.getString("url"));

        if (!TextUtils.isEmpty(url)) {
            if (URLUtil.isHttpsUrl(url) || URLUtil.isHttpUrl(url)) {
                pageParams.setUrl(url);
            } else {
                try {
                    //may be not encoded char
                    pageParams.setUrl(URLDecoder.decode(url, "utf-8"));
                } catch (Exception ignore) {
                    //may be real mistake encoded
                    pageParams.setUrl(url);
                }
            }

            //protocol-relative url defaults to https
            if (pageParams.getUrl() != null && pageParams.getUrl().startsWith("//")) {
                pageParams.setUrl("https:" + pageParams.getUrl());
            }

        }
    }

    public PageParams getPageParams() {
        return pageParams;
    }

    public TitleBarParams getTitleBarParams() {
        return titleBarParams;
    }

    /**
     * Discards the current params and replays the first bundle ever given. If none was stored,
     * updateWebParam throws IllegalArgumentException.
     */
    void recoverOriginWebViewModel() {
        titleBarParams = new TitleBarParams(host);
        pageParams = new PageParams(host);
        updateWebParam(originBundle);
    }

    void updateWebParam(Bundle o) {

        if (o == null) {
            throw new IllegalArgumentException("bundle is null not allow !! ");
        }

        // Only the first bundle is kept. It is copied so that later changes to the caller's Bundle
        // do not alter it.
        if (originBundle == null) {
            originBundle = new Bundle(o);
        }

        updateUrl(o);

        // title bar style also reads query params of the updated url
        updateTitleBarStyle(o);

    }

}
