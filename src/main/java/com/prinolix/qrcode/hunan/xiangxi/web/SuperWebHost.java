/*
 * Runs one web page's lifecycle. It turns Activity or Fragment callbacks into appear, disappear,
 * background and foreground events for the JS side through JsHandlerManager. It hands view work to
 * WebLayoutManager and page state to WebViewModel. onCreate must come first because it stores the
 * context that getActivity, startActivity and wrapUrl depend on; onCreateView builds the views,
 * and onActivityCreated then loads the wrapped URL or restores saved state. A set of boolean flags
 * shared across callbacks keeps appear and disappear from repeating and decides which event onStop
 * and onResume send. mIsFinished stops script evaluation after finish or destroy.
 */
package com.prinolix.qrcode.hunan.xiangxi.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import com.prinolix.qrcode.hunan.xiangxi.web.jsbridge.BaseHandler;
import com.prinolix.qrcode.hunan.xiangxi.web.jsbridge.BridgeWebView;
import com.prinolix.qrcode.hunan.xiangxi.web.jsbridge.DefaultHandler;
import com.prinolix.qrcode.hunan.xiangxi.web.jsbridge.JsHandlerManager;
import com.prinolix.qrcode.hunan.xiangxi.web.utils.StatusBarUtil;
import com.prinolix.qrcode.hunan.xiangxi.web.utils.WebUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SuperWebHost implements ISuperWebHost {

    private JsHandlerManager jsHandlerManager;

    private WebLayoutManager webLayoutManager;

    private WebViewModel webViewModel;

    private Context context;
    private JSONObject result;

    /**
     * Guards appear and disappear, so onAppear and onDisappear reach the JS side only when this
     * value actually flips.
     */
    private boolean isAppear;
    /**
     * Set when this host launches an activity. The next onPause then sends disappear and sets
     * hasLoaded, which makes the following onStop skip its own event.
     */
    private boolean hasStartActivity;
    /**
     * Cleared in each onResume. Once true, onStop does nothing until the next resume.
     */
    private boolean hasLoaded;
    /**
     * Set in onStop from WebUtils.isBackground. The next onResume publishes "foreground" in place
     * of appear, and isAppear stays true in between.
     */
    private boolean isFromBackground;
    private boolean isHidden;
    private boolean mIsFinished;
    /**
     * Private, so getHost is the only way to create a host. Each collaborator gets a
     * back-reference here, while the context stays null until onCreate.
     */
    private SuperWebHost() {
        jsHandlerManager = new JsHandlerManager(this);
        webViewModel = new WebViewModel(this);
        webLayoutManager = new WebLayoutManager(this);
    }

    private void appear() {
        if (!isAppear) {
            isAppear = true;
            getJsHandlerManager().onAppear();
        }
    }

    /**
     * Without a page URL there is no back navigation, even if the web view has history.
     */
    private boolean canGoBack() {
        if (TextUtils.isEmpty(getWebViewModel().getPageParams().getUrl())) {
            return false;
        }
        return webLayoutManager.getWebView() != null && webLayoutManager.getWebView().canGoBack();
    }

    private void disappear() {
        if (isAppear) {
            isAppear = false;
            getJsHandlerManager().onDisappear();
        }
    }

    public static SuperWebHost getHost() {
        return new SuperWebHost();
    }

    /**
     * The flag is set first so loadJs stops at once. A null token clears every pending callback
     * and message on the web view's handler, and the activity is finished only if it is not
     * already finishing.
     */
    @Override
    public void finish() {
        mIsFinished = true;
        if (webLayoutManager.getWebView() != null) {
            Handler handler = webLayoutManager.getWebView().getHandler();
            if (handler != null) handler.removeCallbacksAndMessages(null);
        }
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
        }
    }

    /**
     * Null before onCreate or when the stored context is not an Activity, for example an
     * application context.
     */
    @Override
    public Activity getActivity() {
        if (context instanceof Activity)
            return (Activity) context;
        else
            return null;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public JsHandlerManager getJsHandlerManager() {
        return jsHandlerManager;
    }

    @Override
    public JSONObject getResult() {
        return result;
    }

    @Override
    public View getRootView() {
        return webLayoutManager.getRootView();
    }

    @Override
    public String getUrl() {
        return webViewModel.getPageParams().getUrl();
    }

    @Override
    public BridgeWebView getWebView() {
        return (BridgeWebView) webLayoutManager.getWebView();
    }

    @Override
    public WebViewModel getWebViewModel() {
        return webViewModel;
    }

    @Override
    public void goBack() {
        // On the first page canGoBack is false, so back falls through to finish.
        if (canGoBack()) {
            webLayoutManager.getWebView().goBack();
        } else {
            finish();
        }
    }

    @Override
    public void hideMask() {
        // Restores the title-bar style saved as the original and then reloads the page, so the web
        // view must already exist.
        webViewModel.getTitleBarParams().setTitleBarStyle(webViewModel.getTitleBarParams().getOriginTitleBarStyle());
        webViewModel.getPageParams().setMaskViewShow(false);
        updateView();
        getWebView().reload();
    }

    @Override
    public boolean isActivated() {
        return !isHidden && WebUtils.isActivityLive(getActivity());
    }

    @Override
    public void loadJs(final String script) {
        // The evaluation result is ignored. If evaluateJavascript throws, the same string is
        // passed to loadUrl instead.
        if (!mIsFinished && getWebView() != null) {
            try {
                getWebView().evaluateJavascript(script, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
            } catch (Exception e) {
                getWebView().loadUrl(script);
            }
        }
    }

    @Override
    public void loadUrl(String url) {
        if (!TextUtils.isEmpty(url) && getWebView() != null) {
            getWebView().loadUrl(url);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // wrapUrl runs even when state is restored, so the stored URL is always rewritten.
        // restoreState returns null when nothing was restored, and only then is the URL loaded.
        // After a successful restore, nothing is loaded.
        String url = webViewModel.getPageParams().wrapUrl(context);
        if (savedInstanceState != null) {
            if (getWebView() != null && getWebView().restoreState(savedInstanceState) == null) {
                if (!TextUtils.isEmpty(url)) {
                    loadUrl(url);
                }
            }
        } else {
            if (!TextUtils.isEmpty(url)) {
                loadUrl(url);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The handler manager sees every result first. Only REQUEST_CODE builds result, and a null
        // Intent clears it. For example, resultCode -1 with extra "abc" gives
        // {"resultCode":-1,"resultData":"abc"}.
        jsHandlerManager.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PageParams.REQUEST_CODE) {
            if (data != null) {
                String text = data.getStringExtra(PageParams.SET_RESULT_KEY);
                result = new JSONObject();
                try {
                    result.put("resultCode", resultCode);
                    result.put("resultData", text);
                } catch (JSONException e) {
                    try {
                        result.put("errorCode", "-1");
                        result.put("errorMsg", "internal error.");
                        result.put("status", "fail");
                    } catch (JSONException e1) {

                    }
                }
            } else {
                result = null;
            }
        }
    }

    @Override
    public void onBackPressed() {
        webLayoutManager.onBackPressed();
    }

    @Override
    public void onCreate(Context context, Bundle bundle) {
        // The context is stored before the bundle is parsed and the default JS handler is
        // installed, so both can already reach it.
        this.context = context;
        webViewModel.updateWebParam(bundle);
        getJsHandlerManager().setDefaultHandler(new DefaultHandler(this));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // The inflater and container are not used; WebLayoutManager builds the tree, and
        // onViewCreated runs before the view is returned.
        View rootView = webLayoutManager.createView();
        onViewCreated(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        mIsFinished = true;
        if (webLayoutManager != null) {
            webLayoutManager.onDestroy();
        }
        if (jsHandlerManager != null) {
            jsHandlerManager.onDestroy();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Showing the page resumes the web view before appear fires, and this path expects the web
        // view to exist.
        isHidden = hidden;
        if (hidden) {
            disappear();
        } else {
            getWebView().onResume();
            appear();
        }
    }

    @Override
    public void onPause() {
        // Does nothing while hidden, because hiding has already sent disappear.
        if (getWebView() != null && !isHidden) {
            if (hasStartActivity) {
                disappear();
                hasStartActivity = false;
                hasLoaded = true;
            }
            getWebView().onPause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        jsHandlerManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        // The status-bar root view is reset only for the "0" translucency flag.
        if (getWebViewModel().getPageParams().notTranslucent()) {
            StatusBarUtil.setRootView(getActivity(), true);
        }
        // Cleared on every resume so the next onStop can publish again.
        hasLoaded = false;
        if (getWebView() != null && !isHidden) {
            getWebView().onResume();
            if (isFromBackground) {
                publish("foreground");
                isFromBackground = false;
            } else {
                appear();
            }
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (getWebView() != null) {
            getWebView().saveState(outState);
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
        // Three paths lead here. Pressing home makes isBackground true and publishes "background".
        // An activity started through this host has already set hasLoaded in onPause, so nothing
        // happens here. Any other covering screen sends disappear.
        if (!hasLoaded) {
            hasLoaded = true;
            isFromBackground = WebUtils.isBackground(getContext());
            if (isFromBackground) {
                publish("background");
            } else {
                disappear();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view) {
        webLayoutManager.onViewCreated();
    }

    @Override
    public void post(Runnable runnable) {
        getWebView().post(runnable);
    }

    @Override
    public void publish(String topic) {
        getJsHandlerManager().publish(topic);
    }

    @Override
    public void resetHost() {
        // Does nothing before onCreate has stored a context.
        if (getContext() == null) {
            return;
        }
        webViewModel.recoverOriginWebViewModel();
        getJsHandlerManager().onDestroy();
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        getWebViewModel().getPageParams().setBackgroundColor(backgroundColor);
        updateView();
    }

    @Override
    public void setUrl(String url) {
        getWebViewModel().getPageParams().setUrl(url);
    }

    @Override
    public void showMask() {
        // One of two error texts is chosen by network connectivity, and the title bar drops to
        // "notitleprogress" only when the title-bar parameters ask for no title bar on error.
        webViewModel.getPageParams().setMaskViewShow(true);
        if (!WebUtils.isNetConnected(getContext())) {
            webViewModel.getPageParams().setErrorText("网络连接失败 点击重新加载");
        } else {
            webViewModel.getPageParams().setErrorText("服务暂时不可用，请稍后再试...");
        }
        webViewModel.getTitleBarParams().setShowProgressBar(false);
        if (webViewModel.getTitleBarParams().isOnErrorNoTitleBar()) {
            webViewModel.getTitleBarParams().setTitleBarStyle("notitleprogress");
        }
        updateView();
    }

    @Override
    public void startActivity(Intent intent) {
        if (getActivity() != null) {
            getActivity().startActivity(intent);
        } else {
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (!(getContext() instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            getContext().startActivity(intent);
        }
        hasStartActivity = true;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Without an Activity nothing starts and hasStartActivity stays unchanged.
        if (getActivity() != null) {
            getActivity().startActivityForResult(intent, requestCode);
            hasStartActivity = true;
        }
    }

    @Override
    public void subscribe(String topic, BaseHandler handler) {
        getJsHandlerManager().subscribe(topic, handler);
    }

    @Override
    public void unsubscribe(String topic) {
        getJsHandlerManager().unsubscribe(topic);
    }

    @Override
    public void updateTitleBtn() {
        webLayoutManager.updateTitleBtn();
    }

    @Override
    public void updateTitleProgress() {
        webLayoutManager.updateTitleProgress();
    }

    @Override
    public void updateView() {
        webLayoutManager.updateView();
    }

    @Override
    public void publish(JSONObject path) {
        getJsHandlerManager().publish(path);
    }
}
