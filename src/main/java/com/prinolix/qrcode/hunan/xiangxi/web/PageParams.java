/*
 * Holds the display state of one hosted web page: its URL, background, status-bar mode and color,
 * translucency flag, transparency, error text and mask state. The host reads and writes this state
 * through mostly package-private accessors. wrapUrl is the only method with logic. It rewrites the
 * stored URL in place, adding location and version query parameters. It reads location and version
 * through the host passed to the constructor, so that host must already return a context when
 * wrapUrl runs.
 */
package com.prinolix.qrcode.hunan.xiangxi.web;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.view.View;

import com.prinolix.qrcode.hunan.xiangxi.web.location.BusLocationManager;
import com.prinolix.qrcode.hunan.xiangxi.web.location.LocationWrap;
import com.prinolix.qrcode.hunan.xiangxi.web.utils.WebUtils;

@Keep
public class PageParams {

    /**
     * SuperWebHost.onActivityResult builds its result JSON only for this request code, and it
     * reads the returned text from the Intent extra named by SET_RESULT_KEY.
     */
    public static final int REQUEST_CODE = 1225;
    public static final String SET_RESULT_KEY = "resultData";

    public static final String KEY_URL = "url";
    public static final String KEY_STATUS_BAR_COLOR = "statusBarColor";
    public static final String KEY_STATUS_BAR_MODE = "statusBarMode";
    public static final String KEY_TRANSLUCENT = "translucent";
    public static final String KEY_TRANSPARENT_WEB = "transparentWeb";//是否是透明

    //背景
    private int backgroundColor = 0xfffefefe;
    private Drawable backgroundDrawable;

    //页面链接
    private String url;
    //页面是否加载完成
    private boolean isLoaded = false;
    //status_bar
    private String statusBarMode;
    private String statusBarColor;

    /**
     * Compared with "0", "1" and "2" by notTranslucent, isCompatTranslucent and
     * isTranslucentStatusBar, so at most one of them is true. Null or any other text makes all
     * three false.
     */
    private String translucentFlag;
    private boolean transparentWeb;

    //error text
    private String errorText;
    /**
     * Set true by the host's showMask and false by hideMask before each view update.
     */
    private boolean isMaskViewShow;

    private ISuperWebHost superWebHost;

    private View.OnClickListener maskViewClickListener;

    /**
     * Package-private, so instances come only from code in this package, such as the web view
     * model.
     */
    PageParams(ISuperWebHost superWebHost) {
        this.superWebHost = superWebHost;
    }

    /**
     * Returns latitude at index 0 and longitude at index 1, both read from the location manager's
     * cached fix rather than a new request; wrapUrl relies on that order.
     */
    private String[] getLatAndLng() {
        LocationWrap locationWrap = BusLocationManager.getInstance(superWebHost.getContext()).getCache(superWebHost.getContext());
        return new String[]{String.valueOf(locationWrap.getLat()), String.valueOf(locationWrap.getLng())};
    }

    int getBackgroundColor() {
        return backgroundColor;
    }

    Drawable getBackgroundDrawable() {
        return backgroundDrawable;
    }

    String getErrorText() {
        return errorText;
    }

    View.OnClickListener getMaskViewClickListener() {
        return maskViewClickListener;
    }

    String getStatusBarColor() {
        return statusBarColor;
    }

    String getStatusBarMode() {
        return statusBarMode;
    }

    public String getUrl() {
        return url;
    }

    boolean isCompatTranslucent() {
        return "1".equals(translucentFlag);
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    boolean isMaskViewShow() {
        return isMaskViewShow;
    }

    boolean isTranslucentStatusBar() {
        return "2".equals(translucentFlag);
    }

    boolean isTransparentWeb() {
        return transparentWeb;
    }

    boolean notTranslucent() {
        return "0".equals(translucentFlag);
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBackgroundDrawable(Drawable backgroundDrawable) {
        this.backgroundDrawable = backgroundDrawable;
    }

    void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    public void setLoaded(boolean loaded) {
        isLoaded = loaded;
    }

    public void setMaskViewClickListener(View.OnClickListener onClickListener) {
        this.maskViewClickListener = onClickListener;
    }

    void setMaskViewShow(boolean maskViewShow) {
        isMaskViewShow = maskViewShow;
    }

    void setStatusBarColor(String statusBarColor) {
        this.statusBarColor = statusBarColor;
    }

    void setStatusBarMode(String statusBarMode) {
        this.statusBarMode = statusBarMode;
    }

    void setTranslucent(String translucent) {
        this.translucentFlag = translucent;
    }

    void setTransparentWeb(boolean transparentWeb) {
        this.transparentWeb = transparentWeb;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Null or empty URLs come back unchanged and are not stored.
     */
    String wrapUrl(Context context) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        boolean hierarchical = uri.isHierarchical();
        Uri.Builder utilBuilder = uri.buildUpon();
        // URLs without a scheme skip location and version and are only rebuilt from their own
        // parts.
        if (uri.getScheme() != null) {
            String[] locationArray = getLatAndLng();
            if (!TextUtils.isEmpty(locationArray[0]) && hierarchical && TextUtils.isEmpty(uri.getQueryParameter("lat"))) {
                utilBuilder.appendQueryParameter("lat", locationArray[0]);
            }
            if (!TextUtils.isEmpty(locationArray[1]) && hierarchical && TextUtils.isEmpty(uri.getQueryParameter("lng"))) {
                utilBuilder.appendQueryParameter("lng", String.valueOf(locationArray[1]));
            }
            if (hierarchical && TextUtils.isEmpty(uri.getQueryParameter("version_name"))) {
                utilBuilder.appendQueryParameter("version_name", WebUtils.getVersionName(superWebHost.getContext()));
            }
        }
        // The stored URL is overwritten, so later getUrl calls return the wrapped form.
        url = utilBuilder.build().toString();
        return url;
    }
}
