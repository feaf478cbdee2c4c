/*
 * Builds and drives the web page screen. createView inflates the layout and caches the title bar
 * views and the BridgeWebView. onViewCreated then sets up the status bar, seeds the four title
 * buttons, applies the title bar and page state through updateView, wires the web view's clients,
 * JavaScript bridge and download listener, and adds a debug label in debug mode. Later changes to
 * the host's WebViewModel reach the screen only when updateView, updateTitleBtn or
 * updateTitleProgress is called again. createView must run before onViewCreated and the update
 * methods, which use the cached views. onDestroy tears the web view down.
 */
package com.prinolix.qrcode.hunan.xiangxi.web;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.web.jsbridge.BridgeWebView;
import com.prinolix.qrcode.hunan.xiangxi.web.jsbridge.JavaBridge;
import com.prinolix.qrcode.hunan.xiangxi.web.jsbridge.SuperWebChromeClient;
import com.prinolix.qrcode.hunan.xiangxi.web.jsbridge.SuperWebViewClient;
import com.prinolix.qrcode.hunan.xiangxi.web.ui.TitleButton;
import com.prinolix.qrcode.hunan.xiangxi.web.utils.DisplayUtils;
import com.prinolix.qrcode.hunan.xiangxi.web.utils.StatusBarUtil;
import com.prinolix.qrcode.hunan.xiangxi.web.utils.WebDownloadListener;

import org.json.JSONException;
import org.json.JSONObject;

public class WebLayoutManager {

    private View rootView;

    private ImageView titleBg;
    private View titleBody;
    /**
     * Four title buttons; llBtn doubles as the back action through onBackPressed, and lrBtn takes
     * the LR params, which WebViewModel hides unless the bundle sets showCloseTitleBtn to "1".
     */
    private TitleButton llBtn, lrBtn, rrBtn, rlBtn;
    private TextView tvTitle;
    private ImageView ivTitle;
    private ImageView ivShadow;
    private ProgressBar progressBar;

    /**
     * Kept as a field so onDestroy can unregister its download receiver.
     */
    private WebDownloadListener downloadListener;

    /**
     * Debug container, null unless web debug is on; updateView checks it before writing the URL
     * into its first child.
     */
    private FrameLayout fl;

    private ISuperWebHost webHost;

    private BridgeWebView webView;

    /**
     * Views stay null until createView runs.
     */
    WebLayoutManager(ISuperWebHost host) {
        this.webHost = host;
    }


    /**
     * Adds exactly one TextView as child 0 of fl_dev, which updateView later reads with
     * getChildAt(0).
     */
    private void addDebugView() {
        fl = rootView.findViewById(R.id.fl_dev);
        TextView t = new TextView(rootView.getContext());
        t.setPadding(10, 10, 10, 10);
        fl.addView(t);
    }

    /**
     * Pushes the title body and the progress bar down by the status bar height so they sit below a
     * translucent status bar instead of under it.
     */
    private void fixMargin() {
        int top = StatusBarUtil.getStatusBarHeight(webHost.getContext());
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleBody.getLayoutParams();
        params.topMargin = top;
        titleBody.setLayoutParams(params);

        //update html pb margin
        params = (ViewGroup.MarginLayoutParams) progressBar.getLayoutParams();
        params.topMargin = top;
        progressBar.setLayoutParams(params);
    }

    /**
     * Unlike onlyNoTitleBar, this also hides the progress bar, although updateView re-sets the
     * bar's visibility from isShowProgressBar afterwards.
     */
    private void hiddenTitleBar() {
        titleBody.setVisibility(View.GONE);
        ivShadow.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    //init status bar
    private void initStatusBar(final WebViewModel webViewModel) {
        //first setup statusBar
        if (webViewModel.getPageParams().isTranslucentStatusBar() ||
                webViewModel.getPageParams().isCompatTranslucent()) {
            // Compat translucent only shifts the margins; the status bar itself is made
            // translucent only when isTranslucentStatusBar is set.
            if (webViewModel.getPageParams().isTranslucentStatusBar()) {
                StatusBarUtil.setTranslucent(webHost.getActivity());
            }
            fixMargin();
        } else if (!TextUtils.isEmpty(webViewModel.getPageParams().getStatusBarColor())) {
            // Color.parseColor throws on an unparsable string, so a bad statusBarColor falls back
            // to the dark grey default instead of crashing.
            try {
                StatusBarUtil.setColorNoTranslucent(webHost.getActivity(),
                        Color.parseColor(webViewModel.getPageParams().getStatusBarColor()));
            } catch (Exception e) {
                StatusBarUtil.setColorNoTranslucent(webHost.getActivity(),
                        Color.parseColor("#333333"));
            }
        }

        // Dark/light mode is applied independently of the color branch; any value other than
        // "dark" or "light" leaves the mode unchanged.
        if ("dark".equals(webViewModel.getPageParams().getStatusBarMode())) {
            StatusBarUtil.setDarkMode(webHost.getActivity());
        } else if ("light".equals(webViewModel.getPageParams().getStatusBarMode())) {
            StatusBarUtil.setLightMode(webHost.getActivity());
        }
    }

    private void initWebView() {

        // setAcceptThirdPartyCookies exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        webView.setWebViewClient(new SuperWebViewClient(webHost));
        webView.setWebChromeClient(new SuperWebChromeClient(webHost));
        // Pages reach the JavaBridge under this exact global name, so renaming it breaks the
        // page-side calls.
        webView.addJavascriptInterface(new JavaBridge(webHost), "NewWebViewJavascriptBridge");
        downloadListener = new WebDownloadListener(webHost);
        webView.setDownloadListener(downloadListener);

        // Forwards every size change to the page. For example, a keyboard shrinking 1080x1920 to
        // 1080x1200 publishes
        // {"action":"resize","from":{"width":1080,"height":1920},"to":{"width":1080,"height":1200}}.
        webView.setResizeListener(new BridgeWebView.ResizeListener() {
            @Override
            public void onWebViewSizeChanged(int currentWidth, int currentHeight, int ow, int oh) {
                JSONObject o = new JSONObject();

                try {
                    o.put("action", "resize");
                    JSONObject before = new JSONObject();
                    before.put("width", ow);
                    before.put("height", oh);
                    JSONObject after = new JSONObject();
                    after.put("width", currentWidth);
                    after.put("height", currentHeight);
                    o.put("from", before);
                    o.put("to", after);
                    webHost.publish(o);
                } catch (JSONException ignore) {
                }

            }
        });

        // A transparent web view lets the root view's background from PageParams show through.
        if (webHost.getWebViewModel().getPageParams().isTransparentWeb()) {
            webView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * A button counts as configured when either title or iconStr is non-empty; a bitmap is checked
     * separately before this.
     */
    private boolean isTitleParamValid(TitleButton.Params param) {
        return !TextUtils.isEmpty(param.title) || !TextUtils.isEmpty(param.iconStr);
    }

    //仅仅隐藏titlebar
    private void onlyNoTitleBar() {
        ivShadow.setVisibility(View.GONE);
        titleBody.setVisibility(View.GONE);
    }

    /**
     * Restores default visibilities before updateView applies a style, so views hidden by an
     * earlier style come back. llBtn is left out; updateTitleBtn sets the visibility of all four
     * buttons anyway.
     */
    private void resetTitleBar() {
        //reset title
        lrBtn.setVisibility(View.GONE);
        rrBtn.setVisibility(View.GONE);
        rlBtn.setVisibility(View.GONE);
        ivTitle.setVisibility(View.GONE);
        titleBody.setVisibility(View.VISIBLE);
        ivShadow.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * The inflated root has no parent; the caller attaches it. All view fields are looked up here,
     * so this must precede onViewCreated.
     */
    View createView() {
        rootView = View.inflate(webHost.getContext(), R.layout.bus_web_layout, null);

        llBtn = rootView.findViewById(R.id.ll_btn);
        lrBtn = rootView.findViewById(R.id.lr_btn);
        rlBtn = rootView.findViewById(R.id.rl_btn);
        rrBtn = rootView.findViewById(R.id.rr_btn);
        tvTitle = rootView.findViewById(R.id.tv_title);
        ivTitle = rootView.findViewById(R.id.iv_title);
        ivShadow = rootView.findViewById(R.id.iv_titleshadow);
        progressBar = rootView.findViewById(R.id.pb_web_progress);
        titleBg = rootView.findViewById(R.id.bg);
        titleBody = rootView.findViewById(R.id.title_body);
        webView = rootView.findViewById(R.id.webview);

        return rootView;
    }

    View getRootView() {
        return rootView;
    }

    WebView getWebView() {
        return webView;
    }

    /**
     * Routes the back key to llBtn's click listener. Sound effects are switched off around
     * performClick so a hardware back press plays no click sound, then restored; if they were
     * already off, the click runs as is.
     */
    void onBackPressed() {
        if (llBtn.isSoundEffectsEnabled()) {
            //disable default effects
            llBtn.setSoundEffectsEnabled(false);
            llBtn.performClick();
            llBtn.setSoundEffectsEnabled(true);
        } else {
            llBtn.performClick();
        }
    }

    /**
     * Detaches the web view before destroying it and nulls the field, so a second call skips this
     * part. The receiver is unregistered only when hasDMObserved reports true, because
     * unregistering a receiver that was never registered throws IllegalArgumentException.
     */
    void onDestroy() {

        if (webView != null) {
            if (rootView != null) {
                ((ViewGroup) rootView).removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }

        if (downloadListener != null && downloadListener.hasDMObserved()) {
            webHost.getContext().getApplicationContext()
                    .unregisterReceiver(downloadListener.getDownloadReceiver());
        }
    }

    /**
     * Order matters: the status bar comes first because fixMargin may change margins, and the
     * button fallbacks are set before updateView applies the current params. The web view clients
     * are wired last.
     */
    void onViewCreated() {
        WebViewModel webViewModel = webHost.getWebViewModel();

        initStatusBar(webViewModel);

        TitleBarParams titleBarParams = webViewModel.getTitleBarParams();

        // Seeds each button with its title, icon and listener as fallback content.
        llBtn.setFallbackUi(titleBarParams.getLLBtnParam().title,
                titleBarParams.getLLBtnParam().icon,
                titleBarParams.getLLBtnParam().listener, true);
        lrBtn.setFallbackUi(titleBarParams.getLRBtnParam().title,
                titleBarParams.getLRBtnParam().icon,
                titleBarParams.getLRBtnParam().listener, true);
        rlBtn.setFallbackUi(titleBarParams.getRLBtnParam().title,
                titleBarParams.getRLBtnParam().icon,
                titleBarParams.getRLBtnParam().listener, true);
        rrBtn.setFallbackUi(titleBarParams.getRRBtnParam().title,
                titleBarParams.getRRBtnParam().icon,
                titleBarParams.getRRBtnParam().listener, true);
        updateView();

        initWebView();

        if (WebCore.getInstance(webHost.getContext()).isWebDebug()) {
            addDebugView();
        }

    }

    /**
     * For each button a bitmap takes precedence over title and icon text. If neither is set, the
     * button keeps its earlier content, but its listener is always replaced and its visibility
     * follows the disable flag.
     */
    void updateTitleBtn() {

        TitleBarParams titleBarParams = webHost.getWebViewModel().getTitleBarParams();

        TitleButton.Params llBtnParam = titleBarParams.getLLBtnParam();

        if (llBtnParam.bitmap != null) {
            llBtn.setBitmap(llBtnParam.bitmap, llBtnParam.listener);
        } else if (isTitleParamValid(llBtnParam)) {
            llBtn.setIconText(llBtnParam.title,
                    llBtnParam.iconStr);
        }

        llBtn.setListener(llBtnParam.listener);
        llBtn.setVisibility(llBtnParam.disable ? View.GONE : View.VISIBLE);


        TitleButton.Params lrBtnParam = titleBarParams.getLRBtnParam();

        if (lrBtnParam.bitmap != null) {
            lrBtn.setBitmap(lrBtnParam.bitmap, lrBtnParam.listener);
        } else if (isTitleParamValid(lrBtnParam)) {
            lrBtn.setIconText(lrBtnParam.title,
                    lrBtnParam.iconStr);
        }

        lrBtn.setListener(lrBtnParam.listener);
        lrBtn.setVisibility(lrBtnParam.disable ? View.GONE : View.VISIBLE);

        // rrBtnParam here holds the RL params and feeds rlBtn; the RR params follow as
        // rrBtnParam1.
        TitleButton.Params rrBtnParam = titleBarParams.getRLBtnParam();

        if (rrBtnParam.bitmap != null) {
            rlBtn.setBitmap(rrBtnParam.bitmap, rrBtnParam.listener);
        } else if (isTitleParamValid(rrBtnParam)) {
            rlBtn.setIconText(rrBtnParam.title,
                    rrBtnParam.iconStr);
        }
        rlBtn.setListener(rrBtnParam.listener);
        rlBtn.setVisibility(rrBtnParam.disable ? View.GONE : View.VISIBLE);

        TitleButton.Params rrBtnParam1 = titleBarParams.getRRBtnParam();

        if (rrBtnParam1.bitmap != null) {
            rrBtn.setBitmap(rrBtnParam1.bitmap, rrBtnParam1.listener);
        } else if (isTitleParamValid(rrBtnParam1)) {
            rrBtn.setIconText(rrBtnParam1.title,
                    rrBtnParam1.iconStr);
        }
        rrBtn.setListener(rrBtnParam1.listener);
        rrBtn.setVisibility(rrBtnParam1.disable ? View.GONE : View.VISIBLE);
    }

    void updateTitleProgress() {
        // Guards calls that arrive before createView has set the views.
        if (progressBar == null) {
            return;
        }

        TitleBarParams titleBarParams = webHost
                .getWebViewModel()
                .getTitleBarParams();

        progressBar.setProgress(titleBarParams.getProgress());
        progressBar.setVisibility(titleBarParams.isShowProgressBar() ? View.VISIBLE : View.GONE);
    }

    /**
     * Reapplies the whole model to the views: reset the title bar, apply the style, then the
     * progress bar, height, text and colors, the page background, mask and error text, and finally
     * the buttons.
     */
    void updateView() {

        WebViewModel webViewModel = webHost.getWebViewModel();

        final TitleBarParams titleBarParams = webViewModel.getTitleBarParams();

        resetTitleBar();

        View webview = rootView.findViewById(R.id.webview);


        // Only the normal style adds the BELOW rule that places the web view under the title body;
        // the other styles do not touch the web view's layout rules.
        if (titleBarParams.isNormalTitle()) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                    webview.getLayoutParams();
            params.addRule(RelativeLayout.BELOW, titleBody.getId());
            webview.setLayoutParams(params);
        } else if (titleBarParams.isNoTitle()) {
            hiddenTitleBar();
        } else if (titleBarParams.isOnlyNoTitle()) {
            onlyNoTitleBar();
        } else if (titleBarParams.isTranslucentTitle()) {
            //实现淡淡的效果，仅仅隐藏阴影
            ivShadow.setVisibility(View.GONE);
        }

        // Runs after the style branch, so isShowProgressBar decides the final visibility even for
        // the no-title style.
        progressBar.setVisibility(titleBarParams.isShowProgressBar() ? View.VISIBLE : View.GONE);
        progressBar.setProgressDrawable(webHost.getContext().getResources()
                .getDrawable(titleBarParams.getProgressDrawableResId()));

        // The height is given in dp and converted; 0 or less keeps the layout's own height.
        if (titleBarParams.getTitleBarHeight() > 0) {
            ViewGroup.LayoutParams params = titleBody.getLayoutParams();
            params.height = DisplayUtils.dp2px(webHost.getContext(), titleBarParams.getTitleBarHeight());
            titleBody.setLayoutParams(params);
        }

        tvTitle.setText(titleBarParams.getTitleText());

        // 0 means unset, so a fully transparent black color cannot be applied here.
        if (titleBarParams.getTitleBackgroundColor() != 0) {
            titleBg.setBackgroundColor(titleBarParams.getTitleBackgroundColor());
        }

        // The listener captures this TitleBarParams object but looks up its click listener at tap
        // time; if the model's params are replaced, taps still go to the captured object until
        // updateView runs again.
        titleBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleBarParams.getOnTitleBarClickListener() != null) {
                    titleBarParams.getOnTitleBarClickListener().onTitleBarClick();
                }
            }
        });

        PageParams pageParams = webViewModel.getPageParams();

        // A drawable wins over a color; a color of 0 means no background is set.
        if (pageParams.getBackgroundDrawable() != null) {
            rootView.setBackground(pageParams.getBackgroundDrawable());
        } else if (pageParams.getBackgroundColor() != 0) {
            rootView.setBackgroundColor(pageParams.getBackgroundColor());
        }

        // The mask and the web view are shown exclusively: one is GONE whenever the other is
        // VISIBLE.
        rootView.findViewById(R.id.webview)
                .setVisibility(pageParams.isMaskViewShow() ? View.GONE : View.VISIBLE);
        rootView.findViewById(R.id.mask)
                .setVisibility(pageParams.isMaskViewShow() ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.mask)
                .setOnClickListener(pageParams.getMaskViewClickListener());

        ((TextView) rootView.findViewById(R.id.text1))
                .setText(pageParams.getErrorText());

        updateTitleBtn();

        // Non-null only in debug mode, where the label shows the host's current URL.
        if (fl != null) {
            ((TextView) fl.getChildAt(0)).setText(webHost.getUrl());
        }
    }

    /**
     * Implemented by whatever TitleBarParams returns from getOnTitleBarClickListener; called when
     * the title body is tapped.
     */
    public interface OnTitleBarClickListener {
        void onTitleBarClick();
    }
}
