package com.prinolix.qrcode.hunan.xiangxi.web.jsbridge;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prinolix.qrcode.hunan.xiangxi.web.ISuperWebHost;
import com.prinolix.qrcode.hunan.xiangxi.web.WebViewModel;
import com.prinolix.qrcode.hunan.xiangxi.web.utils.ToastUtils;
import com.prinolix.qrcode.hunan.xiangxi.web.utils.WebRuntime;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class SuperWebViewClient extends WebViewClient {

    /**
     * Supplies the context, activity, mask, URL loading and JsHandlerManager that every callback
     * here goes through.
     */
    private ISuperWebHost jsHost;
    private WebViewModel webViewModel;
    /**
     * Error descriptions containing any of these markers do not show the error mask; see
     * isIgnoreError.
     */
    private static final String [] IGNORE_ERROR_LIST = new String[]{
            "CLEARTEXT_NOT_PERMITTED"
    };


    public SuperWebViewClient(ISuperWebHost jsHost) {
        this.jsHost = jsHost;
        // The model reference is taken once here, so onPageFinished and onError work on the page
        // params of the model the host returned at construction.
        this.webViewModel = this.jsHost.getWebViewModel();
     
    }

    private static List<String> getAccessFilePathList(Context context) {
        return Arrays.asList(context.getFilesDir().getPath()+"/data/"+context.getPackageName()+"/h5", "/android_asset/", "/android_res/");
    }

    private boolean handlerOverrideUrlLoading(WebView view, String url) {
        if (isBridgeCall(url)) {
            try {
                url = URLDecoder.decode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (url.startsWith("yy://return/")) {
                jsHost.getJsHandlerManager().handlerReturnData(url);
                return true;
            } else if (url.startsWith("yy://")) {
                jsHost.getJsHandlerManager().flushMessageQueue();
                return true;
            }
            return false;
        } else {
            if (isAliPay(url)) {
                return true;
            }
            //微信
            if (isWXPay(url)) {
                return true;
            }
            // Other schemes, such as tel:, go through parseUri. It shows a confirm dialog and
            // returns null, so the code falls to the final return true and the jump happens only
            // if the user taps continue.
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                Uri parsedUri = null;
                try {
                    parsedUri = parseUri(url);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (parsedUri != null) {
                    return jumpOtherActivity(parsedUri);
                }
            } else {
                return false;
            }
        }
        // Reached when parseUri yields null or throws: the navigation is swallowed and the WebView
        // stays on its current page.
        return true;
    }

    /**
     * 支付宝
     *
     * @param url
     * @return
     */
    private boolean isAliPay(String url) {
        // Calls the Alipay SDK's payInterceptorWithUrl through reflection. A missing class or
        // method, or any exception, yields false, and the URL then goes on to the next check. When
        // the SDK claims the URL, its result arrives later in MyH5PayCallback.
        try {
            Class<?> payTaskClass = Class.forName("com.alipay.sdk.app.PayTask");
            Class<?> payCallbackClass = Class.forName("com.alipay.sdk.app.H5PayCallback");
            Object payTask = payTaskClass.getConstructor(Activity.class).newInstance(jsHost.getActivity());
            Method method = payTaskClass.getMethod("payInterceptorWithUrl", String.class, boolean.class, payCallbackClass);
            // H5PayCallback is an interface, so a dynamic proxy implements it and forwards its
            // calls to MyH5PayCallback.
            Object payCallbackInstance = Proxy.newProxyInstance(payCallbackClass.getClassLoader(), new Class[]{payCallbackClass}, new MyH5PayCallback());
            return (Boolean) method.invoke(payTask, url, true, payCallbackInstance);
        } catch (Throwable ignore) {
            return false;
        }
    }

    /**
     * 是否是调用JS的方式，例如yy://
     *
     * @param url
     * @return
     */
    private boolean isBridgeCall(String url) {
        return url.startsWith("yy://return/") || url.startsWith("yy://");
    }

    /**
     * 判断是否是不允许访问的file协议地址
     *
     * @param uri
     * @return
     */
    private boolean isForbiddenFileUri(Uri uri) {
        // Returns true, meaning block, for a file URI whose path starts with none of the allowed
        // roots. Non-file schemes are never blocked here. The path is canonicalized first so that
        // ../ segments cannot leave a root: /android_asset/../data/x becomes /data/x and is
        // blocked.
        if ("file".equals(uri.getScheme())) {
            String path = null;
            try {
                path = new File(uri.getPath()).getCanonicalPath();
            } catch (Exception e) {
                path = uri.getPath();
            }
            // This ends false when a prefix matches, and it is the return value, so a match means
            // the read is allowed.
            boolean readAllow = true;
            for (String prefix : getAccessFilePathList(jsHost.getContext())) {
                // A null path, which happens when getPath is null and the File constructor throws,
                // matches no prefix, so the URI is blocked.
                if (path != null && path.startsWith(prefix)) {
                    readAllow = false;
                    break;
                }
            }
            return readAllow;
        } else {
            return false;
        }
    }

    /**
     * Matches only when the description is a String instance containing a marker. Any other
     * CharSequence type never matches, so the mask is shown.
     */
    private boolean isIgnoreError(CharSequence description) {
        for(String errorId:IGNORE_ERROR_LIST){
            if (description instanceof String
                    &&((String) description).contains(errorId)){
                return true;
            }
        }
        return false;
    }

    /**
     * 检测微信是否安装
     * @param context
     * @return
     */
    private boolean isWXAvilible(Context context) {

        // Scans every installed package for the WeChat package name; returns false when the list
        // is null or has no match.
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {

            for (int i = 0; i < pinfo.size(); i++) {

                String pn = pinfo.get(i).packageName;

                if ("com.tencent.mm".equals(pn)) {

                    return true;

                }

            }

        }

        return false;

    }

    /**
     * 微信支付
     *
     * @param url
     * @return
     */
    private boolean isWXPay(String url) {
        if (url.startsWith("weixin://wap/pay?")) {

            if (isWXAvilible(jsHost.getContext())) {
                Intent intentWx = new Intent();
                intentWx.setAction(Intent.ACTION_VIEW);
                intentWx.setData(Uri.parse(url));
                try {
                    jsHost.startActivity(intentWx);
                } catch (Exception e) {
                    return false;
                }
            } else {
                ToastUtils.showToast(jsHost.getContext(), "您未安装微信，无法完成支付...");
            }
            return true;

        }
        return false;
    }


    /**
     * Opens the URI with an ACTION_VIEW intent. Returns false when startActivity throws, for
     * example when no app handles the URI.
     */
    private boolean jumpOtherActivity(Uri parseUri) {
        Intent mIntent = new Intent();
        mIntent.setAction(Intent.ACTION_VIEW);
        mIntent.addCategory(Intent.CATEGORY_DEFAULT);
        mIntent.setData(parseUri);
        try {
            jsHost.startActivity(mIntent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Type 0 (page load error) makes a tap on the mask just hide it. Any other type, used here for
     * SSL errors, makes a tap close the host. The listener is set before showMask.
     */
    private void onError(int type) {
        if (type == 0) {
            webViewModel.getPageParams().setMaskViewClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    jsHost.hideMask();
                }
            });
        } else {
            webViewModel.getPageParams().setMaskViewClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    jsHost.finish();
                }
            });
        }
        jsHost.showMask();
    }

    private Uri parseUri(String url) {
        Uri parsedUri = Uri.parse(url);
        if (parsedUri.isHierarchical()) {
            String args = parsedUri.getQueryParameter("args");
            if (!TextUtils.isEmpty(args)) {
                try {
                    JSONObject object = new JSONObject(args);
                    parsedUri = Uri.parse(object.optString("url"));
                } catch (Throwable e) {
                    //ignore
                }
            }
        }
        final Uri uri = parsedUri;
        new android.support.v7.app.AlertDialog.Builder(jsHost.getContext())
                .setTitle("跳转提示")
                .setMessage("即将跳转到其他应用，是否继续?")
                .setNegativeButton("取消", null)
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        jumpOtherActivity(uri);
                    }
                }).create().show();
        return null;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The bridge script is injected on a finished page only while the page params' loaded flag
        // is unset. Later finishes skip injection until something clears the flag.
        if(!webViewModel.getPageParams().isLoaded()){
            BridgeUtil.webViewLoadLocalJs(view);
            webViewModel.getPageParams().setLoaded(true);
        }

        JsHandlerManager jsHandlerManager = jsHost.getJsHandlerManager();
        List<Message> startupMessage = jsHandlerManager.getStartupMessage();
        // Startup messages are dispatched once, then the list is set to null so that a later page
        // finish does not resend them.
        if (startupMessage != null) {
            for (Message m : startupMessage) {
                jsHandlerManager.dispatchMessage(m);
            }
            jsHandlerManager.setStartupMessage(null);
        }

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Host state is reset before the new URL is stored, and the view is updated last so that
        // it shows the new URL.
        jsHost.resetHost();
        jsHost.setUrl(url);
        jsHost.updateView();
    }


       @Override
    @TargetApi(23)
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // This overload also reports subresource failures, and each one that is not ignored shows
        // the mask. A cleartext-blocked load, for example, is ignored.
        if(isIgnoreError(error.getDescription())) return;
        onError(0);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The base implementation cancels the SSL request, so the page does not load. The mask
        // then closes the host when tapped.
        super.onReceivedSslError(view, handler, error);
        onError(1);
    }

    //拦截不允许访问的file协议地址
    @TargetApi(11)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Forbidden file URLs get a short text body instead of the file. The constructor that
        // takes a status code exists only from Lollipop on, so older versions send the body alone
        // and newer ones also send 403.
        Uri uri = Uri.parse(url);
        if (isForbiddenFileUri(uri)) {
            ByteArrayInputStream stream = new ByteArrayInputStream("不允许".getBytes());
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return new WebResourceResponse("text/plain", "utf-8", stream);
            } else {
                return new WebResourceResponse("text/plain", "utf-8", 403, "forbidden", Collections.<String, String>emptyMap(), stream);
            }
        }
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Pre-Lollipop entry point; the request-based overload below routes the same way using the
        // request URL.
        if (handlerOverrideUrlLoading(view, url)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (handlerOverrideUrlLoading(view, request.getUrl().toString())) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if(isIgnoreError(description)) return;
        onError(0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Uri uri = Uri.parse(request.getUrl().toString());
        if (isForbiddenFileUri(uri)) {
            ByteArrayInputStream stream = new ByteArrayInputStream("不允许".getBytes());
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return new WebResourceResponse("text/plain", "utf-8", stream);
            } else {
                return new WebResourceResponse("text/plain", "utf-8", 403, "forbidden", Collections.<String, String>emptyMap(), stream);
            }
        }
        return super.shouldInterceptRequest(view, request);
    }


    /**
     * Backs the proxied H5PayCallback. On onPayResult it reads the result's getReturnUrl
     * reflectively and, if that is non-empty, posts loadUrl to the UI thread, because WebView
     * calls must run there.
     */
    private class MyH5PayCallback implements InvocationHandler {
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if ("onPayResult".equals(method.getName())) {
                Object payResult = args[0];
                if(payResult!=null){
                    Method getReturnUrl = payResult.getClass().getMethod("getReturnUrl");
                    final Object url = getReturnUrl.invoke(payResult);
                    if(url!=null && !TextUtils.isEmpty(url.toString())){
                        WebRuntime.getRuntime().executeOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                jsHost.loadUrl(url.toString());
                            }
                        });
                    }
                }
            }
            return null;
        }
    }
}
