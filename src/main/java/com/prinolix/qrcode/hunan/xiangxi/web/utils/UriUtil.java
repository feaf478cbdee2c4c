package com.prinolix.qrcode.hunan.xiangxi.web.utils;

import android.net.Uri;
import android.os.Bundle;

public final class UriUtil {

    private UriUtil() {
    }

    /**
     * Puts each query parameter of the uri into the bundle as a string.
     */
    public static void fillQueryParameterInBundle(Uri uri, Bundle bundle) {
        for (String key : uri.getQueryParameterNames()) {
            bundle.putString(key, uri.getQueryParameter(key));
        }
    }
}
