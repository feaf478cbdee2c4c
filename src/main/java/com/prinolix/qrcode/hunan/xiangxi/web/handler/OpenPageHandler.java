/*
 * Opens pages requested by the web layer: a WebActivity for http(s) and "/web?url=" addresses, or
 * an ACTION_VIEW intent for other schemes. exec routes URLs containing "/traffic/transfer" to
 * handleClearTask. That method reads url, next_list and clear_top_url from that URL's own query,
 * optionally clears the back stack down to one page, and stacks further pages on top.
 * callbackFailed lets exec skip its success reply after errorCallBack has already sent a failure.
 * Other URLs are started for a result unless their query has noresult=1.
 */
package com.prinolix.qrcode.hunan.xiangxi.web.handler;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.prinolix.qrcode.hunan.xiangxi.web.ISuperWebHost;
import com.prinolix.qrcode.hunan.xiangxi.web.WebActivity;
import com.prinolix.qrcode.hunan.xiangxi.web.jsbridge.BaseHandler;
import com.prinolix.qrcode.hunan.xiangxi.web.jsbridge.BridgeProcessResult;
import com.prinolix.qrcode.hunan.xiangxi.web.jsbridge.BridgeTransferData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

@Keep
public class OpenPageHandler extends BaseHandler {

    /**
     * Key read from the JS arguments and forwarded unchanged as an intent extra.
     */
    private final static String EXTRA = "extra";

    /**
     * exec resets this flag before handleClearTask and errorCallBack sets it. A single run may
     * report several failures, but never a success after one.
     */
    private boolean callbackFailed;

    public OpenPageHandler(@NonNull ISuperWebHost iSuperWebHost) {
        super(iSuperWebHost);
    }

    /**
     * next_list 不为空时倒序打开其中的页面，再打开 url；否则以 clear top 方式打开 url。
     */
    private void handleClearTask() {
        // Reads url again from the stored transfer data; the target page and the page list come
        // from that URL's query parameters, not from separate JS arguments.
        String targetPageUrl = getBridgeTransferData().argsJson.optString("url");
        if (TextUtils.isEmpty(targetPageUrl)) {
            errorCallBack("Url is empty", -1);
        } else {
            Uri resultUri = Uri.parse(targetPageUrl);
            String to = resultUri.getQueryParameter("url");
            String nextListStr = resultUri.getQueryParameter("next_list");
            String clear_top_url = resultUri.getQueryParameter("clear_top_url");

            List<String> next = new ArrayList<>();
            try {
                // A missing or malformed next_list throws and is caught, leaving next empty, which
                // sends the flow down the plain clear-top path.
                JSONArray jsonArray = new JSONArray(nextListStr);
                for (int i = 0; i < jsonArray.length(); i++) {
                    next.add(jsonArray.getString(i));
                }
            } catch (Exception ignore) {

            }

            // Without a "url" query parameter nothing is opened, even when clear_top_url is
            // present.
            if (to == null) {
                errorCallBack("targetPageUrl is empty", -1);
            } else {
                // The clear-top page is brought up first, so any pages opened next land on top of
                // it.
                if (clear_top_url != null) {
                    openActivityClearTop(clear_top_url);
                }

                // next list is not empty, open all of them, then to
                if (!next.isEmpty()) {
                    // Starting in reverse puts the list's first entry just below to. For next_list
                    // ["a","b"], "b" starts first, then "a", then to, so Back from to returns to
                    // "a" and then "b".
                    for (int i = next.size() - 1; i >= 0; i--) {
                        String url = next.get(i);
                        openUrl(url);
                    }
                    openUrl(to);
                } else {
                    // With no extra pages, to itself is opened clear-top: an existing instance is
                    // reused and everything above it is closed.
                    openActivityClearTop(to);
                }
            }
        }
    }

    private void openActivityClearTop(String to) {
        if (getSuperWebHost() == null) {
            errorCallBack("Cannot find matched activity", -500);
            return;
        }

        String extra = getBridgeTransferData().argsJson.optString(EXTRA);

        // A null intent means convertUri2ThisAppIntent has already reported the failure, so
        // nothing is started.
        Intent intent = convertUri2ThisAppIntent(Uri.parse(to), extra);
        if (intent != null) {
            // SINGLE_TOP together with CLEAR_TOP hands the intent to an existing matching activity
            // instead of recreating it.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            try {
                getSuperWebHost().startActivity(intent);
            } catch (Exception e) {
                errorCallBack("Cannot find matched activity", -500);
            }
        }
    }

    private void openUrl(String url) {
        if (getSuperWebHost() == null) {
            errorCallBack("Cannot find matched activity", -500);
            return;
        }
        try {
            String extra = getBridgeTransferData().argsJson.optString(EXTRA);
            // Any URL beginning with "http" opens in WebActivity. Everything else goes through the
            // scheme intent, which gets no clear-top flags here.
            if (url.startsWith("http") || url.startsWith("https")) {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("url", url);
                intent.putExtra(EXTRA, extra);
                getSuperWebHost().startActivity(intent);
            } else {
                Intent intent = convertUri2ThisAppIntent(Uri.parse(url), extra);
                if (intent != null) {
                    getSuperWebHost().startActivity(intent);
                }
            }
        } catch (Exception e) {
            errorCallBack("Cannot find matched activity", -500);
        }
    }

    /**
     * scheme 转 intent
     */
    protected Intent convertUri2ThisAppIntent(Uri uri, String extra) {

        // A URI without a scheme, such as "page/detail", fails with code -1 and returns null. The
        // returned intent names no package or class; the system resolves it from its action,
        // category and data.
        if (TextUtils.isEmpty(uri.getScheme()) || getSuperWebHost() == null) {
            errorCallBack("scheme is null", -1);
            return null;
        }

        Intent intent = new Intent();
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);

        if (!TextUtils.isEmpty(extra)) {
            intent.putExtra(EXTRA, extra);
        }

        return intent;
    }

    /**
     * Sends a reply with status "fail", the message and the code, and records that a failure has
     * already been sent.
     */
    protected void errorCallBack(String msg, int code) {
        callbackFailed = true;
        BridgeProcessResult bridgeProcessResult = new BridgeProcessResult();
        bridgeProcessResult.status = "fail";
        bridgeProcessResult.message = msg;
        bridgeProcessResult.code = code;
        jsCallback(bridgeProcessResult);
    }

    @Override
    public void exec(BridgeTransferData bridgeTransferData) {
        if (getSuperWebHost() == null) {
            jsCallbackError("getSuperWebHost is null");
            return;
        }

        String url = bridgeTransferData.argsJson.optString("url");

        // optString returns "" for a missing url, so the null checks below never fire; an empty
        // url fails this test and is reported as "Url is empty".
        if (url != null && url.contains("/traffic/transfer")) {
            callbackFailed = false;
            // handleClearTask reports its own failures, so the success reply is sent only when
            // none happened.
            handleClearTask();
            if (!callbackFailed) {
                jsCallback(null);
            }
            return;
        }

        String extra = bridgeTransferData.argsJson.optString(EXTRA);
        if (url == null || TextUtils.isEmpty(url)) {
            jsCallbackError("Url is empty");
        } else {
            // 把四个 / 替换为两个
            url = url.replace("////", "//");
            Uri uri = Uri.parse(url);
            Intent intent = null;
            if (url.startsWith("http") || url.startsWith("https") || url.startsWith("/web?url=")) {
                if (url.startsWith("/web?url=")) {
                    url = url.replace("/web?url=", "");
                }
                intent = new Intent(getActivity(), WebActivity.class);

                // Every query parameter becomes a string extra; the "url" and EXTRA extras set
                // afterwards replace any parameters with those names.
                for (String key : uri.getQueryParameterNames()) {
                    intent.putExtra(key, uri.getQueryParameter(key));
                }
                intent.putExtra("url", url);
                intent.putExtra(EXTRA, extra);
            } else {
                intent = convertUri2ThisAppIntent(uri, extra);
            }

            // A null intent means convertUri2ThisAppIntent has already replied with a failure.
            if (intent != null) {
                try {
                    // getQueryParameter throws UnsupportedOperationException on opaque URIs such
                    // as "tel:123", so those are always started for a result.
                    if (uri.isHierarchical() && "1".equals(uri.getQueryParameter("noresult"))) {
                        getSuperWebHost().startActivity(intent);
                    } else {
                        getSuperWebHost().startActivityForResult(intent, 1225);
                    }
                    // Success is reported once the activity starts, not when a result comes back.
                    jsCallback(null);
                } catch (Exception e) {
                    jsCallbackError("Cannot find matched activity");
                }
            }
        }
    }
}
