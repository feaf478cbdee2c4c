/*
 * Extends the WebView's Chrome client for an ISuperWebHost page. It shows native dialogs for
 * JavaScript alerts and confirms and for geolocation prompts, using the host's activity. When the
 * host is inactive or has no activity, alerts and confirms are cancelled and the geolocation
 * prompt gets no answer. Page progress and title go into the WebViewModel's title-bar parameters.
 * The first title received also injects the local bridge script, guarded by the page's loaded
 * flag.
 */
package com.prinolix.qrcode.hunan.xiangxi.web.jsbridge;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.prinolix.qrcode.hunan.xiangxi.web.ISuperWebHost;
import com.prinolix.qrcode.hunan.xiangxi.web.WebViewModel;

public class SuperWebChromeClient extends WebChromeClient {
    private WebViewModel webViewModel;


    private ISuperWebHost jsHost;
    public SuperWebChromeClient(ISuperWebHost jsHost) {
        super();
        this.jsHost=jsHost;
        // The model is read once here, so later changes to the host's model are not seen.
        this.webViewModel =jsHost.getWebViewModel();
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        // Returning without invoking the callback leaves the page's location request unanswered.
        if(!jsHost.isActivated()){
            return;
        }
        Activity activity = jsHost.getActivity();
        if (activity == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提醒");
        builder.setMessage(String.format("是否允许%s使用您当前的位置？", origin));
        builder.setPositiveButton("允许", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // The third argument asks WebView to retain the choice, so the origin is not
                // prompted again.
                callback.invoke(origin, true, true);
            }
        });
        builder.setNegativeButton("不允许", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                callback.invoke(origin, false, true);
            }
        });

        builder.setCancelable(true);
        try{
            builder.show();
        }catch (Exception ignored){
            // If the dialog cannot be shown, the request is denied without retaining that choice.
            callback.invoke(origin, false, false);
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, final String message, final JsResult result) {
        if(!jsHost.isActivated()){
            // Returning true after cancel tells WebView the alert is handled, so page script
            // continues without a dialog.
            result.cancel();
            return true;
        }
        Activity activity = jsHost.getActivity();
        if (activity == null) {
            result.cancel();
            return true;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示").setMessage(message).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                result.confirm();

            }
        });
        // With back and outside taps disabled, only the button settles the result once the dialog
        // is shown.
        builder.setCancelable(false);
        try {
            // Exceptions thrown by show are swallowed and the result is cancelled.
            builder.show();
        } catch (Exception ignored) {
            result.cancel();
        }
        return true;
    }


    @Override
    public boolean onJsConfirm(WebView view, String url, final String message, final JsResult result) {
        if(!jsHost.isActivated()){
            result.cancel();
            return true;
        }
        Activity activity = jsHost.getActivity();
        if (activity == null) {
            result.cancel();
            return true;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示").setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.cancel();
                    }
                });
        // The page's confirm() gets true only from the confirm button; cancel, or a failure to
        // show the dialog, gives false.
        builder.setCancelable(false);
        try {
            builder.show();
        } catch (Exception ignored) {
            result.cancel();
        }

        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Every progress step, from 0 to 100, is copied to the title bar.
        webViewModel.getTitleBarParams().setProgress(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        webViewModel.getTitleBarParams().setTitleText(title);
        this.jsHost.updateView();
        if (!webViewModel.getPageParams().isLoaded()) {
            // The loaded flag keeps later title changes on the same page from injecting the script
            // again.
            BridgeUtil.webViewLoadLocalJs(view);
            webViewModel.getPageParams().setLoaded(true);
        }
    }
}
